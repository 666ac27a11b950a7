/*
 * Same flow as the paged observer, but for the plain envelope. A 200 passes result to onSuccess.
 * Codes 3000, 2000 and 506 open MainActivity with switch_tab_key 4100 when a token is stored.
 * Other codes reach onFail with msg, or with message if msg is empty. Errors from the stream
 * report status 0 with a fixed retry text.
 */
package cn.gardarel.refuel.http;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.http.utils.HttpHeaderUtil;
import cn.gardarel.refuel.ui.main.MainActivity;
import cn.gardarel.refuel.utils.LogUtils;

/**
 * HttpSubscriber
 */
public class HttpSubscriber<T> extends cn.gardarel.refuel.http.utils.BaseSubscriber<HttpBean<T>> {

    private Context mContext;

    private static final int VALUE_INT_SYSTEM_ERROR = 0;

    public HttpSubscriber(Context context, boolean isShow) {
        super(context, isShow);
        mContext = context;
    }

    @Override
    public void onNext(HttpBean<T> httpBean) {
        super.onNext(httpBean);
        if (httpBean == null) {
            return;
        }
        int httpCode = httpBean.code;
        if (httpCode == 200) {
            onSuccess(httpBean.result);
        } else if(httpCode==ExceptionEngine.LOGIN_OTHER_PLACE
                    ||httpCode==ExceptionEngine.AUTH_INFO_INVALID
                    ||httpCode==ExceptionEngine.PAY_PWD_INVALID_ERROR){
            if(!TextUtils.isEmpty(HttpHeaderUtil.INSTANCE.getToken(mContext))){
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.putExtra("switch_tab_key",4100);
                mContext.startActivity(intent);
            }
        }else {
            String msg = httpBean.msg;
            if (TextUtils.isEmpty(msg)) {
                String message = httpBean.message;
                onFail(httpCode, message);
            } else {
                onFail(httpCode, msg);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // Called for every throwable after the superclass, with status 0 so callers can tell local
        // failures from server codes.
        onFail(VALUE_INT_SYSTEM_ERROR, "网络异常，请重试~");
        LogUtils.e("查看网络错误", "----------------------" + e.getLocalizedMessage());
        LogUtils.e("查看网络错误", "----------------------" + e.getMessage());
    }
    @Override
    public void onComplete() {
        super.onComplete();
    }

    /**
     * Empty hooks; subclasses override them to receive the payload or the failure.
     */
    public void onSuccess(T t) {
    }

    public void onFail(int status, String msg) {

    }
}
