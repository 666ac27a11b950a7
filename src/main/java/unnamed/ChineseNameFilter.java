/*
 * Rejects any inserted text that is not made up entirely of CJK ideographs, periods or vertical
 * bars, so a name field keeps only those characters.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

import com.alvoria.activity.JK_BindingBankCardsActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

//过滤中文名中的英文和空格
public class ChineseNameFilter implements InputFilter {
    public final JK_BindingBankCardsActivity activity;

    public ChineseNameFilter(JK_BindingBankCardsActivity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Pattern chinesePattern = Pattern.compile("[.|\\u4e00-\\u9fa5]+");
        Matcher matcher = chinesePattern.matcher(source.toString());
        // An empty string discards the insertion and null accepts it. Deletions pass an empty
        // source, fail the match and still delete.
        if (!matcher.matches()) {
            return "";
        } else {
            return null;
        }
    }
}
