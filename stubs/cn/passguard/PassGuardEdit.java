// Stand-in for the PassGuard security-keyboard SDK's PassGuardEdit (cn.passguard), which no registry serves.
// The licence stays in force: setLicense accepts no licence, so the secure keyboard is never unlocked and
// the field yields no cipher and no MD5 (null). It is an ordinary EditText otherwise.
package cn.passguard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class PassGuardEdit extends EditText {

    /** Keyboard option: shuffle the keys on every press. */
    public static final int KEY_CHAOS_PRESS_KEY = 2;

    public PassGuardEdit(Context context) {
        super(context);
    }

    public PassGuardEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No licence is accepted by the stand-in: the keyboard stays locked. */
    public static boolean setLicense(String license) {
        return false;
    }

    public void setCipherKey(String key) {
    }

    public void setPublicKey(String key) {
    }

    public void setEccKey(String key) {
    }

    public void setMaxLength(int maxLength) {
    }

    public void setButtonPress(boolean press) {
    }

    public void useNumberPad(boolean numberPad) {
    }

    public void setReorder(int reorder) {
    }

    public void setInputRegex(String regex) {
    }

    public void setEncrypt(boolean encrypt) {
    }

    /** Without a licence there is no keyboard to set up. */
    public void initPassGuardKeyBoard() {
    }

    /** Without an unlocked keyboard there is no digest of the input. */
    public String getMD5() {
        return null;
    }
}
