// Stand-in for the JMLink deep-link SDK's JMLinkAPI (cn.jiguang.jmlinksdk.api), which no registry serves.
// There is no link service to resolve short links: routerV2 only reads the query parameters that the
// launch Uri itself carries and hands them to the registered response on the main thread after the call
// returns, as a link service answers; a null Uri gives no response.
package cn.jiguang.jmlinksdk.api;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class JMLinkAPI {

    private static final JMLinkAPI INSTANCE = new JMLinkAPI();

    private JMLinkResponse mResponse;

    public static JMLinkAPI getInstance() {
        return INSTANCE;
    }

    public void register(JMLinkResponse response) {
        mResponse = response;
    }

    public void routerV2(Uri uri) {
        if (uri == null || mResponse == null || uri.isOpaque() || uri.getQueryParameterNames().isEmpty()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        JMLinkResponseObj obj = new JMLinkResponseObj();
        obj.paramMap = params;
        new Handler(Looper.getMainLooper()).post(() -> mResponse.response(obj));
    }
}
