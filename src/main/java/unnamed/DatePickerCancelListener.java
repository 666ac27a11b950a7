/*
 * Click handler that reads the helper's dialog through its static accessor and dismisses it; the
 * chosen month is never reported.
 */
package unnamed;

import android.view.View;

/**
 * 取消：关闭时间选择对话框，不回调
 */
public class DatePickerCancelListener implements View.OnClickListener {
    public final DatePickerDialogHelper helper;

    public DatePickerCancelListener(DatePickerDialogHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        DatePickerDialogHelper.getDialog(helper).dismiss();
    }
}
