/*
 * Confirm click handler: it formats the helper's current calendar as a year-month string, passes
 * it to the helper's listener, then dismisses the dialog.
 */
package unnamed;

import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 确定：把选中的年月（yyyy年MM月）交给回调，然后关闭对话框
 */
public class DatePickerConfirmListener implements View.OnClickListener {
    public final DatePickerDialogHelper helper;

    public DatePickerConfirmListener(DatePickerDialogHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        // The MM pattern pads the month to two digits, so month 3 is written as 03.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);
        // With no listener set, the choice is dropped but the dialog still closes.
        if (DatePickerDialogHelper.getListener(helper) != null) {
            DatePickerDialogHelper.getListener(helper).onDateSelected(format.format(DatePickerDialogHelper.getCurrentCalendar(helper).getTime()));
        }
        DatePickerDialogHelper.getDialog(helper).dismiss();
    }
}
