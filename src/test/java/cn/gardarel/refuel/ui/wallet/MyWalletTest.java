package cn.gardarel.refuel.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.AppApplication;
import cn.gardarel.refuel.R;
import cn.gardarel.refuel.http.main.HttpManager;
import cn.gardarel.refuel.ui.main.MainActivity;
import cn.gardarel.refuel.ui.my.controller.MineFragment;
import cn.gardarel.refuel.ui.wallet.controller.MyWalletActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.BackendStub;

/**
 * Job 8, the wallet as the app opens it: the Mine tab shows the member's account, its wallet row
 * asks for the e-account status, and with the wallet fully open MyWalletActivity shows the balances
 * (cents as yuan) and the income/expense history the stand-in sent.
 */
@RunWith(RobolectricTestRunner.class)
public class MyWalletTest {
    private BackendStub mStub;

    @Before
    public void setUp() throws Exception {
        mStub = new BackendStub().start();
        HttpManager.setGateway(mStub.baseUrl());
        AppApplication.getAppApplication().getConfig().setUserId("u-8");
        AppApplication.getAppApplication().getConfig().setAgreementStatu(true);
        freshStatics();
    }

    @After
    public void tearDown() {
        HttpManager.setGateway(null);
        mStub.stop();
    }

    /** Runs the main looper until the path has been called (if given), then a little longer. */
    public static void settle(String path, BackendStub stub) throws InterruptedException {
        for (int i = 0; i < 200 && path != null && stub.requests(path).isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        if (path != null) {
            assertTrue("no request to " + path, stub.await(path, 1, 1));
        }
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * ToastUitl keeps one Toast and ClickUtils the last tap's time in static fields, which outlive a
     * test's application and clock: each test starts them afresh.
     */
    public static void freshStatics() throws Exception {
        java.lang.reflect.Field f = cn.gardarel.refuel.utils.ToastUitl.class.getDeclaredField("toast");
        f.setAccessible(true);
        f.set(null, null);
        f = cn.gardarel.refuel.utils.ClickUtils.class.getDeclaredField("sLastDoubleClickTime");
        f.setAccessible(true);
        f.set(null, 0L);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static View mineView(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) return f.getView();
        }
        throw new AssertionError("no MineFragment");
    }

    @Test
    public void mineWalletRowOpensBalanceAndHistory() throws Exception {
        mStub.reply("/su-oil-app/member/getMemAccountByMemberNo/u-8", "{\"code\":200,\"result\":{\"memberPhone\":\"13812345678\","
                + "\"memberLevel\":\"金卡会员\",\"carNumber\":\"苏A12345\",\"accountBalance\":12345,\"couponTotal\":3,"
                + "\"rechargeBalance\":10000,\"rechargeGiveBalance\":2345}}");
        mStub.reply("/su-oil-app/icbc/account/u-8/info", "{\"code\":200,\"data\":{\"userStatus\":1,\"hasOpenPayment\":1,\"hasOpenEpay\":1}}");
        mStub.reply("/su-oil-app/member/incomeExpenditureDetails/u-8", "{\"code\":200,\"result\":{\"total\":1,\"list\":["
                + "{\"type\":1,\"balance\":\"5000\",\"afterBalance\":\"12345\",\"createTime\":\"2026-12-01 10:00\",\"merchantName\":\"示例加油站\",\"orderNo\":\"R1\"},"
                + "{\"type\":2,\"balance\":\"20000\",\"afterBalance\":\"17345\",\"createTime\":\"2026-11-30 09:00\",\"orderNo\":\"C1\"}]}}");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.linearLayoutMainMine).performClick();
        settle("/su-oil-app/member/getMemAccountByMemberNo/u-8", mStub);
        View mine = mineView(main);
        assertEquals("138****5678", text(mine, R.id.tv_user_phone));
        assertEquals("苏A12345", text(mine, R.id.tv_user_car_number));
        assertEquals("123.45", text(mine, R.id.tv_mine_wallet_value));
        assertEquals("3", text(mine, R.id.tv_mine_quan_value));

        main.findViewById(R.id.ll_mine_wallet).performClick();
        settle("/su-oil-app/icbc/account/u-8/info", mStub);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MyWalletActivity.class.getName(), next.getComponent().getClassName());

        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class, next).setup().get();
        settle("/su-oil-app/member/incomeExpenditureDetails/u-8", mStub);
        View root = wallet.getWindow().getDecorView();
        assertEquals("123.45", text(root, R.id.tv_balance));
        assertEquals("100.00", text(root, R.id.tv_recharge_money));
        assertEquals("23.45", text(root, R.id.tv_give_money));
        assertEquals("pageNo=1&pageSize=10", mStub.last("/su-oil-app/member/incomeExpenditureDetails/u-8").query);

        RecyclerView list = wallet.findViewById(R.id.rv_mywallet);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        assertEquals(2, list.getChildCount());
        assertEquals("加油", text(list.getChildAt(0), R.id.tv_trans_type));
        assertEquals("-50.00", text(list.getChildAt(0), R.id.tv_trans_amount));
        assertEquals("示例加油站", text(list.getChildAt(0), R.id.tv_trans_station));
        assertEquals("+200.00", text(list.getChildAt(1), R.id.tv_trans_amount));
        assertEquals("￥173.45", text(list.getChildAt(1), R.id.tv_trans_balance));
    }
}
