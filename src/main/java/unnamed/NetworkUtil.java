/*
 * Device checks used by the payment screens. Network availability comes from ConnectivityManager,
 * and an HTTP proxy is read from system properties or the older Proxy API. Root is detected by
 * looking for an executable su in two system folders via ls -l. The last four methods only forward
 * to these checks under other names.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

public class NetworkUtil {
    /**
     * 检查是否有可用的网络链接
     */
    public static boolean isNetworkAvailable(Context context) {
        // A null context gives false without touching any system service.
        if (context != null) {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            // With no active network this is null, which is reported as unavailable.
            if (info != null) {
                return info.isAvailable();
            }
        }
        return false;
    }

    @SuppressWarnings("deprecation")
    public static boolean isProxySet(Context pContext) {
        String hostName;
        int port;
        final boolean IS_ICS_OR_LATER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
        // From API 14 the proxy is read from the http.proxyHost and http.proxyPort system
        // properties; older releases use the deprecated android.net.Proxy calls.
        if (IS_ICS_OR_LATER) {
            hostName = System.getProperty("http.proxyHost");
            String portStr = System.getProperty("http.proxyPort");
            // A missing port property becomes -1, the value treated as no proxy below.
            port = Integer.parseInt(portStr != null ? portStr : "-1");
        } else {
            hostName = Proxy.getHost(pContext);
            port = Proxy.getPort(pContext);
        }
        // Both parts are needed: a non-empty host with port 8888 gives true, while an empty host
        // or port -1 gives false.
        return !TextUtils.isEmpty(hostName) && port != -1;
    }

    public static boolean isRooted() {
        // 检查常见位置的su文件是否存在且可执行
        if (new File("/system/bin/su").exists() && isSuBinaryExecutable("/system/bin/su")) {
            return true;
        }
        // /system/xbin/su is checked only when the /system/bin/su test fails.
        return new File("/system/xbin/su").exists() && isSuBinaryExecutable("/system/xbin/su");
    }

    public static boolean isSuBinaryExecutable(String suBinary) {
        Process p = null;
        try {
            // Only the first output line is read, which for a single file is its listing.
            p = Runtime.getRuntime().exec("ls -l " + suBinary);
            // read the system response
            BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
            String ls_str = in.readLine();
            // if 4th char is 's' or 'x' su binary is executable
            if (ls_str != null && ls_str.length() >= 4) {
                // Index 3 is the owner execute position: -rwsr-xr-x has 's' there and gives true,
                // while -rw-r--r-- has '-' and gives false.
                char ch = ls_str.charAt(3);
                if (ch == 's' || ch == 'x') {
                    return true;
                }
            }
        } catch (IOException e) {
            // A failure to run ls or to read its output is printed and treated as not executable.
            e.printStackTrace();
        } finally {
            // The ls process is destroyed on every path, including the early return of true.
            if (p != null) {
                p.destroy();
            }
        }
        return false;
    }

    /**
     * The names the payment screens call the checks above by.
     */
    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isProxyEnabled(Context context) {
        return isProxySet(context);
    }

    public static boolean isDeviceRooted() {
        return isRooted();
    }
}
