/*
 * Walks the wallet opening flow from the account form to no-card pay, reading each request the
 * stub received and each screen the app opened. The card data travels as an OpenWalletBean extra
 * into the form. Each later screen is reached through next from AppJobTest, which takes the
 * activity the previous one started. Replies are registered on mStub before the tap that needs
 * them, and settle waits on the last request of each step. The second test builds the no-card pay
 * screen alone and checks that a password mismatch is caught before any request is sent.
 */
package cn.gardarel.refuel.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;

import cn.gardarel.refuel.AppApplication;
import cn.gardarel.refuel.AppJobTest;
import cn.gardarel.refuel.R;
import cn.gardarel.refuel.ui.wallet.controller.OpenNoCardPayActivity;
import cn.gardarel.refuel.ui.wallet.controller.OpenWalletActivity;
import cn.gardarel.refuel.ui.wallet.controller.OpenWalletResultActivity;
import cn.gardarel.refuel.ui.wallet.controller.OpenWalletVerifyActivity;
import cn.gardarel.refuel.ui.wallet.model.OpenWalletBean;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendStub;

/**
 * Opening the wallet after the ID card step: the form shows what the card gave, sends the
 * account with the chosen occupation's id, the SMS step checks the code and the opening state, the
 * result page leads to no-card pay, whose sign-up signs with the SMS serial and sets the pay
 * password. Two passwords that differ stop the sign-up.
 */
public class OpenWalletTest extends AppJobTest {

    @Before
    public void setUp() throws Exception {
        AppApplication.getAppApplication().getConfig().setUserId("u-8");
    }

    /**
     * Parses the JSON body of the most recent request the stub received on that path.
     */
    private static JsonObject body(BackendStub stub, String path) {
        return JsonParser.parseString(stub.last(path).body).getAsJsonObject();
    }

    /**
     * Depth-first search of a view tree for the first NumberPicker; returns null when the tree
     * holds none.
     */
    private static NumberPicker wheel(View v) {
        if (v instanceof NumberPicker) return (NumberPicker) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                NumberPicker found = wheel(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void formVerifyResultThenNoCardPay() throws Exception {
        // Filled the way the upload step fills it; foreverFlag 1 marks the card as valid with no
        // end.
        OpenWalletBean card = new OpenWalletBean();
        card.setUserName("张三");
        card.setCustName("张三");
        card.setAddress("南京市玄武区");
        card.setCertNo("320102199001011234");
        card.setSignDate("2016-03-22");
        card.setForeverFlag(1);
        card.setValidityPeriod("9999-12-30");
        card.setMobileUserId("u-8");
        // The form reads the card from the "openWalletBean" extra.
        Intent intent = new Intent(AppApplication.getAppApplication(), OpenWalletActivity.class).putExtra("openWalletBean", card);
        OpenWalletActivity form = Robolectric.buildActivity(OpenWalletActivity.class, intent).setup().get();
        View root = form.getWindow().getDecorView();
        assertEquals("320102199001011234", text(root, R.id.ed_id_card_no));
        // With foreverFlag 1 the end of validity shows as "长期" instead of the validityPeriod
        // value.
        assertEquals("2016-03-22 至 长期", text(root, R.id.tv_validity_date));

        ((EditText) form.findViewById(R.id.ed_bank_card_no)).setText("6222000011112222");
        ((EditText) form.findViewById(R.id.ed_user_phone)).setText("13900001234");
        form.findViewById(R.id.layout_choose_profession).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Wheel value 2 is the third occupation; the request below is expected to carry its id as
        // 3, one above the wheel value.
        wheel(picker.getWindow().getDecorView()).setValue(2);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the UI work the dialog posted, so the chosen label is on screen before it is read.
        shadowOf(form.getMainLooper()).idle();
        assertEquals("公司员工", text(root, R.id.tv_profession));
        ((CheckBox) form.findViewById(R.id.cb_agreement)).setChecked(true);
        // The next button is checked as enabled only once the card, phone, occupation and
        // agreement are all filled in.
        assertTrue(form.findViewById(R.id.btn_open_wallet_next).isEnabled());
        form.findViewById(R.id.btn_open_wallet_next).performClick();
        // Waits on the open request, whose body is read right after.
        settle("/su-oil-app/icbc/account/open", mStub);
        JsonObject sent = body(mStub, "/su-oil-app/icbc/account/open");
        assertEquals(3, sent.get("occupation").getAsInt());
        assertEquals("6222000011112222", sent.get("bindMedium").getAsString());
        assertEquals("320102199001011234", sent.get("certNo").getAsString());
        // foreverFlag passes through from the bean unchanged.
        assertEquals(1, sent.get("foreverFlag").getAsInt());

        OpenWalletVerifyActivity verify = next(form, OpenWalletVerifyActivity.class);
        // Registered before the verify tap; appStatus 4 is the state the result page is expected
        // to show as success.
        mStub.reply("/su-oil-app/icbc/account/open/query", "{\"code\":200,\"data\":{\"appStatus\":4}}");
        ((EditText) verify.findViewById(R.id.ed_verify_code)).setText("654321");
        // Lets pending work from starting the verify screen finish before the tap.
        settle(null, mStub);
        verify.findViewById(R.id.btn_verify_now).performClick();
        settle("/su-oil-app/icbc/account/open/query", mStub);
        // The typed SMS code goes to the verify endpoint as smsScode, ahead of the open-state
        // query.
        assertEquals("654321", body(mStub, "/su-oil-app/icbc/account/scode/verify").get("smsScode").getAsString());
        // The confirm button of the dialog that follows the query leads on to the result page.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();

        OpenWalletResultActivity result = next(verify, OpenWalletResultActivity.class);
        assertEquals(View.VISIBLE, result.findViewById(R.id.layout_open_succ).getVisibility());
        // Code 1008 from the agreement check means no agreement yet, so the result page's button
        // should lead to no-card pay.
        mStub.reply("/su-oil-app/icbc/agreement/card/less/protocol/maintenance", "{\"code\":1008,\"msg\":\"未签约\"}");
        settle(null, mStub);
        result.findViewById(R.id.btn_again_open).performClick();
        settle("/su-oil-app/icbc/agreement/card/less/protocol/maintenance", mStub);

        OpenNoCardPayActivity noCard = next(result, OpenNoCardPayActivity.class);
        // The bank phone typed on the form reaches this screen and is masked as first three plus
        // last four digits.
        assertEquals("139****1234", text(noCard.getWindow().getDecorView(), R.id.tv_bank_reserved_phone));
        // The data value of this reply is the SMS serial, which the sign request must send back as
        // verifyCodeNo.
        mStub.reply("/su-oil-app/icbc/agreement/card/send/sms", "{\"code\":200,\"data\":\"VC-77\"}");
        noCard.findViewById(R.id.btn_send_msm).performClick();
        settle("/su-oil-app/icbc/agreement/card/send/sms", mStub);
        ((EditText) noCard.findViewById(R.id.ed_verify_code)).setText("112233");
        ((EditText) noCard.findViewById(R.id.et_payment_code)).setText("135790");
        ((EditText) noCard.findViewById(R.id.et_affirm_payment_code)).setText("135790");
        ((CheckBox) noCard.findViewById(R.id.cb_agreement)).setChecked(true);
        noCard.findViewById(R.id.btn_open_nocard_pay).performClick();
        // The sign request goes first and the pay password is set after it, so waiting on
        // editPayPassword covers both.
        settle("/su-oil-app/member/editPayPassword", mStub);
        sent = body(mStub, "/su-oil-app/icbc/agreement/card/sign");
        assertEquals("VC-77", sent.get("verifyCodeNo").getAsString());
        assertEquals("112233", sent.get("verifyCode").getAsString());
        assertEquals("135790", body(mStub, "/su-oil-app/member/editPayPassword").get("payPassword").getAsString());
        assertEquals("恭喜，开通成功", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_content));
    }

    @Test
    public void differentPasswordsStopTheSignUp() throws Exception {
        // Built directly with only the phone extra, so the screen is tested without the earlier
        // steps.
        Intent intent = new Intent(AppApplication.getAppApplication(), OpenNoCardPayActivity.class).putExtra("mobileNo", "13900001234");
        OpenNoCardPayActivity noCard = Robolectric.buildActivity(OpenNoCardPayActivity.class, intent).setup().get();
        ((EditText) noCard.findViewById(R.id.ed_verify_code)).setText("112233");
        ((EditText) noCard.findViewById(R.id.et_payment_code)).setText("135790");
        ((EditText) noCard.findViewById(R.id.et_affirm_payment_code)).setText("135799");
        ((CheckBox) noCard.findViewById(R.id.cb_agreement)).setChecked(true);
        noCard.findViewById(R.id.btn_open_nocard_pay).performClick();
        // Settled with no path, since no request is expected here.
        settle(null, mStub);
        assertEquals("两次支付密码不一致", ShadowToast.getTextOfLatestToast());
        // After a mismatch the confirm field is expected to be emptied, while the first password
        // stays as typed.
        assertEquals("", text(noCard.getWindow().getDecorView(), R.id.et_affirm_payment_code));
        // An empty request list shows that no signing was attempted.
        assertTrue(mStub.requests("/su-oil-app/icbc/agreement/card/sign").isEmpty());
    }
}
