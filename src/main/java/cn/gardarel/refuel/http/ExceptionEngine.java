/*
 * Converts any Throwable from the request chain into an ApiException that carries a numeric code
 * and a message for the user. handleException tests the error type in a fixed order: HTTP status
 * failures, server-reported errors, socket and DNS failures, other I/O, null pointers, then
 * everything else as a parse error. The constants name the local category codes and the server
 * business codes that the converters and subscribers compare against.
 */
package cn.gardarel.refuel.http;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * 异常处理类
 */
public class ExceptionEngine {
    public static final int SERVER_ERROR = 1113;    // 服务返回错误
    public static final int HTTP_ERROR = 1111;      // HTTP错误
    public static final int UNKNOWN = 1114;      // 未知错误
    public static final int BALANCE_NOENOUGH = 400;  //加油余额不足
    public static final int EMPTY = 1110;           // 空指针等错误
    public static final int ORDERHASPAY = 1010;     // 订单已经支付异常
    public static final int TUYOU_API_NO_DATA = 1008;   //充值数据返回为空异常
    /**
     * BaseSubscriber.onError sends the codes 3000, 1511, 2000 and 506 to MainActivity instead of
     * the error hook.
     */
    public static final int LOGIN_OTHER_PLACE = 3000;   //用户在其他地方登录
    public static final int LOGIN_ITIEMOUT = 1511;   //登录超时，需要重新登录
    public static final int AUTH_INFO_INVALID = 2000;   //鉴权信息已经失效，请重新登录
    public static final int PAY_PWD_INVALID_ERROR = 506;   //支付密码无效
    public static final int NO_DATA = 4004;             //无数据


    public static ApiException handleException(Throwable e) {
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            ApiException exception = new ApiException(httpException, HTTP_ERROR);
            /**
             * 均视为网络错误
             */
            exception.setCode(httpException.code());
            exception.setMsg("服务器连接异常");
            return exception;
        } else if (e instanceof ServerException) {
            ServerException resultException = (ServerException) e;
            ApiException apiException = new ApiException(resultException, SERVER_ERROR);
            // The HttpConvertFunction converters throw ServerException for non-200 envelopes. Its
            // getCode and getMsg values are copied here, so a business code such as 2000 reaches
            // BaseSubscriber.onError.
            apiException.setCode(resultException.getCode());
            apiException.setMsg(resultException.getMsg());
            return apiException;
        } else if (e instanceof ConnectException
                || e instanceof SocketException
                || e instanceof SocketTimeoutException) {
            ApiException exception = new ApiException(e, HTTP_ERROR);
            /**
             * 均视为网络错误
             */
            exception.setMsg("网络异常，请稍后重试！");
            return exception;
        } else if (e instanceof UnknownHostException) {
            ApiException exception = new ApiException(e, HTTP_ERROR);
            /**
             * 均视为网络错误
             */
            exception.setMsg("网络异常，请稍后重试！");
            return exception;
        } else if (e instanceof IOException) {
            ApiException exception = new ApiException(e, HTTP_ERROR);
            /**
             * 均视为网络错误
             */
            exception.setMsg("服务器连接异常");
            return exception;
        }else if (e instanceof NullPointerException) {
            ApiException exception = new ApiException(e, EMPTY);
            /**
             * 均视为空指针异常
             */
            exception.setMsg("空指针");
            return exception;
        }else {
            ApiException exception = new ApiException(e, UNKNOWN);
            /**
             * 其余均视为解析错误
             */
            exception.setMsg("解析出错");
            return exception;
        }
    }
}
