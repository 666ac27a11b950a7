/*
 * Year picker callback that stores the chosen year in the date helper's current calendar and then
 * rebuilds the month list for that year.
 */
package unnamed;

import java.util.Calendar;

import com.alvoria.time.DatePickerView;

/**
 * OnSelectListener：接口
 **/
public class YearSelectListener implements DatePickerView.OnSelectListener {
    public final DatePickerDialogHelper owner;

    public YearSelectListener(DatePickerDialogHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onSelect(String text) {
        // Text such as "2021年" is cut at 年, and the part before it is parsed as the year 2021.
        DatePickerDialogHelper.getCurrentCalendar(owner).set(Calendar.YEAR, Integer.parseInt(text.substring(0, text.indexOf("年"))));
        // The months are refreshed only after the year is set, because the refresh reads the year
        // back from the calendar to choose the month range.
        DatePickerDialogHelper.refreshMonths(owner);
    }
}
