package cn.gardarel.refuel.view;

import android.text.method.ReplacementTransformationMethod;

/**
 * Shows the letters typed into a field in upper case; the field's text itself stays as typed.
 */
public class LowerCase2UpperCase extends ReplacementTransformationMethod {

    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}
