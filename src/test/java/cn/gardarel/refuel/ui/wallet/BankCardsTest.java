/*
 * Exercises the bank-card screens for member u-8 under Robolectric. The wallet opens the card
 * list, adding a card posts the binding and moves to SMS verification, and confirming the success
 * dialog makes the list request cards again. A short card number is rejected before any request,
 * and swiping a row open and tapping leads to an unbind confirmation. Card rows are checked
 * through firstCardNo, which lays out the list itself so its children exist. The stub's card reply
 * is changed between steps to match the list each step expects.
 */
package cn.gardarel.refuel.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.AppApplication;
import cn.gardarel.refuel.AppJobTest;
import cn.gardarel.refuel.R;
import cn.gardarel.refuel.ui.wallet.controller.BindBankCardActivity;
import cn.gardarel.refuel.ui.wallet.controller.BindCardVerifyActivity;
import cn.gardarel.refuel.ui.wallet.controller.MyBankCardsActivity;
import cn.gardarel.refuel.ui.wallet.controller.MyWalletActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Bank cards: the wallet's card button lists the bound cards (number masked); adding one
 * sends the card and reserved phone, the SMS step verifies the code with messageType 3, and the
 * success dialog's button makes the card list load again; a card swiped open is unbound through its
 * menu. A short card number stops the request.
 */
public class BankCardsTest extends AppJobTest {
    /**
     * The card-list path for u-8, which every test answers or swaps.
     */
    private static final String CARDS = "/su-oil-app/icbc/account/binding/query/u-8";

    @Before
    public void setUp() throws Exception {
        AppApplication.getAppApplication().getConfig().setUserId("u-8");
        // The member account and income-detail paths for u-8 get replies in every test, so screens
        // that load them are not left without an answer.
        mStub.reply("/su-oil-app/member/getMemAccountByMemberNo/u-8", "{\"code\":200,\"result\":{\"accountBalance\":\"0\"}}");
        mStub.reply("/su-oil-app/member/incomeExpenditureDetails/u-8", "{\"code\":200,\"result\":{\"total\":0,\"list\":[]}}");
    }

    /**
     * The list is measured and laid out at 720×1500 so the RecyclerView creates its rows. The
     * result joins the row count and the first row's masked number, e.g. "1 **** **** **** 2222".
     * The layout also gives the rows real bounds, which the swipe test relies on.
     */
    private static String firstCardNo(MyBankCardsActivity cards) {
        RecyclerView list = cards.findViewById(R.id.rv_my_bankcards);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1500);
        return list.getChildCount() + " " + text(list.getChildAt(0), R.id.tv_card_no);
    }

    @Test
    public void listAddVerifyAndReload() throws Exception {
        mStub.reply(CARDS, "{\"code\":200,\"data\":[{\"bindMedium\":\"6222000011112222\"}]}");
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        settle(null, mStub);
        wallet.findViewById(R.id.btn_mybankcard).performClick();
        MyBankCardsActivity cards = next(wallet, MyBankCardsActivity.class);
        settle(CARDS, mStub);
        // The 16-digit number is shown as three masked groups and its last four digits.
        assertEquals("1 **** **** **** 2222", firstCardNo(cards));

        cards.findViewById(R.id.btn_add_bankcard).performClick();
        BindBankCardActivity bind = next(cards, BindBankCardActivity.class);
        ((EditText) bind.findViewById(R.id.ed_bankcard_no)).setText("6222000033334444");
        ((EditText) bind.findViewById(R.id.ed_bank_reserved_phone)).setText("13900001234");
        settle(null, mStub);
        bind.findViewById(R.id.btn_add_bankcard_next).performClick();
        settle("/su-oil-app/icbc/account/binding", mStub);
        // The binding body carries the card number, the reserved phone and the member id as
        // mobileUserId.
        JsonObject sent = JsonParser.parseString(mStub.last("/su-oil-app/icbc/account/binding").body).getAsJsonObject();
        assertEquals("6222000033334444", sent.get("bindMedium").getAsString());
        assertEquals("13900001234", sent.get("mobileNo").getAsString());
        assertEquals("u-8", sent.get("mobileUserId").getAsString());

        BindCardVerifyActivity verify = next(bind, BindCardVerifyActivity.class);
        // The bind screen finishes as the verify screen opens, so going back skips it.
        assertTrue(bind.isFinishing());
        // The reserved phone keeps its first three and last four digits.
        assertEquals("139****1234", text(verify.getWindow().getDecorView(), R.id.tv_bank_reserved_phone));
        ((EditText) verify.findViewById(R.id.ed_verify_code)).setText("123456");
        settle(null, mStub);
        verify.findViewById(R.id.btn_add_bankcard_next).performClick();
        settle("/su-oil-app/icbc/account/scode/verify", mStub);
        sent = JsonParser.parseString(mStub.last("/su-oil-app/icbc/account/scode/verify").body).getAsJsonObject();
        assertEquals("123456", sent.get("smsScode").getAsString());
        // The SMS verify request carries messageType 3 along with the code.
        assertEquals(3, sent.get("messageType").getAsInt());

        // The reply is swapped before the dialog is confirmed, so the reload that follows returns
        // both cards.
        mStub.reply(CARDS, "{\"code\":200,\"data\":[{\"bindMedium\":\"6222000011112222\"},{\"bindMedium\":\"6222000033334444\"}]}");
        Dialog done = ShadowDialog.getLatestDialog();
        done.findViewById(R.id.btn_sure).performClick();
        // The verify screen finishes when the dialog's button is pressed. Idling the card screen's
        // looper then runs posted work, and the card list must be requested a second time.
        assertTrue(verify.isFinishing());
        shadowOf(cards.getMainLooper()).idle();
        assertTrue(mStub.await(CARDS, 2, 10000));
        settle(null, mStub);
        // After the reload there are two rows, and the first still ends in 2222.
        assertEquals("2 **** **** **** 2222", firstCardNo(cards));
    }

    @Test
    public void shortCardNumberIsNotSent() throws Exception {
        BindBankCardActivity bind = Robolectric.buildActivity(BindBankCardActivity.class).setup().get();
        ((EditText) bind.findViewById(R.id.ed_bankcard_no)).setText("622200003333");
        ((EditText) bind.findViewById(R.id.ed_bank_reserved_phone)).setText("13900001234");
        // The button stays disabled, but performClick still calls its listener. The toast and the
        // absence of a binding request come from that click.
        assertFalse(bind.findViewById(R.id.btn_add_bankcard_next).isEnabled());
        bind.findViewById(R.id.btn_add_bankcard_next).performClick();
        settle(null, mStub);
        assertEquals("请输入完整的卡号", ShadowToast.getTextOfLatestToast());
        assertTrue(mStub.requests("/su-oil-app/icbc/account/binding").isEmpty());
    }

    /**
     * The event has down and event times of 0 and no meta state, and it is dispatched to the given
     * view.
     */
    private static void touch(View v, int action, float x, float y) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void swipedCardIsUnbound() throws Exception {
        mStub.reply(CARDS, "{\"code\":200,\"data\":[{\"bindMedium\":\"6222000011112222\"},{\"bindMedium\":\"6222000033334444\"}]}");
        MyBankCardsActivity cards = Robolectric.buildActivity(MyBankCardsActivity.class).setup().get();
        settle(CARDS, mStub);
        // This call also lays the list out at 720 wide, so the rows have bounds for getBottom and
        // for the touches below.
        assertEquals("2 **** **** **** 2222", firstCardNo(cards));
        RecyclerView list = cards.findViewById(R.id.rv_my_bankcards);
        // The vertical middle of the first row, so every touch lands on that row.
        float y = list.getChildAt(0).getBottom() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, 600, y);
        // The row is dragged left from x 600 to x 100 in 50-pixel steps to swipe it open.
        for (int x = 550; x >= 100; x -= 50) {
            touch(list, MotionEvent.ACTION_MOVE, x, y);
        }
        touch(list, MotionEvent.ACTION_UP, 100, y);
        // A tap at x 700, near the right edge of the 720-wide list, is the tap that must open the
        // unbind confirm dialog.
        touch(list, MotionEvent.ACTION_DOWN, 700, y);
        touch(list, MotionEvent.ACTION_UP, 700, y);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
        settle("/su-oil-app/icbc/account/unBinding", mStub);
        JsonObject sent = JsonParser.parseString(mStub.last("/su-oil-app/icbc/account/unBinding").body).getAsJsonObject();
        // The unbind sends the first row's full number.
        assertEquals("6222000011112222", sent.get("bindMedium").getAsString());
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        // One row ending in 4444 is expected even though the card stub still answers with both
        // cards.
        assertEquals("1 **** **** **** 4444", firstCardNo(cards));
    }
}
