package cn.gardarel.refuel.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's on/off switch, the same view as the switchbutton library's: a tap flips it before the click
 * listener runs, so the listener reads the new state with isOpened().
 */
public class SwitchView extends ch.ielse.view.SwitchView {

    public SwitchView(Context context) {
        super(context);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
