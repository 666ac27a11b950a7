/*
 * Starts the real-name authentication screen for result, passing the four strings as extras under
 * orgNo, userId, private_key and public_Key in argument order.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alvoria.activity.JK_RealNameAuthenticationActivity;

public class RealNameLauncher {

    /**
     * Request code that this launch's result comes back with; it is not final, so reassigning it
     * changes later launches as well.
     */
    public static int REQUEST_CODE = 8;

    /**
     * The context is cast to Activity to start for result, so a non-Activity context throws
     * ClassCastException.
     */
    public static void startRealNameAuth(Context context,String str,String str2,String str3,String str4){
        String key1 = "orgNo";
        String key2 = "userId";
        String key3 = "private_key";
        String key4 = "public_Key";
        Intent intent = new Intent();
        intent.setClass(context, JK_RealNameAuthenticationActivity.class);
        intent.putExtra(key1, str);
        intent.putExtra(key2, str2);
        intent.putExtra(key3, str3);
        intent.putExtra(key4, str4);
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
    }
}
