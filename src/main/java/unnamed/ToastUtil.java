package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * 提示与结果回传: short toasts, and the result JSON ({"code","msg"[,"mOrderNo"]}) that a payment
 * screen hands back to the app that started it, as the extras "resultCode" (the code) and
 * "resultJson" (the JSON, the name the module's screens read) under the caller's request result code.
 */
public class ToastUtil {

    public static void show(Context context, String msg) {
        if (context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(Context context, String msg) {
        show(context, msg);
    }

    public static String buildResult(int code, String msg) {
        return buildResult(code, msg, null);
    }

    public static String buildResult(int code, String msg, String orderNo) {
        return ErrorUtils.toMessage(ErrorUtils.formatError(String.valueOf(code), msg, orderNo));
    }

    public static String buildResultJson(int code, String msg) {
        return buildResult(code, msg, null);
    }

    public static String buildResultJson(int code, String msg, String orderNo) {
        return buildResult(code, msg, orderNo);
    }

    public static String buildMessage(int code, String msg) {
        return buildResult(code, msg, null);
    }

    public static String buildResultMessage(int code, String msg) {
        return buildResult(code, msg, null);
    }

    public static String formatError(int code, String msg) {
        return buildResult(code, msg, null);
    }

    public static String buildResultWithoutOrder(int code, String msg) {
        return buildResult(code, msg, null);
    }

    public static String createResult(int code, String msg) {
        return buildResult(code, msg, null);
    }

    public static String createResult(int code, String msg, String orderNo) {
        return buildResult(code, msg, orderNo);
    }

    public static String buildResultData(int code, String msg, String orderNo) {
        return buildResult(code, msg, orderNo);
    }

    public static String buildResultWithOrder(int code, String msg, String orderNo) {
        return buildResult(code, msg, orderNo);
    }

    public static String buildResultWithOrderNo(int code, String msg, String orderNo) {
        return buildResult(code, msg, orderNo);
    }

    public static String buildOrderResultJson(int code, String msg, String orderNo) {
        return buildResult(code, msg, orderNo);
    }

    /**
     * Sets the result (extras "resultCode" = code, "resultJson" = json) under resultCode and closes
     * the screen; a context that is not an Activity has no result to set.
     */
    public static void returnResult(Context context, String json, int code, int resultCode) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            Intent intent = new Intent();
            intent.putExtra("resultCode", code);
            intent.putExtra("resultJson", json);
            activity.setResult(resultCode, intent);
            activity.finish();
        }
    }

    public static void sendResult(Context context, String json, int code, int resultCode) {
        returnResult(context, json, code, resultCode);
    }

    public static void showResult(Context context, String json, int code, int resultCode) {
        returnResult(context, json, code, resultCode);
    }

    public static void finishWithResult(Context context, String json, int code, int resultCode) {
        returnResult(context, json, code, resultCode);
    }

    /**
     * Shows the message, then hands it back as the result.
     */
    public static void showWithCode(Context context, String msg, int code, int resultCode) {
        show(context, msg);
        returnResult(context, buildResult(code, msg), code, resultCode);
    }
}
