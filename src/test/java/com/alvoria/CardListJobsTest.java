/*
 * Opens the bank card list through MyBankCardsListAPI against the stubbed backend, shows the one
 * replied card, then removes it through the row's delete button and the confirm dialog, checking
 * the list empties and the token and card number are sent. A second test starts the screen without
 * an org number and expects it to finish at once with a 90001 result and no request.
 */
package com.alvoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvoria.activity.JK_MyBankCardListActivity;
import com.alvoria.openapi.MyBankCardsListAPI;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The user's bank cards in the payment module (MyBankCardsListAPI) against the backend
 * stand-in: the list and removing a card, and the screen's check of its parameters.
 */
public class CardListJobsTest extends ModuleJobTest {

    @Test
    public void cardListShowsTheUsersCardsAndRemovesOne() throws Exception {
        // The card list arrives as a JSON string inside the signed reply; the tokenKey here is
        // what the delete request must echo.
        server.reply("/uppApi/bankBindInfo/getBankCardList", signed("code", "10000", "msg", "成功", "bankCardList",
                "[{\"bankCardNo\":\"6222001234567890\",\"bankName\":\"工商银行\",\"bankCardType\":\"1\",\"tokenKey\":\"T1\"}]"));
        server.reply("/uppApi/bankBindInfo/delBankCard", signed("code", "10000", "msg", "解绑成功"));
        MyBankCardsListAPI.StartActivity(host, "u1", "ORG1", privateKey, publicKey, 5);
        JK_MyBankCardListActivity screen = Robolectric.buildActivity(JK_MyBankCardListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        RecyclerView list = screen.findViewById(R.id.recycler_view_list);
        // The adapter is set only once the list has come back, so it serves as the wait condition.
        waitFor(() -> list.getAdapter() != null);
        assertEquals("u1", biz("/uppApi/bankBindInfo/getBankCardList").get("userId").getAsString());
        // Without a layout pass the list has no child views to read or click.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        TextView row = list.getChildAt(0).findViewById(R.id.wd_textView);
        assertTrue(row.getText().toString().startsWith("工商银行"));

        list.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        // Running the main looper lets the confirm dialog show before it is fetched.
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
    public void missingOrgNoEndsTheScreenWith90001AndSendsNothing() throws Exception {
        Intent intent = new Intent(host, JK_MyBankCardListActivity.class)
                .putExtra("userId", "u1").putExtra("private_key", privateKey).putExtra("public_Key", publicKey)
                .putExtra("resultCode", 5);
        // Only create() is run, since the parameter check ends the screen there.
        JK_MyBankCardListActivity screen = Robolectric.buildActivity(JK_MyBankCardListActivity.class, intent).create().get();

        assertTrue(screen.isFinishing());
        JsonObject result = JsonParser.parseString(shadowOf(screen).getResultIntent().getStringExtra("resultJson")).getAsJsonObject();
        assertEquals("90001", result.get("code").getAsString());
        assertEquals("机构号不能为空", result.get("msg").getAsString());
        // The short sleep gives any stray request time to reach the stub before asserting there
        // was none.
        Thread.sleep(200);
        assertTrue(server.requests.isEmpty());
    }
}
