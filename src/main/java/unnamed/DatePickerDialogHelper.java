package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alvoria.R;
import com.alvoria.time.DatePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * 自定义的时间選擇對話框
 */

public class DatePickerDialogHelper {
    public Context context;
    public OnDateSelectListener listener;

    public boolean valid;//設定是否有效
    public boolean multiYear;//時問選擇器是否多個年份
    public boolean singleYearMultiMonth;//時問選擇器是否使用单个年份多个月份

    public Calendar currentCalendar; // Tracks current selection（当前选择时间）
    public Calendar startCalendar; // Start date (yyyy年MM月)（开始时间）
    public Calendar endCalendar; // End date (yyyy年MM月)（结束时间）
    public int minYear, minMonth;//开始 年、月
    public int maxYear, maxMonth;
    /**
     * 1 + 2 = 3, so both the HOUR and MINUTE flags are set.
     */
    public int unitFlags = TimeUnit2.HOUR.value + TimeUnit2.MINUTE.value;//记录最小选择单位

    public Dialog dialog;
    public TextView cancelView, confirmView;
    public DatePickerView yearPicker, monthPicker;
    public ArrayList<String> yearItems, monthItems, dayItems, hourItems, minuteItems;
    /**
     * Callback interface when a date is selected.
     * 选择某个日期时的回调接口。
     */
    public interface OnDateSelectListener {
        void onDateSelected(String selectedDate);
    }

    /**
     * 功能：设置时间单位
     */
    public enum TimeUnit2 {
        HOUR(1),
        MINUTE(2);

        public int value;

        TimeUnit2(int value) {
            this.value = value;
        }
    }

    /**
     * Constructor.
     * 构造函数
     * @param context   上下文
     * @param listener  回调
     * @param startDate 开始时间（yyyy年MM月）
     * @param endDate   结束时间（yyyy年MM月）
     */
    public DatePickerDialogHelper(Context context, OnDateSelectListener listener, String startDate, String endDate) {
        // If either date fails strict parsing, valid stays false and no dialog or views are
        // created, so every later public call returns early.
        if (isValidDate(startDate, "yyyy年MM月") && isValidDate(endDate, "yyyy年MM月")) {
            valid = true; // Mark validity（标记是否有效）
            this.context = context;
            this.listener = listener;
            this.currentCalendar = Calendar.getInstance();
            this.startCalendar = Calendar.getInstance();
            this.endCalendar = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);
            try {
                startCalendar.setTime(dateFormat.parse(startDate));
                endCalendar.setTime(dateFormat.parse(endDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            initDialog();
            bindViews();
        }
    }
    /**
     * Parse and extract date/time parts.
     * 解析算出日期.
     */
    public final void initDates() {//（解析日期）
        minYear = startCalendar.get(Calendar.YEAR);
        minMonth = startCalendar.get(Calendar.MONTH) + 1;
        maxYear = endCalendar.get(Calendar.YEAR);
        maxMonth = endCalendar.get(Calendar.MONTH) + 1;
        // Decides the mode: several years, one year with several months, or neither, which leaves
        // the lists empty.
        multiYear = minYear != maxYear;//起始年不相等（多年）
        singleYearMultiMonth = !multiYear && (minMonth != maxMonth);//起始年相等（单个年份），但是起始月不相等

        // The selection starts at the start month.
        currentCalendar.setTime(startCalendar.getTime());
    }
    /**
     * Fill predefined lists based on selected mode.
     * 根据所选模式填写预定义列表。
     */
    public final void fillDateLists() {//（填充日期列表）
        clearLists();//清空数据
        if (multiYear) {//是相隔几年
            for (int y = minYear; y <= maxYear; y++) yearItems.add(String.valueOf(y) + "年");
            // In multi-year mode the first year's months lack the "月" suffix, unlike the lists
            // built elsewhere.
            for (int m = minMonth; m <= 12; m++) monthItems.add(formatTwoDigits(m));
        } else if (singleYearMultiMonth) {//同一年但不同月
            yearItems.add(String.valueOf(minYear) + "年");
            for (int m = minMonth; m <= maxMonth; m++) monthItems.add(formatTwoDigits(m) + "月");
        }
        applyDataToPickers();//（将填充的日期传递到选取器）
    }

    public final void bindViews() {//获取视图
        yearPicker = (DatePickerView) dialog.findViewById(R.id.year_pv);
        monthPicker = (DatePickerView) dialog.findViewById(R.id.month_pv);
        cancelView = (TextView) dialog.findViewById(R.id.tv_cancle);
        confirmView = (TextView) dialog.findViewById(R.id.tv_select);


        cancelView.setOnClickListener(new DatePickerCancelListener(this));
        confirmView.setOnClickListener(new DatePickerConfirmListener(this));
    }
    /**
     * Bind data to pickers and reset to default selection.
     * 将数据绑定到选取器，并重置为默认选择。
     */
    public final void applyDataToPickers() {//将时间传递给选择器
        yearPicker.setData(yearItems);
        monthPicker.setData(monthItems);
        // Both pickers reset to the first item after new data is set.
        yearPicker.setSelected(0);
        monthPicker.setSelected(0);
        updateScrollable();

    }
    /**
     * Rebuild the monthItems list based on the selected year.
     * 根据选定的年份重新构建monthItems列表。
     */
    public final void updateMonthsForYear() {//根据所选年份更新月份
        monthItems.clear();
        int selectedYear = currentCalendar.get(Calendar.YEAR);
        // The first year is checked first, so when it is also the last year, months end at 12.
        if (selectedYear == minYear){//选择的日期是开始日期 月份不能小于开始月
            for (int m = minMonth; m <= 12; m++) monthItems.add(formatTwoDigits(m) + "月");
        } else if (selectedYear == maxYear) {//选择的日期是结束日期 月份不能大于结束月
            for (int m = 1; m <= maxMonth; m++) monthItems.add(formatTwoDigits(m) + "月");
        } else {
            for (int m = 1; m <= 12; m++) monthItems.add(formatTwoDigits(m) + "月");
        }//其它 月份是1到12月
        // The calendar month follows the first item shown, e.g. "04月" sets MONTH to 3.
        currentCalendar.set(Calendar.MONTH, Integer.parseInt(monthItems.get(0).substring(0, monthItems.get(0).indexOf("月"))) - 1);
        monthPicker.setData(monthItems);
        monthPicker.setSelected(0);
    }
    /**
     * Format number as two digits (e.g., 7 → "07").
     * 将数字格式化为两位数（例如，7到“07”）。
     */
    public final String formatTwoDigits(int value) { //格式化数据
        // 7 gives "07" and 12 gives "12".
        return value < 10 ? "0" + String.valueOf(value) : String.valueOf(value);
    }
    /**
     * Enable or disable scrolling on pickers based on item count.
     * 根据项目数启用或禁用滚动。
     */
    public final void updateScrollable() { //更新滚动
        // A picker with one item or none cannot scroll.
        yearPicker.setCanScroll(yearItems.size() > 1);
        monthPicker.setCanScroll(monthItems.size() > 1);
    }
    /**
     * Clear all data lists (init if needed).
     * 清除所有数据列表（如果需要，初始化）。
     */
    public final void clearLists() {//清空数据
        // Lists are created lazily the first time, then emptied on every call.
        if (yearItems == null) yearItems = new ArrayList<>();
        if (monthItems == null) monthItems = new ArrayList<>();
        if (dayItems == null) dayItems = new ArrayList<>();
        if (hourItems == null) hourItems = new ArrayList<>();
        if (minuteItems == null) minuteItems = new ArrayList<>();
        yearItems.clear();
        monthItems.clear();
        dayItems.clear();
        hourItems.clear();
        minuteItems.clear();
    }
    /**
     * Create and configure the dialog.
     * 创建并配置对话框。
     */
    public final void initDialog() {//创建对话框
        if (dialog == null) {
            dialog = new Dialog(context, R.style.time_dialog);
            dialog.setCancelable(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉对话框标题
            dialog.setContentView(R.layout.custom_date_picker);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);//（底部展示）
            // Cancelable is false, so Back does not close the dialog, but a touch outside it does.
            dialog.setCanceledOnTouchOutside(true);
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(dm);
            window.setWindowAnimations(R.style.PopWindowAnimStyle);
            WindowManager.LayoutParams lp = window.getAttributes();
            // The dialog spans the full screen width.
            lp.width = dm.widthPixels;
            window.setAttributes(lp);
        }
    }
    /**
     * Bind scroll listeners to update calendar data.
     * 绑定滚动侦听器以更新日历数据。
     */
    public final void bindListeners() {//监听时间选择器
        yearPicker.setOnSelectListener(new YearSelectListener(this));
        monthPicker.setOnSelectListener(new MonthSelectListener(this));

    }
    public static Dialog getDialog(DatePickerDialogHelper helper) { return helper.dialog; }

    public static Calendar getCurrentCalendar(DatePickerDialogHelper helper) { return helper.currentCalendar; }

    public static OnDateSelectListener getListener(DatePickerDialogHelper helper) { return helper.listener; }

    public static void refreshMonths(DatePickerDialogHelper helper) { helper.updateMonthsForYear(); }


    /**
     * Show the picker with a default selected date.
     * 用默认选定日期显示选取器。
     * @param selectedDate 初选时间（yyyy年MM月）
     */
    public void show(String selectedDate) {
        if (!valid) return;
        if (isValidDate(selectedDate, "yyyy年MM月")) {
            // An empty or reversed range shows nothing, but valid stays true.
            if (startCalendar.getTime().getTime() >= endCalendar.getTime().getTime()) {
                return;
            }
            valid = true; // Mark validity
            initDates();//（解析日期）
            fillDateLists();//（填充日期列表）
            // Listeners are set after the data is set, so filling the pickers does not fire
            // selection callbacks.
            bindListeners();//一定要在setData()以显示true是以后（监听时间选择器）
            setSelectedDate(selectedDate);
            dialog.show();
        } else {
            // A malformed selected date makes the helper invalid for every later call.
            valid = false; // Mark invalid
        }
    }

    /**
     * Enable or disable infinite scrolling.
     * 启用或禁用无限滚动。
     *
     * @param isLoop true to allow looping (循环) = [true:允许无限滚动；false:禁止无限滚动];
     */
    public void setLoop(boolean isLoop) {//（无限循环）
        if (!valid) return;
        yearPicker.setIsLoop(isLoop);
        monthPicker.setIsLoop(isLoop);
    }
    /**
     * Set the currently selected date (must be within range).
     * 设置当前所选日期（必须在范围内）。
     * @param selectedDate 选定当前时间（yyyy年MM月）
     */
    public void setSelectedDate(String selectedDate) {//（设置选定日期）
        if (valid) {
            // Takes the text before the first space. Substrings 0-4 and 5-7 are the year and month
            // digits of "yyyy年MM月".
            String datePart = selectedDate.split(" ")[0];// 提取日期部分

            // Index 8 is past the end of a "yyyy年MM月" string, so this substring throws for that
            // format.
            Log.d("tttt", datePart.substring(0, 4) + "," + datePart.substring(5, 7) + "," + datePart.substring(8, datePart.length()));
            yearPicker.setSelected(datePart.substring(0, 4) + "年");

            // The year is set before the month list is rebuilt, because the bounds depend on it.
            currentCalendar.set(Calendar.YEAR, Integer.parseInt(datePart.substring(0, 4)));
            monthItems.clear();
            int selectedYear = currentCalendar.get(Calendar.YEAR);
            if (selectedYear == minYear){//选择的日期是开始日期 月份不能小于开始月
                for (int m = minMonth; m <= (selectedYear == maxYear ? maxMonth : 12); m++) monthItems.add(formatTwoDigits(m) + "月");
            } else if (selectedYear == maxYear) {//选择的日期是结束日期 月份不能大于结束月
                for (int m = 1; m <= maxMonth; m++) monthItems.add(formatTwoDigits(m) + "月");
            } else {
                for (int m = 1; m <= 12; m++) monthItems.add(formatTwoDigits(m) + "月");
            }
            monthPicker.setData(monthItems);
            monthPicker.setSelected(datePart.substring(5, 7) + "月");
            // For example, "2023年05月" sets MONTH to 4.
            currentCalendar.set(Calendar.MONTH, Integer.parseInt(datePart.substring(5, 7)) - 1);
            dayItems.clear();
            // Runs only when the helper is valid, so the pickers already exist.
            updateScrollable();
        }
    }
    /**
     * Validate if the input date string matches the given format.
     * 验证输入日期字符串是否匹配给定格式。
     */
    public final boolean isValidDate(String dateStr, String pattern) { //判断时间是否有效
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
        try {
            // Strict parsing rejects out-of-range values such as month 13 instead of rolling them
            // over.
            sdf.setLenient(false);
            sdf.parse(dateStr);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

}
