/*
 * Covers two order rules under Robolectric. A pending order's row opens the payment-result query
 * instead of the detail. The rating screen rejects a submit with no stars or with more than 50
 * characters, and sends nothing in either case. The rating screen is opened directly with a
 * CommentParam, without going through the list.
 */
package cn.gardarel.refuel.ui.order.controller;

import static cn.gardarel.refuel.ui.gas.controller.RefuelJobTest.P;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.AppApplication;
import cn.gardarel.refuel.AppJobTest;
import cn.gardarel.refuel.R;
import cn.gardarel.refuel.ui.gas.bean.CommentParam;
import cn.gardarel.refuel.ui.gas.controller.PayResultQueryActivity;
import cn.gardarel.refuel.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import per.wsj.library.AndRatingBar;

/** Order rules: a pending order is re-queried from the list; a rating needs stars and at most 50 characters. */
public class OrderRulesTest extends AppJobTest {

    @Before
    public void setUp() throws Exception {
        AppApplication.getAppApplication().getConfig().setUserId("m-7");
        AppApplication.getAppApplication().getConfig().setAgreementStatu(true);
    }

    @Test
    public void pendingOrderRowOpensThePaymentQuery() throws Exception {
        // orderStatus 0 is the pending case and is the only order in the reply.
        mStub.reply(P + "order/member/m-7", ok("{'list':[{'orderNo':'O-6','orderStatus':0,'orderAmountTotal':5000}],'totalPage':1}"));
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.linearLayoutMainProductOrder).performClick();
        RecyclerView list = main.findViewById(R.id.rv_content);
        waitFor(() -> list.getChildCount() == 1);
        TextView status = list.getChildAt(0).findViewById(R.id.tv_other_status);
        // A pending order shows "支付中" in the other-status field instead of a rating button.
        assertEquals("支付中", status.getText().toString());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.tv_status).getVisibility());
        list.getChildAt(0).findViewById(R.id.rl_oil_order_item).performClick();
        Intent query = waitForStart(PayResultQueryActivity.class);
        // The query screen receives the order number under the extra key "data.key".
        assertEquals("O-6", query.getStringExtra("data.key"));
    }

    @Test
    public void ratingNeedsStarsAndAtMost50Characters() throws Exception {
        // The intent carries the order, merchant and shop ids the rating screen needs. Its target
        // class is set on the next line so Robolectric can build the activity from it.
        Intent intent = new Intent().putExtra(CommentActivity.DATA_KEY, new CommentParam("O-5", "M1", "S1"));
        Activity comment = Robolectric.buildActivity(CommentActivity.class, intent.setClass(
                AppApplication.getAppApplication(), CommentActivity.class)).setup().get();
        // The submit is clicked before any rating is set, so it must stop at the star prompt.
        comment.findViewById(R.id.btn_comment).performClick();
        assertEquals("请点击小星星评分", ShadowToast.getTextOfLatestToast());
        ((AndRatingBar) comment.findViewById(R.id.bar_comment_score)).setRating(2);
        StringBuilder text = new StringBuilder();
        // 51 characters is one over the 50-character limit.
        for (int i = 0; i < 51; i++) text.append('好');
        ((EditText) comment.findViewById(R.id.edt_comment_word)).setText(text);
        comment.findViewById(R.id.btn_comment).performClick();
        assertEquals("评论字数不能超过50个字", ShadowToast.getTextOfLatestToast());
        // The pause gives any asynchronous send time to reach the stub before the test asserts
        // that no rating request was made.
        Thread.sleep(300);
        assertNull(mStub.last(P + "evaluate/order"));
    }
}
