/*
 * Base RxJava observer that can show a loading dialog while a request runs and handles the end of
 * the stream in one place. onSubscribe registers the upstream Disposable and shows the dialog.
 * onNext, onComplete and onError each dispose the collected subscriptions and cancel the dialog.
 * onError also sends the four login and auth codes to MainActivity, and passes any other
 * ApiException to the protected onError(ApiException) hook that subclasses override.
 */
package cn.gardarel.refuel.http;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.gardarel.refuel.http.utils.DialogUtils;
import cn.gardarel.refuel.http.utils.HttpHeaderUtil;
import cn.gardarel.refuel.ui.main.MainActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseSubscriber<T> implements Observer<T> {
    // Disposable 一次性的   CompositeDisposable 集合 断开整个集合的disposable  管理整个界面的生命周期
    private CompositeDisposable mCompositeDisposable;

    private boolean mIsShow;
    private Context mContext;
    private Dialog mHttpDialog;

    public BaseSubscriber(Context context, boolean isShow) {
        mContext = context;
        mIsShow = isShow;
        // The dialog is created only when showing was requested and a Context was given. Every
        // later show or cancel checks mHttpDialog for null, so a null context just runs without a
        // dialog.
        if (mIsShow && context != null && mHttpDialog == null) {
            mHttpDialog =  DialogUtils.createLoadingDialog(context, "请稍后");
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        addDispose(disposable);
        //当激活时显示dialog
        if (mIsShow && mHttpDialog != null) {
            mHttpDialog.show();
        }
    }

    @Override
    public void onNext(T t) {
        // Disposing on the first item cancels the upstream, so this observer handles one response
        // per subscription.
        dispose();
        if (mIsShow && mHttpDialog != null) {
            mHttpDialog.cancel();
        }
    }

    @Override
    public void onComplete() {
        dispose();
        if (mIsShow && mHttpDialog != null) {
            mHttpDialog.cancel();
        }
    }

    @Override
    public void onError(Throwable e) {
        // Reuses onComplete to dispose and hide the dialog before the error is examined.
        onComplete();
        if (e != null) {
            e.printStackTrace();
        }

        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            // These four values match LOGIN_OTHER_PLACE, AUTH_INFO_INVALID, LOGIN_ITIEMOUT and
            // PAY_PWD_INVALID_ERROR in ExceptionEngine. For them the subclass hook is not called.
            if(apiException.getCode() == 3000
                    ||apiException.getCode() == 2000
                    ||apiException.getCode() == 1511
                    ||apiException.getCode() == 506){
                // The jump to MainActivity happens only while a token is stored. With no token
                // these codes produce nothing beyond the printed stack trace.
                if(!TextUtils.isEmpty(HttpHeaderUtil.INSTANCE.getToken(mContext))){
                    Intent intent = new Intent(mContext, MainActivity.class);
                    intent.putExtra("switch_tab_key",4100);
                    mContext.startActivity(intent);
                }

            }else {
                // Any other ApiException code, for example 1113 or 404, is handed to the subclass.
                // Throwables that are not ApiException get only the stack trace.
                onError((ApiException)e);
            }
        }
    }

    /**
     * 给子类回调错误异常方法
     *
     * @param e 错误状态
     */
    protected void onError(ApiException e) {

    }

    /**
     * 添加注册  Disposable   让 CompositeDisposable 管理
     *
     * @param disposable Disposable
     */
    public void addDispose(Disposable disposable) {
        // Created lazily, so calling dispose() before any subscription does nothing.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        // 管理许多 一次性的   disposable
        mCompositeDisposable.add(disposable);
    }

    /**
     * 取消注册 断开整个 CompositeDisposable
     */
    public void dispose() {
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            // 会让 CompositeDisposable 停止管理，并清理资源
            mCompositeDisposable.dispose();
        }
    }
}
