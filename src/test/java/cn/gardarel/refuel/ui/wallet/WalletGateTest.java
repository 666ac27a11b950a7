/*
 * Checks where Mine's wallet row and member row lead for each account status the info endpoint can
 * return. tap registers an info reply and taps a row, then waits for the count-th info request,
 * since the count keeps rising across taps in one test. It confirms any dialog that has a submit
 * button, then returns the next started intent that names a component. The statuses are tried in
 * order on one MainActivity, and dialogs are reset before the error case, so an earlier dialog
 * cannot pass the final check. The second test checks that the upload screen stops at a toast when
 * no front side was recognised.
 */
package cn.gardarel.refuel.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import cn.gardarel.refuel.AppApplication;
import cn.gardarel.refuel.AppJobTest;
import cn.gardarel.refuel.R;
import cn.gardarel.refuel.ui.main.MainActivity;
import cn.gardarel.refuel.ui.recharge.controller.RechargeActivity;
import cn.gardarel.refuel.ui.wallet.controller.OpenNoCardPayActivity;
import cn.gardarel.refuel.ui.wallet.controller.OpenWalletResultActivity;
import cn.gardarel.refuel.ui.wallet.controller.UploadPhoneidActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The wallet gate behind Mine's wallet row: no wallet asks to open one (ID card upload),
 * a wallet without no-card pay asks to open that (with the bank phone), a pending wallet shows
 * the "in progress" result, a fully open one lets the member row recharge, and the four listed error codes only show the server's reason. The
 * upload step refuses to go on before the card's front side was recognised.
 */
public class WalletGateTest extends AppJobTest {
    /**
     * The member id u-8 set in setUp is part of this path.
     */
    private static final String INFO = "/su-oil-app/icbc/account/u-8/info";

    @Before
    public void setUp() throws Exception {
        AppApplication.getAppApplication().getConfig().setUserId("u-8");
        AppApplication.getAppApplication().getConfig().setAgreementStatu(true);
        // The Mine tab asks for the account as soon as it opens, so a minimal reply is registered
        // for each test.
        mStub.reply("/su-oil-app/member/getMemAccountByMemberNo/u-8", "{\"code\":200,\"result\":{\"memberPhone\":\"13812345678\"}}");
    }

    /**
     * Returns null when no component intent was started, as in the error case below.
     */
    private Intent tap(MainActivity main, View mine, int row, String info, int count) throws Exception {
        mStub.reply(INFO, info);
        mine.findViewById(row).performClick();
        assertTrue(mStub.await(INFO, count, 10000));
        settle(null, mStub);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Some statuses first show a confirm dialog, and only its submit button starts the next
        // screen.
        if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tv_submit) != null) {
            dialog.findViewById(R.id.tv_submit).performClick();
        }
        Intent next = shadowOf(main).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = shadowOf(main).getNextStartedActivity(); // the home tab's location permission request
        }
        return next;
    }

    @Test
    public void statusDecidesWhereTheWalletRowLeads() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.linearLayoutMainMine).performClick();
        settle("/su-oil-app/member/getMemAccountByMemberNo/u-8", mStub);
        View mine = MyWalletTest.mineView(main);

        // userStatus 0 means no wallet, which should lead to the ID card upload.
        Intent next = tap(main, mine, R.id.ll_mine_wallet, "{\"code\":200,\"data\":{\"userStatus\":0}}", 1);
        assertEquals(UploadPhoneidActivity.class.getName(), next.getComponent().getClassName());

        // With a wallet but hasOpenPayment 0, no-card pay should open with the bank phone in the
        // mobileNo extra.
        next = tap(main, mine, R.id.ll_mine_wallet, "{\"code\":200,\"data\":{\"userStatus\":1,\"hasOpenPayment\":0,\"mobileNo\":\"13900001234\"}}", 2);
        assertEquals(OpenNoCardPayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13900001234", next.getStringExtra("mobileNo"));

        // userStatus -1 is the pending state; the result page should show its query layout, with
        // the button labelled "查询进度".
        next = tap(main, mine, R.id.ll_mine_wallet, "{\"code\":200,\"data\":{\"userStatus\":-1}}", 3);
        assertEquals(OpenWalletResultActivity.class.getName(), next.getComponent().getClassName());
        OpenWalletResultActivity result = Robolectric.buildActivity(OpenWalletResultActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, result.findViewById(R.id.layout_open_query).getVisibility());
        assertEquals("查询进度", text(result.getWindow().getDecorView(), R.id.btn_again_open));

        // The member row is tapped here; with everything open it should go to recharge.
        next = tap(main, mine, R.id.rl_mine_crown, "{\"code\":200,\"data\":{\"userStatus\":1,\"hasOpenPayment\":1,\"hasOpenEpay\":1}}", 4);
        assertEquals(RechargeActivity.class.getName(), next.getComponent().getClassName());

        // Clears the dialogs recorded so far, so the check below sees only what the error reply
        // produced.
        ShadowDialog.reset();
        // Code 1110 is one of the error codes that should only show the server's message: no
        // screen and no confirm dialog.
        next = tap(main, mine, R.id.ll_mine_wallet, "{\"code\":1110,\"msg\":\"账户已冻结\"}", 5);
        assertNull(next);
        assertEquals("账户已冻结", ShadowToast.getTextOfLatestToast());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog == null || !dialog.isShowing() || dialog.findViewById(R.id.tv_submit) == null);
    }

    @Test
    public void uploadNeedsARecognisedFrontSide() throws Exception {
        UploadPhoneidActivity upload = Robolectric.buildActivity(UploadPhoneidActivity.class).setup().get();
        // Tapped with no pictures taken, so no front side has been recognised.
        upload.findViewById(R.id.btn_open_wallet_next).performClick();
        settle(null, mStub);
        assertEquals("身份证正面照识别失败，请重新上传", ShadowToast.getTextOfLatestToast());
        // No upload request may reach the stub in this state.
        assertTrue(mStub.requests("/su-oil-app/icbc/realTime/imgUpload").isEmpty());
    }
}
