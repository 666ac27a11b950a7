/*
 * Date helpers. One builds an expiry label for December of the year ten years ahead. The other
 * reformats a time given either as epoch milliseconds or as a string it parses.
 */
package unnamed;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateUtils2 {
    
    // 获取有效期，这里是设置十年有效期
    public static String getExpiryDate() {//过期时间
        Calendar cl = Calendar.getInstance();
        // If the current year is Y, the result is Y+10 followed by 年12月. The month is fixed and
        // not read from the calendar.
        cl.add(Calendar.YEAR, 10);
        int YEAR = cl.get(Calendar.YEAR);
        return YEAR + "年12月";
    }
    
    /**
     * 功能描述：格式化时间
     **/
    public static String formatDate(String datetime, String resultFormat, String defaultFormat, long timeInMs) {
        long datetimeInt;
        String resultStr = null;
        // A nonzero timeInMs wins and datetime is ignored. Zero means datetime is parsed with
        // defaultFormat, or with yyyy-MM-dd HH:mm:ss when that format is empty or null.
        if (timeInMs != 0) {
            datetimeInt = timeInMs;
        } else {
            try {
                SimpleDateFormat date;
                if (!TextUtils.isEmpty(defaultFormat)) {
                    date = new SimpleDateFormat(defaultFormat);
                } else {
                    date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                }
                datetimeInt = date.parse(datetime).getTime();
            } catch (ParseException ex) {
                ex.printStackTrace();
                // A parse failure returns null, because resultStr is still unset here.
                return resultStr;
            }
        }
        SimpleDateFormat df = new SimpleDateFormat(resultFormat);
        resultStr = df.format(datetimeInt);
        return resultStr;
    }
    
}
