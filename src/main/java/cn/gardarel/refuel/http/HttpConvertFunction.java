/*
 * Mapping functions that unwrap the server's response envelope inside an RxJava chain. Each
 * converter checks the envelope code: anything other than 200 becomes a ServerException. Otherwise
 * it returns the payload field, with an empty substitute when that field is missing.
 * HttpResultFunc turns an upstream throwable into an error Observable carrying ExceptionEngine's
 * classified ApiException.
 */
package cn.gardarel.refuel.http;

import android.text.TextUtils;

import cn.gardarel.refuel.http.utils.BaseListBean;
import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.http.utils.HttpDataBean;
import cn.gardarel.refuel.http.utils.HttpListBean;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class HttpConvertFunction {
    public static class HttpConvertDataFunction<T> implements Function<HttpBean<T>, T> {

        @Override
        public T apply(HttpBean<T> bean) throws Exception {
            // By operator precedence, the ORed code checks choose the fixed re-login text.
            // Otherwise msg is used, and message is the fallback when msg is empty. Example: code
            // 500 with msg "" and message "busy" throws ServerException(500, "busy"). Code 506
            // always gets the re-login text.
            if (bean.code != 200) {
                /**
                 * ❗❗注意
                 * 这里自定义服务器返回的错误
                 */
                throw new ServerException(bean.code, bean.code ==ExceptionEngine.PAY_PWD_INVALID_ERROR
                        ||bean.code ==ExceptionEngine.AUTH_INFO_INVALID||bean.code ==ExceptionEngine.LOGIN_OTHER_PLACE?""+"鉴权信息失效，请重新登录":
                        TextUtils.isEmpty(bean.msg)?bean.message:bean.msg);
            }
            // A null or empty-string result becomes "" cast to T, so this function never emits
            // null.
            if (bean.result == null || bean.result.equals("")) {
                return (T) "";
            }
            return bean.result;
        }
    }

    /**
     * 转换服务器返回的 data 字段数据
     *
     * @param <T> 数据实体类型
     */
    public static class HttpConvertDataFunction2<T> implements Function<HttpDataBean<T>, T> {

        @Override
        public T apply(HttpDataBean<T> bean) throws Exception {
            if (bean.code != 200) {
                /**
                 * ❗❗注意
                 * 这里自定义服务器返回的错误
                 */
                throw new ServerException(bean.code, bean.code ==ExceptionEngine.PAY_PWD_INVALID_ERROR
                        ||bean.code ==ExceptionEngine.AUTH_INFO_INVALID
                        ||bean.code ==ExceptionEngine.LOGIN_ITIEMOUT?""+"鉴权信息失效，请重新登录":
                        TextUtils.isEmpty(bean.msg)?bean.message:bean.msg);
            }
            if (bean.data == null || bean.data.equals("")) {
                return (T) "";
            }
            return bean.data;
        }
    }

    public static class HttpConvertListFunction<T> implements Function<HttpListBean<T>, BaseListBean<T>> {
        @Override
        public BaseListBean<T> apply(HttpListBean<T> baseListBean) throws Exception {
            if (baseListBean.code != 200) {
                /**
                 * ❗❗注意
                 * 这里自定义服务器返回的错误
                 */
                throw new ServerException(baseListBean.code, baseListBean.code ==ExceptionEngine.PAY_PWD_INVALID_ERROR
                        ||baseListBean.code ==ExceptionEngine.AUTH_INFO_INVALID
                        ||baseListBean.code ==ExceptionEngine.LOGIN_OTHER_PLACE?""+"鉴权信息失效，请重新登录":
                        TextUtils.isEmpty(baseListBean.msg)?baseListBean.message:baseListBean.msg);
            }
            // A missing list result yields a new empty BaseListBean rather than null.
            if (baseListBean.result == null || baseListBean.result.equals("")) {
                return new BaseListBean<>();
            }
            return baseListBean.result;
        }
    }

    public static class HttpResultFunc<T> implements Function<Throwable, Observable<T>> {

        @Override
        public Observable<T> apply(Throwable throwable) {
            // The error signal is kept, but the throwable is replaced by the classified
            // ApiException.
            return Observable.error(ExceptionEngine.handleException(throwable));
        }
    }
}
