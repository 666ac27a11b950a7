/*
 * Drives the wallet screens end to end against the backend stub mStub inherited from AppJobTest.
 * Each test registers the stub replies before it builds an activity, then calls settle with the
 * path whose answer the next assertions need. The first test goes from the Mine tab through the
 * wallet row to MyWalletActivity. Along the way it checks that amounts in cents show as yuan with
 * two decimals, and that history rows carry their sign and running balance. The second test builds
 * the wallet screen twice, once per history error code, and reads the placeholder text each time.
 */
package cn.gardarel.refuel.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.AppApplication;
import cn.gardarel.refuel.AppJobTest;
import cn.gardarel.refuel.R;
import cn.gardarel.refuel.ui.main.MainActivity;
import cn.gardarel.refuel.ui.my.controller.MineFragment;
import cn.gardarel.refuel.ui.wallet.controller.MyWalletActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The wallet as the app opens it: the Mine tab shows the member's account, its wallet row
 * asks for the e-account status, and with the wallet fully open MyWalletActivity shows the balances
 * (cents as yuan) and the income/expense history the stand-in sent. An empty history (code 1008)
 * and a failed one show different placeholders.
 */
public class MyWalletTest extends AppJobTest {

    /**
     * The user id ends every member path the stub answers, which is why all paths here end in u-8.
     */
    @Before
    public void setUp() throws Exception {
        AppApplication.getAppApplication().getConfig().setUserId("u-8");
        AppApplication.getAppApplication().getConfig().setAgreementStatu(true);
    }

    /**
     * Also used by WalletGateTest. It scans the fragments the main activity has added, and throws
     * AssertionError if the Mine tab never created its fragment.
     */
    public static View mineView(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) return f.getView();
        }
        throw new AssertionError("no MineFragment");
    }

    @Test
    public void mineWalletRowOpensBalanceAndHistory() throws Exception {
        // Cents throughout: an accountBalance of 12345 should show as 123.45, rechargeBalance
        // 10000 as 100.00 and rechargeGiveBalance 2345 as 23.45.
        mStub.reply("/su-oil-app/member/getMemAccountByMemberNo/u-8", "{\"code\":200,\"result\":{\"memberPhone\":\"13812345678\","
                + "\"memberLevel\":\"金卡会员\",\"carNumber\":\"苏A12345\",\"accountBalance\":12345,\"couponTotal\":3,"
                + "\"rechargeBalance\":10000,\"rechargeGiveBalance\":2345}}");
        // userStatus 1 with both open flags set to 1 is the fully open state, so the wallet row
        // should start MyWalletActivity.
        mStub.reply("/su-oil-app/icbc/account/u-8/info", "{\"code\":200,\"data\":{\"userStatus\":1,\"hasOpenPayment\":1,\"hasOpenEpay\":1}}");
        // Type 1 is expected to show as a negative amount and type 2 as a positive one; a balance
        // of "5000" becomes -50.00 and "20000" becomes +200.00.
        mStub.reply("/su-oil-app/member/incomeExpenditureDetails/u-8", "{\"code\":200,\"result\":{\"total\":1,\"list\":["
                + "{\"type\":1,\"balance\":\"5000\",\"afterBalance\":\"12345\",\"createTime\":\"2026-12-01 10:00\",\"merchantName\":\"示例加油站\",\"orderNo\":\"R1\"},"
                + "{\"type\":2,\"balance\":\"20000\",\"afterBalance\":\"17345\",\"createTime\":\"2026-11-30 09:00\",\"orderNo\":\"C1\"}]}}");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Selects the Mine tab, which triggers the account request that is settled next.
        main.findViewById(R.id.linearLayoutMainMine).performClick();
        settle("/su-oil-app/member/getMemAccountByMemberNo/u-8", mStub);
        View mine = mineView(main);
        // The phone is masked by keeping its first three and last four digits: 13812345678 becomes
        // 138****5678.
        assertEquals("138****5678", text(mine, R.id.tv_user_phone));
        assertEquals("苏A12345", text(mine, R.id.tv_user_car_number));
        assertEquals("123.45", text(mine, R.id.tv_mine_wallet_value));
        assertEquals("3", text(mine, R.id.tv_mine_quan_value));

        main.findViewById(R.id.ll_mine_wallet).performClick();
        settle("/su-oil-app/icbc/account/u-8/info", mStub);
        // The wallet row opens no screen by itself; it starts an activity only after the info
        // reply is handled.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MyWalletActivity.class.getName(), next.getComponent().getClassName());

        // The activity is built from the captured intent, so it receives whatever extras the Mine
        // tab put in it.
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class, next).setup().get();
        settle("/su-oil-app/member/incomeExpenditureDetails/u-8", mStub);
        View root = wallet.getWindow().getDecorView();
        assertEquals("123.45", text(root, R.id.tv_balance));
        assertEquals("100.00", text(root, R.id.tv_recharge_money));
        assertEquals("23.45", text(root, R.id.tv_give_money));
        // The first history page is requested as page 1 with 10 items.
        assertEquals("pageNo=1&pageSize=10", mStub.last("/su-oil-app/member/incomeExpenditureDetails/u-8").query);

        RecyclerView list = wallet.findViewById(R.id.rv_mywallet);
        // Nothing lays out views here unless asked, so the RecyclerView is measured and laid out
        // by hand to bind its rows; 720 by 2000 pixels leaves room for both.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        // One child per history entry in the reply.
        assertEquals(2, list.getChildCount());
        assertEquals("加油", text(list.getChildAt(0), R.id.tv_trans_type));
        assertEquals("-50.00", text(list.getChildAt(0), R.id.tv_trans_amount));
        assertEquals("示例加油站", text(list.getChildAt(0), R.id.tv_trans_station));
        assertEquals("+200.00", text(list.getChildAt(1), R.id.tv_trans_amount));
        // The second entry's afterBalance of "17345" cents is shown as ￥173.45.
        assertEquals("￥173.45", text(list.getChildAt(1), R.id.tv_trans_balance));
    }

    @Test
    public void historyErrorsShowTheirPlaceholder() throws Exception {
        String history = "/su-oil-app/member/incomeExpenditureDetails/u-8";
        // Code 1008 is the empty-history answer; it should select the "no records" placeholder
        // rather than the error one.
        mStub.reply(history, "{\"code\":1008,\"msg\":\"暂无数据\"}");
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        settle(history, mStub);
        assertEquals("暂无收支明细", text(wallet.findViewById(R.id.pv_placeholder), R.id.iv_placeholder_hint));

        // The reply is replaced before the second activity is built, so its request gets the 500
        // answer.
        mStub.reply(history, "{\"code\":500,\"msg\":\"系统繁忙\"}");
        wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // Two requests to this path are expected in total, one from each activity in this test.
        assertTrue(mStub.await(history, 2, 10000));
        settle(null, mStub);
        assertEquals("数据加载失败，请重试", text(wallet.findViewById(R.id.pv_placeholder), R.id.iv_placeholder_hint));
    }
}
