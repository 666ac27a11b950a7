/*
 * Points the HttpManager gateway at mStub, scripts the replies the home tab asks for user u-5, and
 * builds MainActivity. It clicks the message bell and then the city label. Each started intent is
 * checked for its target and then used to build that screen, whose shown text is awaited. The
 * second test binds QualityRecommendationAdapter rows with no server, checking which placeholder
 * image each product type gets.
 */
package cn.gardarel.refuel.ui.home.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.gardarel.refuel.AppApplication;
import cn.gardarel.refuel.AppJobTest;
import cn.gardarel.refuel.R;
import cn.gardarel.refuel.http.main.HttpManager;
import cn.gardarel.refuel.model.MallProductBean;
import cn.gardarel.refuel.ui.home.adapter.QualityRecommendationAdapter;
import cn.gardarel.refuel.ui.main.MainActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The home tab's message bell opens the user's message list with the stand-in's notices, and its
 * city label opens the city choice with the stand-in's cities.
 */
public class HomeMessagesAndCityTest extends AppJobTest {
    private static final String API = "/su-oil-app/";

    @Test
    public void bellShowsMessagesAndLabelShowsCities() throws Exception {
        // The gateway is switched before MainActivity is built, so the home tab's requests reach
        // the scripted replies.
        HttpManager.setGateway(mStub.baseUrl());
        mStub.reply(API + "merchant/selectByBrand", "{\"code\":200,\"result\":[]}");
        mStub.reply(API + "icbc/account/u-5/info", "{\"code\":200,\"data\":{\"userStatus\":0}}");
        mStub.reply(API + "activity/selectUnderWayInviteActivity/1", "{\"code\":200,\"data\":[]}");
        mStub.reply(API + "notice/countNotice/u-5", "{\"code\":200,\"result\":1}");
        // One consumption notice (type 1) whose station, date and type label are all expected in
        // the list.
        mStub.reply(API + "notice/getNoticeList", "{\"code\":200,\"result\":{\"total\":1,\"result\":[{\"type\":1,\"uid\":\"u-5\","
                + "\"createTime\":\"2026-12-18 09:30\",\"showContent\":{\"consumerAmt\":200.0,\"consumerStation\":\"滨江加油站\",\"payMethod\":\"钱包\"}}]}}");
        mStub.reply(API + "api/index/citys", "{\"code\":200,\"result\":{\"allCitys\":[{\"citys\":[{\"name\":\"杭州\",\"tag\":\"H\"},"
                + "{\"name\":\"北京\",\"tag\":\"B\"}]}]}}");
        // Set before the activity is built; the paths above already contain u-5.
        AppApplication.getAppApplication().getConfig().setUserId("u-5");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.img_title_right).performClick();
        // getNextStartedActivity removes the intent from the started queue, so the later call
        // returns the city screen's intent.
        Intent messages = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageListActivity.class.getName(), messages.getComponent().getClassName());
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class, messages).setup().get();
        // Waits until the station name appears and returns all shown text for the further checks.
        String shown = waitForText(list, "滨江加油站");
        assertTrue(shown, shown.contains("消费通知"));
        assertTrue(shown, shown.contains("2026-12-18 09:30"));
        assertTrue(mStub.last(API + "notice/getNoticeList").body.contains("u-5"));

        main.findViewById(R.id.main_location).performClick();
        Intent city = shadowOf(main).getNextStartedActivity();
        assertEquals(SelectedCityActivity.class.getName(), city.getComponent().getClassName());
        SelectedCityActivity cities = Robolectric.buildActivity(SelectedCityActivity.class, city).setup().get();
        assertTrue(waitForText(cities, "杭州").contains("北京"));
    }

    @Test
    public void aRecommendedProductWithoutCouponsShowsItsPlaceholderInAReusedRow() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // presentType 1 and 2 pick different placeholders; single quotes are swapped for double
        // ones to make valid JSON.
        List<MallProductBean> products = new Gson().fromJson("[{'activityName':'洗车券','presentType':1},{'activityName':'机油','presentType':2}]"
                .replace('\'', '"'), new TypeToken<List<MallProductBean>>() {}.getType());
        QualityRecommendationAdapter adapter = new QualityRecommendationAdapter();
        adapter.updateData(products, 1);
        // One view holder is bound to both positions in turn, as a recycled row would be.
        QualityRecommendationAdapter.ViewHolder row = adapter.createViewHolder(new FrameLayout(host), 0);
        ImageView pic = row.itemView.findViewById(R.id.iv_quality_recommendation_pic);
        String[] placeholders = {"mall_circle_coupon_sall_image", "mall_circle_entity_small_image"};
        for (int i = 0; i < placeholders.length; i++) {
            // the reused row still holds the picture of the product it showed before
            pic.setImageResource(R.mipmap.icon_user_header);
            adapter.bindViewHolder(row, i);
            // The drawable's source resource name shows which placeholder was set: presentType 1
            // gives the coupon image, 2 the entity image.
            assertEquals(placeholders[i], host.getResources().getResourceEntryName(shadowOf(pic.getDrawable()).getCreatedFromResId()));
        }
    }
}
