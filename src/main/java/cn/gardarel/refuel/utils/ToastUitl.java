/*
 * Shows toasts through one static Toast built on the application context. Each show method
 * resolves its text and passes it to initToast, then calls show on the shared instance, so a new
 * message replaces the text on screen rather than queuing another toast.
 */
package cn.gardarel.refuel.utils;

import android.content.Context;
import android.widget.Toast;

import cn.gardarel.refuel.AppApplication;

/**
 * Description :封装的 toast
 */
public class ToastUitl {
    /**
     * Created on first use and reused for every later call; cancel acts on this same instance.
     */
    private static Toast toast;

    private static Toast initToast(CharSequence message, int duration) {
        if (toast == null) {
            toast = Toast.makeText(AppApplication.Companion.getAppApplication(), message, duration);
        } else {
            toast.setText(message);
            toast.setDuration(duration);
        }
        return toast;
    }

    public static void showShort(CharSequence message) {
        initToast(message, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(int strResId) {
        initToast(AppApplication.Companion.getAppApplication().getResources().getText(strResId), Toast.LENGTH_SHORT).show();
    }

    public static void showLong(CharSequence message) {
        initToast(message, Toast.LENGTH_LONG).show();
    }

    public static void showLong(int strResId) {
        initToast(AppApplication.Companion.getAppApplication().getResources().getText(strResId), Toast.LENGTH_LONG).show();
    }

    public static void show(CharSequence message, int duration) {
        initToast(message, duration).show();
    }

    public static void show(Context context, int strResId, int duration) {
        // Only the text is read from the given context; the Toast itself stays bound to the
        // application context.
        initToast(context.getResources().getText(strResId), duration).show();
    }

    public static void cancel() {
        if (toast != null) {
            toast.cancel();
        }
    }
}
