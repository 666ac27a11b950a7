/*
 * Handler that, on each message, moves the picker's scroll offset 10 pixels toward zero and
 * redraws; once the offset is within 10 it snaps to zero, cancels and clears the timer task, and
 * performs selection.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.alvoria.time.DatePickerView;

public class DatePickerScrollHandler extends Handler {

    public final DatePickerView picker;

    public DatePickerScrollHandler(DatePickerView picker){this.picker = picker;}

    @Override
    public void handleMessage(Message msg) {
        if (Math.abs(DatePickerView.getOffset(this.picker)) < 10.0f) {
            DatePickerView.setOffset(this.picker, 0.0f);
            // Because the task is set to null right after cancelling, a later message with a small
            // offset does not select again until a new timer task is set.
            if (DatePickerView.getTimerTask(this.picker) != null) {
                DatePickerView.getTimerTask(this.picker).cancel();
                DatePickerView.setTimerTask(this.picker, null);
                DatePickerView.performSelect(this.picker);
            }
        } else {
            // step the offset 10px back toward zero
            DatePickerView datePickerView = this.picker;
            // offset / |offset| gives the sign, so 25 becomes 15 and -25 becomes -15; this branch
            // only runs when |offset| is at least 10, so the division never divides by zero.
            DatePickerView.setOffset(datePickerView, DatePickerView.getOffset(datePickerView) - (DatePickerView.getOffset(this.picker) / Math.abs(DatePickerView.getOffset(this.picker))) * 10.0f);
        }
        this.picker.invalidate();
    }
}
