/*
 * Checks through PackageManager whether the app's own package holds a given permission.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class PermissionUtil {

    public static boolean hasPermission(Context pContext, String permission) {
        // Below API 23, permissions are granted at install time, so true is returned without a
        // check.
        if (Build.VERSION.SDK_INT >= 23) {
            PackageManager pm = pContext.getPackageManager();
            int permissionrRst = pm.checkPermission(permission, pContext.getPackageName());
            return permissionrRst == PackageManager.PERMISSION_GRANTED;
        } else
            return true;
    }

}
