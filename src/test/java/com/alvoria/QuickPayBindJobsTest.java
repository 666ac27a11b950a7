/*
 * Walks one quick-pay card binding through the binding screen. The bank list and user info load, a
 * bank is picked from the dialog list, card and phone are typed, and the first request gets a
 * 10001 reply with a tokenKey, which opens the SMS code dialog. The confirm request must then
 * carry that tokenKey together with the code and card number, and the screen finishes with the
 * caller's request code 11 as its result code.
 */
package com.alvoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alvoria.activity.JK_QuickPayBindingBankCardsActivity;
import com.alvoria.openapi.QuickPayBindingBankCardsAPI;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Binding a quick-pay card in the payment module (QuickPayBindingBankCardsAPI) against the
 * backend stand-in: the card is bound once the SMS code confirms it.
 */
public class QuickPayBindJobsTest extends ModuleJobTest {

    @Test
    public void quickPayCardIsBoundOnceTheSmsCodeConfirmsIt() throws Exception {
        // The bank list reply is unsigned, and its data field holds the list as a JSON string
        // rather than an array.
        server.reply("/uppApi/bankBindInfo/getBankList",
                "{\"code\":\"10000\",\"msg\":\"成功\",\"data\":\"[{\\\"bankCode\\\":\\\"ICBC\\\",\\\"bankName\\\":\\\"工商银行\\\"}]\"}");
        // Code 10001 with tokenKey TK1 is what moves the screen on to the SMS code dialog instead
        // of finishing.
        server.reply("/uppApi/bankBindInfo/addBindBankCard", signed("code", "10001", "msg", "验证码已发送", "tokenKey", "TK1"));
        server.reply("/uppApi/bankBindInfo/bindBankCardConfrim", signed("code", "10000", "msg", "绑卡成功"));
        QuickPayBindingBankCardsAPI.startActivity(host, "ORG1", "u1", privateKey, publicKey, 11);
        JK_QuickPayBindingBankCardsActivity screen = Robolectric.buildActivity(JK_QuickPayBindingBankCardsActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(() -> screen.userInfo != null && screen.bankList != null);

        screen.findViewById(R.id.select_bank_name).performClick();
        RecyclerView banks = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        // The dialog's RecyclerView has no children until it is measured and laid out, so
        // getChildAt(0) would return null without these two calls.
        banks.measure(1080, 1920);
        banks.layout(0, 0, 1080, 1920);
        banks.getChildAt(0).performClick();
        ((EditText) screen.findViewById(R.id.bank_card)).setText("6222021234567894");
        ((EditText) screen.findViewById(R.id.phone)).setText("13812345678");
        screen.findViewById(R.id.btn_register).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.user_login_sms_code) != null);
        assertEquals("quickPay", biz("/uppApi/bankBindInfo/addBindBankCard").get("bangkaType").getAsString());

        Dialog sms = ShadowDialog.getLatestDialog();
        ((EditText) sms.findViewById(R.id.user_login_sms_code)).setText("666666");
        sms.findViewById(R.id.text_ok).performClick();
        // Polls until the confirm reply has been handled and the screen is closing with its
        // result.
        waitFor(screen::isFinishing);
        JsonObject confirm = biz("/uppApi/bankBindInfo/bindBankCardConfrim");
        assertEquals("666666", confirm.get("smsCode").getAsString());
        assertEquals("TK1", confirm.get("tokenKey").getAsString());
        assertEquals("6222021234567894", confirm.get("bankCardNo").getAsString());
        assertEquals(11, shadowOf(screen).getResultCode());
        assertTrue(shadowOf(screen).getResultIntent().getStringExtra("resultJson").contains("绑卡成功"));
    }
}
