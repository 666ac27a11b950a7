/*
 * Screen where the user types a gift card code and binds it to their account. The field is
 * displayed in upper case, and a watcher regroups the text into blocks of four separated by
 * spaces, enabling the bind button only when the field holds 19 characters. Pressing the button
 * sends the code, with spaces removed and upper-cased, plus the user id to the presenter, which
 * answers through bindGiftCardSuccess or bindGiftCardFailed. On success a bus message is posted
 * and the screen closes.
 */
package cn.gardarel.refuel.ui.my.controller;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPActivity;
import cn.gardarel.refuel.ui.my.presenter.BindGiftCardPresenter;
import cn.gardarel.refuel.ui.my.view.IBindGiftCardView;
import cn.gardarel.refuel.utils.RxBus;
import cn.gardarel.refuel.utils.RxBusMessage;
import cn.gardarel.refuel.utils.ToastUitl;
import cn.gardarel.refuel.utils.UmTrackUtils;
import cn.gardarel.refuel.view.LowerCase2UpperCase;
import cn.gardarel.refuel.view.TitleView;

public class BindGiftCardActivity extends BaseMVPActivity<IBindGiftCardView, BindGiftCardPresenter> implements IBindGiftCardView {

    private EditText edtCardPwd;
    private Button btnBindCard;

    @Override
    protected BindGiftCardPresenter createPresenter() {
        return new BindGiftCardPresenter();
    }

    @Override
    public void bindGiftCardSuccess() {
        ToastUitl.showShort("绑定成功");
        // Notifies bus subscribers listening for message type 8 before this screen finishes.
        RxBus.getInstance().post(new RxBusMessage(8));
        finish();
    }

    @Override
    public void bindGiftCardFailed(String msg) {
        ToastUitl.showShort(msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_gift_card);

        initView();
        initData();
        UMCustomEvents();
    }

    public void UMCustomEvents(){ //友盟统计
        UmTrackUtils.umTrackHaveParameter(this, "index_bind_giftcard", "绑定礼品卡");
    }

    private void initView() {
        edtCardPwd = findViewById(R.id.edt_gift_card_pwd);
        btnBindCard = findViewById(R.id.btn_bind_card);
    }

    private void initData() {
        TitleView titleView = new TitleView(this, "");
        titleView.showBackButton().setBgColor(getResources().getColor(R.color.cFFFFFF));

        // A transformation method only changes how the text is drawn, so the stored text can still
        // hold lower case; that is why the click handler upper-cases it again.
        edtCardPwd.setTransformationMethod (new LowerCase2UpperCase());
        giftCardPwdInput(edtCardPwd);
        btnBindCard.setOnClickListener(view -> {
            // Removes the grouping spaces the watcher inserted, so "abcd efgh ijkl mnop" is sent
            // as "ABCDEFGHIJKLMNOP".
            appPresenter.bindGiftCard(edtCardPwd.getText().toString().replaceAll(" ","").toUpperCase(), mConfig.getTuyouUserId(), this);
        });
    }

    public void giftCardPwdInput(EditText edittext) {
        // 19 is 16 code characters plus the three grouping spaces.
        edittext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(19)});      //最大输入长度
        edittext.addTextChangedListener(new TextWatcher() {
            char space = ' ';
            int beforeTextLength = 0;
            int onTextLength = 0;
            // Set in onTextChanged when a regroup is due and read in afterTextChanged; it also
            // stops the watcher's own setText call from regrouping its output.
            boolean isChanged = false;
            int location = 0;// 记录光标的位置
            private char[] tempChar;
            // Copy of the current text, cleared before every change and refilled in onTextChanged.
            private StringBuffer buffer = new StringBuffer();
            // Number of spaces before the edit, used to move the caret past spaces added by
            // regrouping.
            int spaceNumberB =0;
            private CharSequence beforeChar;
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onTextLength = s.length();
                buffer.append(s.toString());
                // Skips regrouping when the length did not change, when the text has three
                // characters or fewer, or when the call comes from the watcher's own setText; in
                // that last case it clears the flag so the nested afterTextChanged does no
                // regrouping.
                if (onTextLength == beforeTextLength || onTextLength <= 3 || isChanged) {
                    isChanged = false;
                    return;
                }
                isChanged = true;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                beforeTextLength = s.length();
                if (buffer.length() > 0) {
                    buffer.delete(0, buffer.length());
                }
                spaceNumberB = 0;
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == ' ') {
                        spaceNumberB++;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isChanged) {
                    // The caret position is read before the text is replaced, since setText moves
                    // it.
                    location = edittext.getSelectionEnd();
                    int index = 0;
                    // Removes every space; index only advances when nothing was deleted, so
                    // adjacent spaces are all removed.
                    while (index < buffer.length()) {
                        if (buffer.charAt(index) == space) {
                            buffer.deleteCharAt(index);
                        } else {
                            index++;
                        }
                    }

                    index = 0;
                    int spaceNumberC = 0;
                    while (index < buffer.length()) {
                        // Each inserted space shifts the rest right and index then steps past it,
                        // so checking positions 4, 9 and 14 puts a space after every four
                        // characters: "ABCDEFGHIJKLMNOP" becomes "ABCD EFGH IJKL MNOP" (19 long).
                        if (index==4||index==9||index==14) {
                            buffer.insert(index, space);
                            spaceNumberC++;
                        }
                        index++;
                    }

                    // Typing the fifth character, e.g. "ABCDE" with the caret at 5, turns 0 spaces
                    // into 1, so the caret moves to 6, the end of "ABCD E".
                    if (spaceNumberC > spaceNumberB) {
                        location += (spaceNumberC - spaceNumberB);
                    }

                    tempChar = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), tempChar, 0);
                    String str = buffer.toString();
                    // Clamped to the text range so setSelection gets a valid offset.
                    if (location > str.length()) {
                        location = str.length();
                    } else if (location < 0) {
                        location = 0;
                    }

                    // This fires the watcher again while isChanged is still true, which the guard
                    // in onTextChanged turns into a no-op.
                    edittext.setText(str);
                    Editable etable = edittext.getText();
                    Selection.setSelection(etable, location);
                    isChanged = false;
                    // Only a full 16-character code with its three spaces enables binding.
                    if (str.length() == 19) {
                        btnBindCard.setEnabled(true);
                    }else {
                        btnBindCard.setEnabled(false);
                    }
                }
                // Runs on every change, including the nested one from setText; an empty field uses
                // the smaller size.
                if(TextUtils.isEmpty(s.toString())){
                    edittext.setTextSize(15);
                }else{
                    edittext.setTextSize(18);
                }
            }
        });
    }

}
