package cn.gardarel.refuel.ui.my.license_keyboard;

import android.app.Activity;
import android.inputmethodservice.KeyboardView;
import android.view.View;

import android.widget.TextView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.utils.RxBus;

/**
 * Drives the activity's plate keyboard (keyboard_view) for a whole plate shown in one TextView:
 * the first character comes from the province keys, the rest (7 at most) from the letter and
 * digit keys; deleting back to empty brings the provinces back. The keyboard opens at once and
 * again on a tap of the TextView; the done key closes it. Each change posts a KeyboardEvent on
 * RxBus.
 */
public class TvKeyboardUtils implements KeyboardView.OnKeyboardActionListener {

    private final TextView mTextView;
    private final MyKeyBoardView mKeyboardView;
    private final PlateKeyboards mKeyboards;

    public TvKeyboardUtils(Activity activity, TextView textView) {
        mTextView = textView;
        mKeyboards = new PlateKeyboards(activity);
        mKeyboardView = activity.findViewById(R.id.keyboard_view);
        mKeyboardView.setOnKeyboardActionListener(this);
        mTextView.setOnClickListener(v -> showKeyboard());
        showKeyboard();
    }

    private void chooseKeyboard() {
        mKeyboardView.setKeyboard(mTextView.length() == 0 ? mKeyboards.province : mKeyboards.letters);
    }

    public void showKeyboard() {
        chooseKeyboard();
        mKeyboardView.setVisibility(View.VISIBLE);
        RxBus.getInstance().post(new KeyboardEvent(KeyboardEvent.TYPE_SHOW));
    }

    public void hideKeyboard() {
        mKeyboardView.setVisibility(View.GONE);
        RxBus.getInstance().post(new KeyboardEvent(KeyboardEvent.TYPE_HIDE));
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        String text = mTextView.getText().toString();
        if (primaryCode == PlateKeyboards.KEY_DONE) {
            hideKeyboard();
            return;
        } else if (primaryCode == PlateKeyboards.KEY_DELETE) {
            if (text.isEmpty()) {
                return;
            }
            mTextView.setText(text.substring(0, text.length() - 1));
        } else if (text.length() < PlateKeyboards.MAX_NUMBER_LENGTH + 1) {
            mTextView.setText(text + (char) primaryCode);
        } else {
            return;
        }
        chooseKeyboard();
        RxBus.getInstance().post(new KeyboardEvent(KeyboardEvent.TYPE_INPUT));
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
