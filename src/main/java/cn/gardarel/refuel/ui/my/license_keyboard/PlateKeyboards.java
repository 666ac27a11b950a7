package cn.gardarel.refuel.ui.my.license_keyboard;

import android.content.Context;
import android.inputmethodservice.Keyboard;

import cn.gardarel.refuel.R;

/**
 * The two key sets of the plate keyboards: provinces (one Chinese character each, code = the
 * character) and letters with digits; KEY_DELETE deletes, KEY_DONE closes.
 */
final class PlateKeyboards {

    static final int KEY_DELETE = Keyboard.KEYCODE_DELETE;
    static final int KEY_DONE = Keyboard.KEYCODE_DONE;
    /** Province character plus up to 7 letters or digits (new-energy plates have 7). */
    static final int MAX_NUMBER_LENGTH = 7;

    final Keyboard province;
    final Keyboard letters;

    PlateKeyboards(Context context) {
        province = new Keyboard(context, R.xml.keyboard_province);
        letters = new Keyboard(context, R.xml.keyboard_letters);
    }
}
