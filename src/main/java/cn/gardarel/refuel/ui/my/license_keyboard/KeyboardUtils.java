package cn.gardarel.refuel.ui.my.license_keyboard;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.utils.RxBus;

/**
 * Drives the activity's plate keyboard (keyboard_view) for a plate split into a province
 * TextView and a number EditText: a province key fills the province and switches to letters,
 * letter and digit keys go into the number at its cursor (7 at most), the delete key removes the
 * character before the cursor, the done key closes the keyboard. Opening and closing post a
 * KeyboardEvent on RxBus and tell the OnShowListener.
 */
public class KeyboardUtils implements KeyboardView.OnKeyboardActionListener {

    public interface OnShowListener {
        void onShow(boolean status);
    }

    private final Activity mActivity;
    private final EditText mEditText;
    private final TextView mProvinceTv;
    private final MyKeyBoardView mKeyboardView;
    private final PlateKeyboards mKeyboards;
    private OnShowListener mOnShowListener;

    public KeyboardUtils(Activity activity, EditText editText, TextView provinceTv) {
        mActivity = activity;
        mEditText = editText;
        mProvinceTv = provinceTv;
        mKeyboards = new PlateKeyboards(activity);
        mKeyboardView = activity.findViewById(R.id.keyboard_view);
        mKeyboardView.setKeyboard(mKeyboards.letters);
        mKeyboardView.setOnKeyboardActionListener(this);
        mEditText.setShowSoftInputOnFocus(false);
    }

    public void setOnShowListener(OnShowListener listener) {
        mOnShowListener = listener;
    }

    /**
     * true: letters and digits; false: provinces.
     */
    public void changeKeyboard(boolean isNumber) {
        mKeyboardView.setKeyboard(isNumber ? mKeyboards.letters : mKeyboards.province);
    }

    public void showKeyboard() {
        if (mKeyboardView.getVisibility() != View.VISIBLE) {
            mKeyboardView.setVisibility(View.VISIBLE);
            RxBus.getInstance().post(new KeyboardEvent(KeyboardEvent.TYPE_SHOW));
            if (mOnShowListener != null) {
                mOnShowListener.onShow(true);
            }
        }
    }

    public void hideKeyboard() {
        if (mKeyboardView.getVisibility() == View.VISIBLE) {
            mKeyboardView.setVisibility(View.GONE);
            RxBus.getInstance().post(new KeyboardEvent(KeyboardEvent.TYPE_HIDE));
            if (mOnShowListener != null) {
                mOnShowListener.onShow(false);
            }
        }
    }

    public boolean isShow() {
        return mKeyboardView.getVisibility() == View.VISIBLE;
    }

    /**
     * Closes the system keyboard, so that only the plate keyboard shows.
     */
    public void hideSoftInputMethod() {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        Editable editable = mEditText.getText();
        int start = Math.max(0, mEditText.getSelectionStart());
        if (primaryCode == PlateKeyboards.KEY_DONE) {
            hideKeyboard();
        } else if (primaryCode == PlateKeyboards.KEY_DELETE) {
            if (editable.length() > 0 && start > 0) {
                editable.delete(start - 1, start);
            }
        } else if (mKeyboardView.getKeyboard() == mKeyboards.province) {
            mProvinceTv.setText(String.valueOf((char) primaryCode));
            changeKeyboard(true);
        } else if (editable.length() < PlateKeyboards.MAX_NUMBER_LENGTH) {
            editable.insert(start, String.valueOf((char) primaryCode));
        }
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
