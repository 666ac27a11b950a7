package cn.gardarel.refuel.ui.my.license_keyboard;

/**
 * Posted on RxBus by the plate keyboards: TYPE_SHOW when the keyboard opens, TYPE_HIDE when it
 * closes, TYPE_INPUT after a key changed the plate text.
 */
public class KeyboardEvent {

    public static final int TYPE_SHOW = 1;
    public static final int TYPE_HIDE = 2;
    public static final int TYPE_INPUT = 3;

    private final int keyboardType;

    public KeyboardEvent(int keyboardType) {
        this.keyboardType = keyboardType;
    }

    public int getKeyboardType() {
        return keyboardType;
    }
}
