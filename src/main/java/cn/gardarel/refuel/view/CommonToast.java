/*
 * Process-wide singleton that shows a short toast with a custom layout holding the given message.
 * It uses the application context, so it can be called without an Activity. One Toast object is
 * created, positioned and kept on first use; each later call inflates a fresh view, swaps it onto
 * that same Toast and shows it again.
 */
package cn.gardarel.refuel.view;

import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import cn.gardarel.refuel.AppApplication;
import cn.gardarel.refuel.R;

public class CommonToast {

    private static final CommonToast single = new CommonToast();
    Toast toastStart = null;

    private CommonToast() {
    }

    static public CommonToast getInstance() {
        return single;
    }

    public void showToast(String msg) {
        View toastRoot = LayoutInflater.from(AppApplication.Companion.getAppApplication()).inflate(R.layout.view_commen_toast, null);
        TextView mTextView = toastRoot.findViewById(R.id.message);
        mTextView.setText(msg);
        // Reusing the existing Toast keeps the gravity and duration set on the first call, so only
        // the view changes.
        if (toastStart != null) {
            toastStart.setView(toastRoot);
            mTextView.setText(msg);
        } else {
            toastStart = new Toast(AppApplication.Companion.getAppApplication());
            WindowManager wm = (WindowManager) AppApplication.Companion.getAppApplication().getSystemService(Context.WINDOW_SERVICE);
            if (wm == null)
                return;
            Display display = wm.getDefaultDisplay(); //获取屏幕大小
            if (display == null)
                return;
            int height = display.getHeight();
            // The offset pushes the toast below the centre by a third of the screen height; a 1920
            // px display gives 640 px.
            toastStart.setGravity(Gravity.CENTER, 0, height / 3);
            toastStart.setDuration(Toast.LENGTH_SHORT);
            toastStart.setView(toastRoot);
        }
        toastStart.show();
    }
}
