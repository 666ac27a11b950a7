package cn.gardarel.refuel.ui.my.controller;

import static cn.gardarel.refuel.ui.wallet.MyWalletTest.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;

import cn.gardarel.refuel.AppApplication;
import cn.gardarel.refuel.R;
import cn.gardarel.refuel.http.main.HttpManager;
import cn.gardarel.refuel.ui.main.MainActivity;
import cn.gardarel.refuel.ui.wallet.MyWalletTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendStub;

/**
 * Job 9, help: Mine's help row asks before calling customer service and then calls (call permission
 * given); without a ready SIM it only says so.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpCallTest {
    private BackendStub mStub;

    @Before
    public void setUp() throws Exception {
        mStub = new BackendStub().start();
        HttpManager.setGateway(mStub.baseUrl());
        AppApplication.getAppApplication().getConfig().setUserId("u-9");
        AppApplication.getAppApplication().getConfig().setAgreementStatu(true);
        MyWalletTest.freshStatics();
        shadowOf(AppApplication.getAppApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
    }

    @After
    public void tearDown() {
        HttpManager.setGateway(null);
        mStub.stop();
    }

    @Test
    public void helpRowCallsOnlyWithASim() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.linearLayoutMainMine).performClick();
        settle("/su-oil-app/member/getMemAccountByMemberNo/u-9", mStub);
        View mine = MyWalletTest.mineView(main);
        TelephonyManager telephony = (TelephonyManager) main.getSystemService(Context.TELEPHONY_SERVICE);

        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        mine.findViewById(R.id.rl_mine_help).performClick();
        assertEquals("没有检测到SIM卡", ShadowToast.getTextOfLatestToast());

        settle(null, mStub);
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        mine.findViewById(R.id.rl_mine_help).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        while (call != null && !Intent.ACTION_CALL.equals(call.getAction())) {
            call = shadowOf(main).getNextStartedActivity();
        }
        assertEquals("tel:10000000000", call.getData().toString());
    }
}
