/*
 * Builds the output one character at a time from the trimmed input. Only characters in
 * U+4E00–U+9FA5 are looked up, using a format fixed to lowercase and toneless, and the first
 * reading is kept when several are returned. Anything else, or a character with no reading, is
 * appended unchanged.
 */
package cn.gardarel.refuel.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Turns Chinese text into toneless lower-case pinyin (via pinyin4j), one syllable per character;
 * other characters are kept as they are. Example: "南京" gives "nanjing", "A" gives "A".
 */
public class PinyinUtils {

    public static String getPingYin(String inputString) {
        // Null gives an empty string rather than throwing.
        if (inputString == null) {
            return "";
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder output = new StringBuilder();
        for (char c : inputString.trim().toCharArray()) {
            String[] syllables = null;
            if (Character.toString(c).matches("[\\u4E00-\\u9FA5]")) {
                try {
                    syllables = PinyinHelper.toHanyuPinyinStringArray(c, format);
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    // A format error falls back to appending the character itself.
                    syllables = null;
                }
            }
            if (syllables != null && syllables.length > 0) {
                // Takes the first of the readings pinyin4j returns for a character with several.
                output.append(syllables[0]);
            } else {
                output.append(c);
            }
        }
        return output.toString();
    }
}
