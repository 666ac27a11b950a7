/*
 * Month picker callback that writes the chosen month into the date helper's shared current
 * calendar.
 */
package unnamed;

import java.util.Calendar;

import com.alvoria.time.DatePickerView;

public class MonthSelectListener implements DatePickerView.OnSelectListener {//OnSelectListener 代表一个接口
    public final DatePickerDialogHelper owner;

    public MonthSelectListener(DatePickerDialogHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onSelect(String text) {
        // The day is set to 1 first so a late day cannot roll the month over. For example, 31
        // January moved to February would become early March.
        DatePickerDialogHelper.getCurrentCalendar(owner).set(Calendar.DAY_OF_MONTH, 1);
        // Text such as "03月" parses to 3 and is stored as 2, because Calendar months start at 0.
        DatePickerDialogHelper.getCurrentCalendar(owner).set(Calendar.MONTH, Integer.parseInt(text.substring(0, text.indexOf("月"))) - 1);
    }
}
