/*
 * Receives the push library's broadcasts and branches on the intent action, mostly to log the
 * payload. Only an opened notification does more: its extra JSON is parsed into a PushMsg with
 * Gson, and MainActivity is started with either order details or a plain jump flag. printBundle
 * builds the log text for every broadcast. Any exception in handling is caught and dropped, so a
 * bad broadcast ends without a trace.
 */
package cn.gardarel.refuel.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.gardarel.refuel.model.PushMsg;
import cn.gardarel.refuel.ui.main.MainActivity;
import cn.gardarel.refuel.utils.LogUtils;

import com.google.gson.Gson;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {
        // printBundle runs first on every broadcast, so a null extras bundle throws there and the
        // outer catch ends handling with nothing logged.
        try {
            Bundle bundle = intent.getExtras();
            LogUtils.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                LogUtils.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                LogUtils.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                LogUtils.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                LogUtils.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                String extra = bundle.getString("cn.jpush.android.EXTRA");
                LogUtils.d(TAG, "[MyReceiver] 用户点击打开了通知:" + extra);
                Intent i = new Intent(context, MainActivity.class);
                PushMsg msg = null;
                try {
                    // A parse failure leaves msg null and falls into the else branch, so a
                    // malformed extra still opens MainActivity, with only the jumpMessage flag.
                    msg = new Gson().fromJson(extra, PushMsg.class);
                } catch (Exception e) {
                }
                // Only msg_type "1" passes its id (the order number) and type to MainActivity, under the
                // names MainActivity.pushMessageSkip reads (orderNo, msgType); every other message
                // opens it with only the jumpMessage flag.
                if (msg != null && "1".equals(msg.getMsg_type())) {
                    i.putExtra("orderNo", msg.getId());
                    i.putExtra("msgType", msg.getMsg_type());
                } else {
                    i.putExtra("jumpMessage", "jumpMessage");
                }
                // NEW_TASK is needed to start an activity from a receiver's context; CLEAR_TOP
                // makes an existing MainActivity come to the top rather than stacking a new one
                // above it.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                LogUtils.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Reads false when the extra is absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                LogUtils.e(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                LogUtils.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {

        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // The notification id and connection flag are read with their typed getters; EXTRA is
            // expanded field by field, and any other key goes through the generic get.
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or missing extra string is logged as an error and skipped, and the loop
                // goes on to the next key.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    LogUtils.e(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        // Each JSON field gets its own line under the outer key; for example, an
                        // extra of {"id":"7"} gives "key:cn.jpush.android.EXTRA, value: [id - 7]".
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Invalid JSON adds nothing for this key, but the remaining keys are still
                    // printed.
                    LogUtils.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }
}
