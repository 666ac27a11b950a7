package com.alvoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import android.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alvoria.activity.JK_BindingBankCardsActivity;
import com.alvoria.activity.JK_MyBankCardListActivity;
import com.alvoria.activity.JK_RealNameAuthenticationActivity;
import com.alvoria.activity.JK_RegisterActivity;
import com.alvoria.activity.JK_SetPayPassWordActivity;
import com.alvoria.openapi.BindingBankCardsAPI;
import com.alvoria.openapi.MyBankCardsListAPI;
import com.alvoria.openapi.RegisterAPI;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.crypto.Cipher;

import cn.gardarel.refuel.general.Config;
import cn.gardarel.refuel.utils.VerifyPayPassWordUtils;
import cn.passguard.PassGuardEdit;
import server.BackendStub;
import unnamed.ServerConfig;

/**
 * Job 13, the payment module's account screens, started through the openapi entry classes with the
 * caller's own key pair, against the backend stand-in: binding a card (after real name when it is
 * missing), the card list (list, remove), register (SMS code; the password sits behind the locked
 * secure keyboard), the pay password as the app's VerifyPayPassWordUtils opens it, and the rules under them (a reply
 * whose signature fails is refused, missing parameters end the screen with 90001).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    BackendStub server;
    String privateKey;
    String publicKey;
    Activity host;
    KeyPair keys;

    @Before
    public void setUp() throws Exception {
        server = new BackendStub().start();
        ServerConfig.environment = 0;
        ServerConfig.devBaseUrl = server.baseUrl();
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        keys = generator.generateKeyPair();
        privateKey = Base64.getEncoder().encodeToString(keys.getPrivate().getEncoded());
        publicKey = Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
        host = Robolectric.buildActivity(Activity.class).setup().get();
        server.reply("/uppApi/user/getUserInfo", signed("code", "10000", "msg", "成功", "status", "1", "payPwd", "1",
                "userId", "u1", "userName", "13812345678", "idCardName", "张三", "idCardNo", "110101199001011234"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    String signed(String... kv) throws Exception {
        Map<String, String> fields = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            fields.put(kv[i], kv[i + 1]);
        }
        return BackendStub.signedJson(fields, privateKey);
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    JsonObject biz(String path) throws Exception {
        return JsonParser.parseString(URLDecoder.decode(server.last(path).form.get("bizContent"), "UTF-8")).getAsJsonObject();
    }

    @Test
    public void cardListShowsTheUsersCardsAndRemovesOne() throws Exception {
        server.reply("/uppApi/bankBindInfo/getBankCardList", signed("code", "10000", "msg", "成功", "bankCardList",
                "[{\"bankCardNo\":\"6222001234567890\",\"bankName\":\"工商银行\",\"bankCardType\":\"1\",\"tokenKey\":\"T1\"}]"));
        server.reply("/uppApi/bankBindInfo/delBankCard", signed("code", "10000", "msg", "解绑成功"));
        MyBankCardsListAPI.StartActivity(host, "u1", "ORG1", privateKey, publicKey, 5);
        JK_MyBankCardListActivity screen = Robolectric.buildActivity(JK_MyBankCardListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        RecyclerView list = screen.findViewById(R.id.recycler_view_list);
        waitFor(() -> list.getAdapter() != null);
        assertEquals("u1", biz("/uppApi/bankBindInfo/getBankCardList").get("userId").getAsString());
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        TextView row = list.getChildAt(0).findViewById(R.id.wd_textView);
        assertTrue(row.getText().toString().startsWith("工商银行"));

        list.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> screen.bankCardList.isEmpty());
        JsonObject removed = biz("/uppApi/bankBindInfo/delBankCard");
        assertEquals("T1", removed.get("tokenKey").getAsString());
        assertEquals("6222001234567890", removed.get("bankCardNo").getAsString());
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bindCardSendsTheCardWithThePhoneEncryptedAndHandsBackTheResult() throws Exception {
        server.reply("/uppApi/bankBindInfo/getBankList",
                "{\"code\":\"10000\",\"msg\":\"成功\",\"data\":\"[{\\\"bankCode\\\":\\\"ICBC\\\",\\\"bankName\\\":\\\"工商银行\\\"}]\"}");
        server.reply("/uppApi/bankBindInfo/addBindBankCard", signed("code", "10000", "msg", "绑卡成功", "bankCardNo", "6222021234567894"));
        BindingBankCardsAPI.StartActivity(host, "u1", "ORG1", privateKey, publicKey, 9);
        JK_BindingBankCardsActivity screen = Robolectric.buildActivity(JK_BindingBankCardsActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // The real-name data comes from the user's info (the name masked, as the bean gives it); the banks from the server.
        waitFor(() -> "*三".equals(((TextView) screen.findViewById(R.id.name)).getText().toString()) && screen.bankList != null);
        assertEquals("110101199001011234", ((TextView) screen.findViewById(R.id.id_card)).getText().toString());

        screen.findViewById(R.id.select_bank_name).performClick();
        RecyclerView banks = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        banks.measure(1080, 1920);
        banks.layout(0, 0, 1080, 1920);
        banks.getChildAt(0).performClick();
        ((EditText) screen.findViewById(R.id.bank_card)).setText("6222021234567894");
        ((EditText) screen.findViewById(R.id.phone)).setText("13812345678");
        screen.findViewById(R.id.btn_register).performClick();

        waitFor(screen::isFinishing);
        JsonObject sent = biz("/uppApi/bankBindInfo/addBindBankCard");
        assertEquals("6222021234567894", sent.get("bankCardNo").getAsString());
        assertEquals("ICBC", sent.get("bankCode").getAsString());
        assertEquals("*三", sent.get("bankAcctName").getAsString());
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, keys.getPublic());
        assertEquals("13812345678", new String(rsa.doFinal(Base64.getDecoder().decode(sent.get("phone").getAsString())), "UTF-8"));
        assertEquals(9, shadowOf(screen).getResultCode());
        Intent data = shadowOf(screen).getResultIntent();
        assertEquals(10000, data.getIntExtra("resultCode", 0));
        assertTrue(data.getStringExtra("resultJson").contains("绑卡成功"));
    }

    @Test
    public void userWithoutRealNameIsAskedForItBeforeBindingACard() throws Exception {
        server.reply("/uppApi/user/getUserInfo", signed("code", "10000", "msg", "成功", "status", "1", "payPwd", "1", "userId", "u1"));
        server.reply("/uppApi/user/bindIdCard", signed("code", "10000", "msg", "认证成功"));
        BindingBankCardsAPI.StartActivity(host, "u1", "ORG1", privateKey, publicKey, 9);
        JK_BindingBankCardsActivity bind = Robolectric.buildActivity(JK_BindingBankCardsActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(() -> shadowOf(bind).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult asked = shadowOf(bind).getNextStartedActivityForResult();
        assertEquals(9, asked.requestCode);
        JK_RealNameAuthenticationActivity realName = Robolectric.buildActivity(JK_RealNameAuthenticationActivity.class,
                asked.intent).setup().get();

        ((EditText) realName.findViewById(R.id.real_name)).setText("张三");
        ((EditText) realName.findViewById(R.id.real_id_card)).setText("110101199001011234");
        realName.findViewById(R.id.real_name_submit).performClick();
        waitFor(realName::isFinishing);
        JsonObject sent = biz("/uppApi/user/bindIdCard");
        assertEquals("张三", sent.get("idCardName").getAsString());
        assertEquals("110101199001011234", sent.get("idCardNo").getAsString());

        // The bind screen hears 10000 and asks for the user's info again.
        shadowOf(bind).receiveResult(asked.intent, shadowOf(realName).getResultCode(), shadowOf(realName).getResultIntent());
        assertTrue(server.await("/uppApi/user/getUserInfo", 2, 10000));
    }

    @Test
    public void appOpensThePayPasswordScreenForTheLoggedUserAndHearsTheCancel() throws Exception {
        AppCompatActivity app = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Config config = new Config(app);
        config.setUserId("u1");
        config.setRegisterOgrNo("ORG1");
        List<String> heard = new ArrayList<>();
        new VerifyPayPassWordUtils().startVerify(app, config, new VerifyPayPassWordUtils.OnVerifyResultListener() {
            @Override
            public void verifySuccess() {
                heard.add("success");
            }

            @Override
            public void verifyCancel() {
                heard.add("cancel");
            }
        });
        ShadowActivity.IntentForResult opened = shadowOf(app).getNextStartedActivityForResult();
        assertEquals(JK_SetPayPassWordActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals("u1", opened.intent.getStringExtra("userId"));
        assertEquals("ORG1", opened.intent.getStringExtra("orgNo"));
        JK_SetPayPassWordActivity screen = Robolectric.buildActivity(JK_SetPayPassWordActivity.class, opened.intent).setup().get();
        // The new password goes only through the secure keyboard, which stays locked.
        assertTrue(screen.findViewById(R.id.user_login_phone) instanceof PassGuardEdit);

        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(90001, shadowOf(screen).getResultIntent().getIntExtra("resultCode", 0));
        shadowOf(app).receiveResult(opened.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals("[cancel]", heard.toString());
    }

    @Test
    public void registerSendsTheSmsCodeButThePasswordStaysBehindTheLockedKeyboard() throws Exception {
        server.reply("/uppApi/user/sendMsgApi", signed("code", "10000", "msg", "验证码已发送"));
        RegisterAPI.StartActivity(host, "ORG1", privateKey, publicKey, 7);
        JK_RegisterActivity screen = Robolectric.buildActivity(JK_RegisterActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        ((EditText) screen.findViewById(R.id.user_login_phone)).setText("13812345678");
        screen.findViewById(R.id.send_sms_code).performClick();
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject sms = biz("/uppApi/user/sendMsgApi");
        assertEquals("13812345678", sms.get("phone").getAsString());
        assertEquals("zhuce", sms.get("msgType").getAsString());

        ((EditText) screen.findViewById(R.id.user_login_sms_code)).setText("123456");
        ((CheckBox) screen.findViewById(R.id.checkbox)).setChecked(true);
        screen.findViewById(R.id.btn_register).performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        Thread.sleep(200);
        assertNull(server.last("/uppApi/user/registerUser"));
    }

    @Test
    public void replySignedWithAnotherKeyIsRefused() throws Exception {
        String goodKey = privateKey;
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        privateKey = Base64.getEncoder().encodeToString(generator.generateKeyPair().getPrivate().getEncoded());
        server.reply("/uppApi/user/sendMsgApi", signed("code", "10000", "msg", "验证码已发送"));
        RegisterAPI.StartActivity(host, "ORG1", goodKey, publicKey, 7);
        JK_RegisterActivity screen = Robolectric.buildActivity(JK_RegisterActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        ((EditText) screen.findViewById(R.id.user_login_phone)).setText("13812345678");
        screen.findViewById(R.id.send_sms_code).performClick();
        waitFor(() -> "验签失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(((TextView) screen.findViewById(R.id.send_sms_code)).isEnabled());
    }

    @Test
    public void missingOrgNoEndsTheScreenWith90001AndSendsNothing() throws Exception {
        Intent intent = new Intent(host, JK_MyBankCardListActivity.class)
                .putExtra("userId", "u1").putExtra("private_key", privateKey).putExtra("public_Key", publicKey)
                .putExtra("resultCode", 5);
        JK_MyBankCardListActivity screen = Robolectric.buildActivity(JK_MyBankCardListActivity.class, intent).create().get();

        assertTrue(screen.isFinishing());
        JsonObject result = JsonParser.parseString(shadowOf(screen).getResultIntent().getStringExtra("resultJson")).getAsJsonObject();
        assertEquals("90001", result.get("code").getAsString());
        assertEquals("机构号不能为空", result.get("msg").getAsString());
        Thread.sleep(200);
        assertTrue(server.requests.isEmpty());
    }
}
