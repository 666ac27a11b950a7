/*
 * Two unrelated helpers: one turns a day number into a Chinese weekday character, and the others
 * hide or show the soft keyboard for an EditText. Both keyboard methods do nothing when the
 * context or the field is null.
 */
package cn.gardarel.refuel.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 星期名称和软键盘
 */
public class AppUtils {
    /**
     * Index 0 and index 7 both map to 日, so Sunday works whether callers count it as 0 or 7.
     */
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六", "日"};

    /** 1-7 依次为"一"到"日"（0也为"日"），跟在"每周"后；其他值返回空串 */
    public static String getDayOfWeek(int day) {
        // Accepts 0 to 7 inclusive; 8 or -1 gives an empty string rather than throwing.
        if (day < 0 || day >= WEEK_DAYS.length) {
            return "";
        }
        return WEEK_DAYS[day];
    }

    public static void hideSoftInputMethod(Context context, EditText editText) {
        if (context == null || editText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static void showSoftInputMethod(Context context, EditText editText) {
        if (context == null || editText == null) {
            return;
        }
        // The field has to be focusable and focused before showSoftInput, which otherwise has no
        // focused view to attach the keyboard to.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
