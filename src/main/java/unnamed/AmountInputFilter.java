/*
 * Limits an amount field to digits and one decimal point, at most two digits after the point, no
 * digit typed after a lone 0, and a value of at most 900000. Each edit is checked against the text
 * it would produce. A rejected edit returns either an empty string, which drops the typed text, or
 * the replaced slice of the old text, which leaves the field as it was.
 */
package unnamed;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @desc 控制金额的输入过滤
 */
public class AmountInputFilter implements InputFilter {

    public Context context;
    public Pattern numberPattern;

    public AmountInputFilter(Context context) {
        this.context = context;
        // Matches any run of digits and points, including the empty run; matches() needs the whole
        // typed text to fit, so "1a" fails.
        numberPattern = Pattern.compile("([0-9]|\\.)*");
    }

    @Override
    public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) {
        String sourceText = src.toString();
        String destText = dst.toString();
        //验证删除等按键
        if (TextUtils.isEmpty(sourceText)) return "";
        Matcher matcher = numberPattern.matcher(src);
        if (destText.contains(".")) {
            if (!matcher.matches()) return "";

            // With a point already present, a typed point is dropped, so the amount holds at most
            // one point.
            if ((".").equals(src.toString())) return "";

            int index = destText.indexOf(".");
            // Counts the digits after the existing point; once the result would hold more than two,
            // the new text is dropped.
            int length = destText.length() - index - 1 - (dend - dstart) + sourceText.length();
            // Example: with text "12.34", the point at index 2 and "5" typed at the end (dstart =
            // dend = 5), the count is 5 - 2 - 1 - 0 + 1 = 3, so the edit is refused; typing before
            // the point (dstart <= index) is not limited here.
            if (dstart > index && length > 2) return dst.subSequence(dstart, dend);

        } else {
            if (!matcher.matches()) return "";

            // A point typed into an empty field is dropped, so the amount cannot start with one.
            if (".".equals(src.toString()) && TextUtils.isEmpty(destText)) return "";

            if (!(".").equals(src.toString())) {
                // When the text is exactly "0", anything but a point is dropped, so "0" can become
                // "0." but not "05".
                if ("0".equals(destText)) return "";
            }
        }

        //验证输入金额的大小，不超过900000
        double sumText;
        try {
            // Splices the typed text into the old text to get the value the edit would leave;
            // "89999" with "9" added at the end gives 899999 and passes, while one more "9" gives
            // 8999999 and is refused. Exactly 900000 still passes.
            sumText = Double.parseDouble(destText.substring(0, dstart) + sourceText + destText.substring(dend));
        } catch (NumberFormatException e) {
            // Text that does not parse, such as "1.2.3" from a paste, is refused by handing back
            // the replaced range, so the field stays unchanged.
            return dst.subSequence(dstart, dend);
        }
        if (sumText > 900000) return dst.subSequence(dstart, dend);
        return sourceText;
    }
}
