/*
 * Each test sets the enterprise id, replies to the activity page endpoint, and builds
 * DiscountListActivity from the intent getInstance returns. After waiting for the page request, it
 * checks what was sent and binds rows by hand to read their text.
 */
package cn.gardarel.refuel.ui.my.controller;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.AppApplication;
import cn.gardarel.refuel.AppJobTest;
import cn.gardarel.refuel.R;

import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The discount list: the enterprise's first page of discount activities, of which the list
 * shows the coupon activities.
 */
public class DiscountListTest extends AppJobTest {
    private static final String PAGE = "/su-oil-app/tuyou-sale/activity/walker/page";

    @Before
    public void setUp() throws Exception {
        // The enterprise id must arrive in the page request's JSON body.
        AppApplication.getAppApplication().getConfig().setEnterpriseId("e-7");
    }

    @Test
    public void listsTheCouponActivities() throws Exception {
        // Of the three activities, typeIds 2 and 3 are kept and 5 is dropped, so the adapter holds
        // two items. Position 1 is then 充值送券, the third entry.
        mStub.reply(PAGE, "{\"code\":200,\"result\":{\"total\":3,\"totalPage\":1,\"list\":["
                + "{\"activityId\":1,\"activityName\":\"加油送券\",\"activityTypeId\":2},"
                + "{\"activityId\":2,\"activityName\":\"充值返现\",\"activityTypeId\":5},"
                + "{\"activityId\":3,\"activityName\":\"充值送券\",\"activityTypeId\":3}]}}");
        DiscountListActivity activity = Robolectric.buildActivity(DiscountListActivity.class,
                DiscountListActivity.getInstance(AppApplication.getAppApplication(), 0)).setup().get();
        settle(PAGE, mStub);

        // Paging travels in the query string as page 1 of 10, while the enterprise id travels in
        // the body.
        assertEquals("currentPageNum=1&pageSize=10", mStub.last(PAGE).query);
        assertEquals("e-7", JsonParser.parseString(mStub.last(PAGE).body).getAsJsonObject().get("enterpriseId").getAsString());
        RecyclerView list = activity.findViewById(R.id.rv_content);
        assertEquals(2, list.getAdapter().getItemCount());
        // View type 0 is used directly, and the holder is bound by hand without any layout pass.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, 1);
        assertEquals("充值送券", ((TextView) holder.itemView.findViewById(R.id.tv_integral_name)).getText().toString());
        assertEquals("【充值送券】", ((TextView) holder.itemView.findViewById(R.id.tv_coupon_type)).getText().toString());
    }

    @Test
    public void refuelActivityShowsItsOils() throws Exception {
        // oilNames 92#,95# becomes 92#、95#, and presentCondition 200 is shown as 200.0, which
        // gives the condition text asserted below.
        mStub.reply(PAGE, "{\"code\":200,\"result\":{\"total\":1,\"totalPage\":1,\"list\":["
                + "{\"activityId\":1,\"activityName\":\"加油送券\",\"activityTypeId\":2,\"oilNames\":\"92#,95#\",\"presentCondition\":200}]}}");
        DiscountListActivity activity = Robolectric.buildActivity(DiscountListActivity.class,
                DiscountListActivity.getInstance(AppApplication.getAppApplication(), 0)).setup().get();
        settle(PAGE, mStub);

        RecyclerView list = activity.findViewById(R.id.rv_content);
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, 0);
        assertEquals("参与条件:  92#、95#满200.0", ((TextView) holder.itemView.findViewById(R.id.tv_integral_diploid)).getText().toString());
    }
}
