/*
 * Follows a recharge from the mine tab through the amount screen, the confirm screen, card choice
 * and password entry to the success screen, all answered by stubbed paths for member m-7. Amounts
 * typed in yuan are checked in the JSON sent to recharge/order in fen. The chosen card is handed
 * back to the confirm screen by replaying the chooser's result.
 */
package cn.gardarel.refuel.ui.recharge.controller;

import static cn.gardarel.refuel.ui.gas.controller.RefuelJobTest.P;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.AppApplication;
import cn.gardarel.refuel.AppJobTest;
import cn.gardarel.refuel.R;
import cn.gardarel.refuel.ui.gas.controller.RefuelJobTest;
import cn.gardarel.refuel.ui.home.controller.PayPwdInputLayout;
import cn.gardarel.refuel.ui.main.MainActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * From the mine tab's member row, recharge 200 yuan at a 5 % gift tier, pick a bound card,
 * pay with the password; the order goes out in fen and the success screen shows what was credited.
 */
public class RechargeJobTest extends AppJobTest {

    @Before
    public void setUp() throws Exception {
        AppApplication.getAppApplication().getConfig().setUserId("m-7");
        AppApplication.getAppApplication().getConfig().setAgreementStatu(true);
    }

    @Test
    public void rechargeWithACard() throws Exception {
        // This reply and the card list are not passed through ok(), so their single quotes are
        // replaced with double quotes here.
        mStub.reply(P + "icbc/account/m-7/info", "{'code':200,'data':{'userStatus':1,'hasOpenPayment':1,'hasOpenEpay':1}}".replace('\'', '"'));
        // Tier T1 is activityType 1, a proportional gift. Its range is 10000 to 100000 fen, 100 to
        // 1000 yuan, and its proportion is 5. A 200-yuan recharge, 20000 fen, falls inside it.
        mStub.reply(P + "recharge/section/list/m-7", ok("[{'id':'T1','activityType':1,'rechargeAmountMin':'10000','rechargeAmountMax':'100000','proportion':'5'}]"));
        mStub.reply(P + "icbc/account/binding/query/m-7", "{'code':200,'data':[{'bankTp':'储蓄卡','bindMedium':'6222000011112222'}]}".replace('\'', '"'));
        mStub.reply(P + "recharge/order", ok("{'rechargeNo':'R-1','status':2,'rechargeAmount':'20000','rechargeGiveAmount':'1000','totalRechargeAmount':'21000'}"));
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.linearLayoutMainMine).performClick();
        // The wait holds until the mine tab's member row exists, since it only appears after the
        // tab is shown.
        waitFor(() -> main.findViewById(R.id.rl_mine_crown) != null);
        main.findViewById(R.id.rl_mine_crown).performClick();
        Activity recharge = Robolectric.buildActivity(RechargeActivity.class, waitForStart(RechargeActivity.class)).setup().get();
        // The strategy block becomes visible once the tier list has loaded. Typing before then
        // would find no tier to apply.
        waitFor(() -> recharge.findViewById(R.id.ll_recharge_strategy).isShown());
        ((EditText) recharge.findViewById(R.id.edt_recharge_money)).setText("200");
        // 200 × 5 % = 10, shown as "¥10.00".
        assertEquals("¥10.00", text(recharge, R.id.tv_give_money));
        // 200 + 10 gives "¥210.00".
        assertEquals("¥210.00", text(recharge, R.id.tv_actural_money));
        freshStatics();
        recharge.findViewById(R.id.btn_recharge_next).performClick();

        Activity confirm = Robolectric.buildActivity(RechargeConfirmActivity.class, waitForStart(RechargeConfirmActivity.class)).setup().get();
        // The confirm screen shows the amount as typed, "¥ 200", not in fen.
        assertEquals("¥ 200", text(confirm, R.id.tv_recharge_money));
        freshStatics();
        confirm.findViewById(R.id.ll_choose_bankcard).performClick();
        Intent pick = waitForStart(ChooseBankCardActivity.class);
        Activity cards = Robolectric.buildActivity(ChooseBankCardActivity.class, pick).setup().get();
        RecyclerView list = cards.findViewById(R.id.rv_my_bankcards);
        waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        // The chooser's result code and intent are passed to the confirm screen as its activity
        // result, because the two activities were built separately.
        shadowOf(confirm).receiveResult(pick, shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
        // The 16-digit card number is shown with only its first and last four digits.
        assertEquals("6222 **** **** 2222", text(confirm, R.id.tv_recharge_cardno));
        freshStatics();
        // The success screen is expected once the six-digit password is typed into the dialog,
        // with no further click.
        confirm.findViewById(R.id.btn_recharge).performClick();
        ((PayPwdInputLayout) ShadowDialog.getLatestDialog().findViewById(R.id.layout_pay_pwd_input)).getEditText().setText("135790");

        Activity done = Robolectric.buildActivity(RechargeSuccActivity.class, waitForStart(RechargeSuccActivity.class)).setup().get();
        JsonObject sent = JsonParser.parseString(mStub.last(P + "recharge/order").body).getAsJsonObject();
        // 200 yuan is sent as 20000 fen.
        assertEquals(20000, sent.get("rechargeAmount").getAsLong());
        // The 10-yuan gift is sent as 1000 fen.
        assertEquals(1000, sent.get("giveAmount").getAsLong());
        // 20000 + 1000 = 21000 fen.
        assertEquals(21000, sent.get("balanceAmount").getAsLong());
        // The card number is sent unmasked.
        assertEquals("6222000011112222", sent.get("cardNo").getAsString());
        assertEquals("m-7", sent.get("memberNo").getAsString());
        // The success screen shows the reply's totalRechargeAmount 21000 as "210.00".
        assertEquals("210.00", text(done, R.id.tv_balance));
    }
}
