/*
 * Observer for paged responses that reads the envelope code itself. A 200 passes the paging field
 * to onSuccess. Codes 3000, 2000 and 506 open MainActivity when a token is stored, and any other
 * code goes to onFail with the server's text. Errors from the stream call onFail with status 0
 * after the superclass handling. Subclasses override onSuccess and onFail.
 */
package cn.gardarel.refuel.http;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.gardarel.refuel.http.utils.HttpHeaderUtil;
import cn.gardarel.refuel.http.utils.HttpPageBean;
import cn.gardarel.refuel.ui.main.MainActivity;
import cn.gardarel.refuel.utils.LogUtils;

/**
 * HttpPageSubscriber
 * 带数据接口返回数据格式转化
 */
public class HttpPageSubscriber<T> extends cn.gardarel.refuel.http.utils.BaseSubscriber<HttpPageBean<T>> {

    private Context mContext;

    private static final int VALUE_INT_SYSTEM_ERROR = 0;

    public HttpPageSubscriber(Context context, boolean isShow) {
        super(context, isShow);
        mContext = context;
    }

    @Override
    public void onNext(HttpPageBean<T> httpBean) {
        super.onNext(httpBean);
        // A null bean is ignored after the superclass call, so neither hook runs.
        if (httpBean == null) {
            return;
        }
        int httpCode = httpBean.code;
        if (httpCode == 200) {
            onSuccess(httpBean.paging);
        } else if(httpCode==ExceptionEngine.LOGIN_OTHER_PLACE
                ||httpCode==ExceptionEngine.AUTH_INFO_INVALID
                ||httpCode==ExceptionEngine.PAY_PWD_INVALID_ERROR){
            if(!TextUtils.isEmpty(HttpHeaderUtil.INSTANCE.getToken(mContext))){
                Intent intent = new Intent(mContext, MainActivity.class);
                // switch_tab_key=4100 is the same extra that BaseSubscriber sends for the login
                // codes.
                intent.putExtra("switch_tab_key",4100);
                mContext.startActivity(intent);
            }
        }else {
            // msg is preferred, and an empty msg falls back to message.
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
        // Status 0 marks a local failure, separate from any server code. It runs for every
        // throwable once the superclass onError returns.
        onFail(VALUE_INT_SYSTEM_ERROR, "网络异常，请重试~");
        LogUtils.e("查看网络错误", "----------------------" + e.getLocalizedMessage());
        LogUtils.e("查看网络错误", "----------------------" + e.getMessage());
    }

    @Override
    public void onComplete() {
        super.onComplete();
    }

    public void onSuccess(T t) {
    }

    public void onFail(int status, String msg) {

    }
}
