/*
 * Covers the Mine tab and its Settings screens: MainActivity, SettingActivity and the screens they
 * start run in Robolectric against the inherited stub. setUp fixes the user id, phone and agreed
 * policy in the shared Config. Each test primes mStub replies before the taps that cause requests,
 * settles on a path, then reads the last recorded body through body. Started screens are obtained
 * with next. Since MainActivity launches single-task, the session-ending checks hand the logout
 * intent to the running instance through its controller. The invite test calls the web bridge from
 * a separate thread and captures anything it throws.
 */
package cn.gardarel.refuel.ui.my.controller;

import static cn.gardarel.refuel.ui.wallet.MyWalletTest.mineView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.widget.EditText;

import cn.gardarel.refuel.AppApplication;
import cn.gardarel.refuel.AppJobTest;
import cn.gardarel.refuel.R;
import cn.gardarel.refuel.general.Config;
import cn.gardarel.refuel.http.utils.HttpHeaderUtil;
import cn.gardarel.refuel.ui.home.controller.WebviewActivity;
import cn.gardarel.refuel.ui.main.MainActivity;
import cn.gardarel.refuel.ui.wallet.MyWalletTest;
import cn.gardarel.refuel.utils.share.ShareAndReportDialog;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Mine: the Mine tab's coupon row opens the user's coupon page; its header opens the profile, which shows the nickname the server holds
 * and saves an edited one; Settings' pay-password row opens the pay-password screen for a member
 * with a password, which sends the SMS code (business type 4) and the new password; a member
 * without no-card pay is told so instead; Settings' logout and a request answered with an auth error end
 * the session in the running main screen, which opens login.
 */
public class MineTest extends AppJobTest {
    private static final String MEMBER = "/su-oil-app/member/getMemAccountByMemberNo/u-9";
    /**
     * The app's Config, taken once in setUp; tests both seed it and assert the values the screens
     * leave in it.
     */
    private Config mConfig;

    @Before
    public void setUp() throws Exception {
        mConfig = AppApplication.getAppApplication().getConfig();
        mConfig.setUserId("u-9");
        mConfig.setPhoneNum("13700009999");
        mConfig.setAgreementStatu(true);
    }

    /**
     * Parses the last body recorded for path; mStub.last must have a request there or this fails.
     */
    private JsonObject body(String path) {
        return JsonParser.parseString(mStub.last(path).body).getAsJsonObject();
    }

    @Test
    public void headerOpensProfileWhichSavesTheNickname() throws Exception {
        // The profile reply's uid w-9 differs from the login id u-9; the modify request is
        // expected to use w-9.
        mStub.reply(MEMBER, "{\"code\":200,\"result\":{\"memberPhone\":\"13700009999\"}}");
        mStub.reply("/su-oil-app/app/api/mobileuser/queryMobileUserByUserId", "{\"code\":200,\"result\":{\"uid\":\"w-9\",\"nickName\":\"老王\",\"gender\":\"0\",\"birthday\":\"1990-05-17\"}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.linearLayoutMainMine).performClick();
        settle(MEMBER, mStub);
        mineView(main).findViewById(R.id.ll_mine_quan).performClick();
        // The coupon row's URL carries the Config user id u-9 as userUid, passed in the data.key
        // extra.
        assertEquals("https://gateway.app.example/h5/pages/couponList.html?userUid=u-9",
                next(main, WebviewActivity.class).getIntent().getStringExtra("data.key"));
        settle(null, mStub);
        mineView(main).findViewById(R.id.ll_user_info).performClick();

        UserInfoActivity info = next(main, UserInfoActivity.class);
        settle("/su-oil-app/app/api/mobileuser/queryMobileUserByUserId", mStub);
        // The profile query is sent with the phone seeded in setUp.
        assertEquals("13700009999", body("/su-oil-app/app/api/mobileuser/queryMobileUserByUserId").get("phoneNumber").getAsString());
        assertEquals("老王", text(info.getWindow().getDecorView(), R.id.user_nick_name));
        // Edit mode comes first; the nickname is changed and then sent by the modify button.
        info.findViewById(R.id.user_info_edit).performClick();
        ((EditText) info.findViewById(R.id.user_nick_name)).setText("小王");
        info.findViewById(R.id.user_info_modify).performClick();
        settle("/su-oil-app/ucenter/user/modify-user", mStub);
        JsonObject sent = body("/su-oil-app/ucenter/user/modify-user");
        assertEquals("w-9", sent.get("userId").getAsString());
        assertEquals("小王", sent.get("nickName").getAsString());
        // the fields left alone go back as the server holds them
        assertEquals("0", sent.get("gender").getAsString());
        assertEquals("1990-05-17", sent.get("birthday").getAsString());
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
        // The saved nickname is also written to Config.
        assertEquals("小王", mConfig.getNickName());
    }

    @Test
    public void aPageInviteFromTheBridgeThreadOpensTheShareDialog() throws Exception {
        Intent page = new Intent(AppApplication.getAppApplication(), WebviewActivity.class)
                .putExtra("data.key", "https://gateway.app.example/h5/pages/invite.html");
        WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class, page).setup().get();
        // the page calls the bridge on a thread of its own, not on the main one
        Throwable[] thrown = new Throwable[1];
        // Calling from a thread other than the main one checks that inviteFriend can be called off
        // the main thread; an exception there would not reach JUnit, so the handler stores it in
        // the array for the assert.
        Thread bridge = new Thread(() -> web.inviteFriend("u-9"));
        bridge.setUncaughtExceptionHandler((t, e) -> thrown[0] = e);
        bridge.start();
        bridge.join();
        assertNull("the invite call threw", thrown[0]);
        // Runs whatever the bridge posted to the main looper, so the dialog is showing before it
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareAndReportDialog);
        assertTrue(share.isShowing());
    }

    @Test
    public void settingsSetsThePayPassword() throws Exception {
        // setPayPass and hasOpenPayment both true lead the row to the pay-password screen; the
        // next test sets both false for the toast path.
        mStub.reply(MEMBER, "{\"code\":200,\"result\":{\"setPayPass\":true,\"hasOpenPayment\":true}}");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.ll_pay_pwd_setting).performClick();
        settle(MEMBER, mStub);

        SettingPayPwdActivity pwd = next(settings, SettingPayPwdActivity.class);
        pwd.findViewById(R.id.send_code).performClick();
        settle("/su-oil-app/memberAuths/send", mStub);
        JsonObject sent = body("/su-oil-app/memberAuths/send");
        // Business type 4 for the pay-password code, next to 0, 1 and 2 in the registration,
        // code-login and reset tests.
        assertEquals("4", sent.get("businessType").getAsString());
        assertEquals("13700009999", sent.get("phoneNumber").getAsString());
        ((EditText) pwd.findViewById(R.id.edt_pay_pwd)).setText("246810");
        ((EditText) pwd.findViewById(R.id.edt_more_input_pay_pwd)).setText("246810");
        ((EditText) pwd.findViewById(R.id.edt_code)).setText("998877");
        // Both password fields match; the request, the finishing screen and the isSetPassword flag
        // are checked after this.
        pwd.findViewById(R.id.btn_setting_pay_pwd).performClick();
        settle("/su-oil-app/member/editPayPassword", mStub);
        sent = body("/su-oil-app/member/editPayPassword");
        assertEquals("246810", sent.get("payPassword").getAsString());
        assertEquals("998877", sent.get("verificationCode").getAsString());
        assertEquals("u-9", sent.get("uid").getAsString());
        assertTrue(pwd.isFinishing());
        assertTrue(mConfig.isSetPassword());
    }

    @Test
    public void payPasswordNeedsNoCardPay() throws Exception {
        mStub.reply(MEMBER, "{\"code\":200,\"result\":{\"setPayPass\":false,\"hasOpenPayment\":false}}");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.ll_pay_pwd_setting).performClick();
        settle(MEMBER, mStub);
        assertEquals("您尚未开通无卡支付，无需设置支付密码", ShadowToast.getTextOfLatestToast());
        // No screen is started when no-card pay is not open.
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void logoutAndAnAuthErrorEndTheSession() throws Exception {
        // Code 2000 is handled as an auth failure, so the member fetch from opening Mine ends the
        // session by itself.
        mStub.reply(MEMBER, "{\"code\":2000,\"msg\":\"鉴权信息已经失效，请重新登录\"}");
        endsSession(loggedInMine());

        // An empty success result lets Mine open normally, so this session ends only through
        // Settings' logout and its confirm dialog.
        mStub.reply(MEMBER, "{\"code\":200,\"result\":{}}");
        ActivityController<MainActivity> main = loggedInMine();
        mineView(main.get()).findViewById(R.id.rl_mine_setting).performClick();
        next(main.get(), SettingActivity.class).findViewById(R.id.logout_next).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
        endsSession(main);
    }

    private ActivityController<MainActivity> loggedInMine() throws Exception {
        // Reseeds the id and token for each run, because the previous session end clears them.
        mConfig.setUserId("u-9");
        HttpHeaderUtil.INSTANCE.setToken(AppApplication.getAppApplication(), "tk-9");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.linearLayoutMainMine).performClick();
        settle(MEMBER, mStub);
        return main;
    }

    /** The manifest's single-task MainActivity gets the logout intent in its running instance. */
    private void endsSession(ActivityController<MainActivity> main) throws Exception {
        // The started MainActivity intent is not delivered on its own, so the test hands it over
        // below.
        Intent logout = waitForStart(MainActivity.class);
        // Single-task launch is what justifies delivering the intent through newIntent to the
        // existing instance rather than building a new one.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, main.get().getPackageManager().getActivityInfo(logout.getComponent(), 0).launchMode);
        main.newIntent(logout);
        assertFalse(mConfig.isLogged());
        // The token is expected as an empty string after logout.
        assertEquals("", HttpHeaderUtil.INSTANCE.getToken(main.get()));
        // The main screen must then start login.
        next(main.get(), LoginActivity.class);
    }
}
