/*
 * Drives the bank-card binding and real-name screens through their entry points against the
 * backend stub that ModuleJobTest provides, with replies set per path before each screen opens.
 * Each test builds the started screen from the host's intent, waits on the background requests,
 * then reads back what was sent and what result the screen leaves. The phone number is checked by
 * decrypting it with the public half of the key pair, and results by the request code the caller
 * passed.
 */
package com.alvoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvoria.activity.JK_BindingBankCardsActivity;
import com.alvoria.activity.JK_RealNameAuthenticationActivity;
import com.alvoria.activity.JK_RealNameAuthenticationOlineActivity;
import com.alvoria.openapi.BindingBankCardsAPI;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Base64;

import javax.crypto.Cipher;

/**
 * Binding a bank card in the payment module (BindingBankCardsAPI) with the caller's own key
 * pair against the backend stand-in, after the real-name screen when the user has no real name yet; the online
 * real-name screen asks for the user's info and shows that the real name is checked.
 */
public class BindCardJobsTest extends ModuleJobTest {

    @Test
    public void bindCardSendsTheCardWithThePhoneEncryptedAndHandsBackTheResult() throws Exception {
        // The bank list reply is unsigned and its data field is itself a JSON string, hence the
        // double escaping.
        server.reply("/uppApi/bankBindInfo/getBankList",
                "{\"code\":\"10000\",\"msg\":\"成功\",\"data\":\"[{\\\"bankCode\\\":\\\"ICBC\\\",\\\"bankName\\\":\\\"工商银行\\\"}]\"}");
        server.reply("/uppApi/bankBindInfo/addBindBankCard", signed("code", "10000", "msg", "绑卡成功", "bankCardNo", "6222021234567894"));
        // The last argument, 9, is the request code; it comes back as the screen's result code.
        BindingBankCardsAPI.StartActivity(host, "u1", "ORG1", privateKey, publicKey, 9);
        JK_BindingBankCardsActivity screen = Robolectric.buildActivity(JK_BindingBankCardsActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // The real-name data comes from the user's info (the name masked, as the bean gives it); the banks from the server.
        waitFor(() -> "*三".equals(((TextView) screen.findViewById(R.id.name)).getText().toString()) && screen.bankList != null);
        assertEquals("110101199001011234", ((TextView) screen.findViewById(R.id.id_card)).getText().toString());

        screen.findViewById(R.id.select_bank_name).performClick();
        RecyclerView banks = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        // Measuring and laying out the dialog's list makes it create its rows, so the first one,
        // ICBC, can be clicked.
        banks.measure(1080, 1920);
        banks.layout(0, 0, 1080, 1920);
        banks.getChildAt(0).performClick();
        ((EditText) screen.findViewById(R.id.bank_card)).setText("6222021234567894");
        ((EditText) screen.findViewById(R.id.phone)).setText("13812345678");
        screen.findViewById(R.id.btn_register).performClick();

        // Finishing is the sign the bind reply was handled; before that the sent fields may not be
        // recorded.
        waitFor(screen::isFinishing);
        JsonObject sent = biz("/uppApi/bankBindInfo/addBindBankCard");
        assertEquals("6222021234567894", sent.get("bankCardNo").getAsString());
        assertEquals("ICBC", sent.get("bankCode").getAsString());
        assertEquals("*三", sent.get("bankAcctName").getAsString());
        // The phone goes out encrypted with the caller's private key, so the public key decrypts
        // it here; a phone sent in plain text would fail this step.
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, keys.getPublic());
        assertEquals("13812345678", new String(rsa.doFinal(Base64.getDecoder().decode(sent.get("phone").getAsString())), "UTF-8"));
        assertEquals(9, shadowOf(screen).getResultCode());
        Intent data = shadowOf(screen).getResultIntent();
        // 10000 is the success code the stub replied with, passed on as an extra beside the raw
        // reply text.
        assertEquals(10000, data.getIntExtra("resultCode", 0));
        assertTrue(data.getStringExtra("resultJson").contains("绑卡成功"));
    }

    @Test
    public void userWithoutRealNameIsAskedForItBeforeBindingACard() throws Exception {
        // This user info reply carries no name or id card, which is what sends the bind screen to
        // the real-name screen.
        server.reply("/uppApi/user/getUserInfo", signed("code", "10000", "msg", "成功", "status", "1", "payPwd", "1", "userId", "u1"));
        server.reply("/uppApi/user/bindIdCard", signed("code", "10000", "msg", "认证成功"));
        BindingBankCardsAPI.StartActivity(host, "u1", "ORG1", privateKey, publicKey, 9);
        JK_BindingBankCardsActivity bind = Robolectric.buildActivity(JK_BindingBankCardsActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(() -> shadowOf(bind).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult asked = shadowOf(bind).getNextStartedActivityForResult();
        // The real-name screen is started with the same request code the caller gave, 9.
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
        // A second getUserInfo request, after the one on opening, shows the bind screen reloaded
        // the user.
        assertTrue(server.await("/uppApi/user/getUserInfo", 2, 10000));
    }

    @Test
    public void onlineRealNameAsksForTheUserInfoWithTheBaseParameters() throws Exception {
        // The key extras are spelled private_key and public_Key, as the screen reads them.
        Intent intent = new Intent(host, JK_RealNameAuthenticationOlineActivity.class).putExtra("orgNo", "ORG1")
                .putExtra("userId", "u1").putExtra("private_key", privateKey).putExtra("public_Key", publicKey);
        JK_RealNameAuthenticationOlineActivity realName = Robolectric.buildActivity(JK_RealNameAuthenticationOlineActivity.class,
                intent).setup().get();
        waitFor(() -> "您的实名认证已经通过".equals(text(realName, R.id.real_name_msg)));
        // The timestamp travels as a plain form field beside the business fields that biz reads.
        assertNotNull(server.last("/uppApi/user/getUserInfo").form.get("timestamp"));
        JsonObject sent = biz("/uppApi/user/getUserInfo");
        assertEquals("u1", sent.get("userId").getAsString());
        assertEquals("ORG1", sent.get("orgNo").getAsString());
    }
}
