package unnamed;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The module's result message: {"code":..,"msg":..[,"mOrderNo":..]}, the JSON that the payment
 * screens hand back to the calling app.
 */
public class ErrorUtils {

    public static Map<String, String> formatError(String code, String msg) {
        return formatError(code, msg, null);
    }

    /**
     * A null order number leaves mOrderNo out of the message.
     */
    public static Map<String, String> formatError(String code, String msg, String orderNo) {
        Map<String, String> result = new LinkedHashMap<>();
        result.put("code", code);
        result.put("msg", msg);
        if (orderNo != null) {
            result.put("mOrderNo", orderNo);
        }
        return result;
    }

    public static String toMessage(Map<String, String> error) {
        return new Gson().toJson(error);
    }
}
