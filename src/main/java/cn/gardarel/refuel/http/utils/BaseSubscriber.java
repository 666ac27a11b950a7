/*
 * Extends RxJava's DisposableSubscriber so that a loading dialog, created and shown in the
 * constructor when requested, is cancelled on the first item, on error or on completion.
 * Subclasses that override these callbacks must call super, or the dialog stays on screen.
 */
package cn.gardarel.refuel.http.utils;

import android.app.Dialog;
import android.content.Context;

import io.reactivex.subscribers.DisposableSubscriber;

public class BaseSubscriber<T> extends DisposableSubscriber<T> {

    /**
     * dialog
     */
    private Dialog mHttpDialog;
    /**
     * dialog show
     */
    private boolean mIsShow;

    /**
     * The dialog is created only when mIsShow is true and a context is given. With a null context
     * nothing is shown, and the null checks in the callbacks then skip cancelling.
     */
    public BaseSubscriber(Context context, boolean mIsShow) {
        this.mIsShow = mIsShow;
        if (mIsShow && context != null) {
            if(null==mHttpDialog)
            mHttpDialog = DialogUtils.createLoadingDialog(context,"请稍后");
            mHttpDialog.show();
        }
    }



    /**
     * Cancelling on the first onNext hides the dialog as soon as one item arrives, even if more
     * items or completion follow.
     */
    @Override
    public void onNext(T t) {
        if (mIsShow) {
            if (null != mHttpDialog)
                mHttpDialog.cancel();

        }
    }

    @Override
    public void onError(Throwable t) {
        if (mIsShow) {
            if (null != mHttpDialog)
                mHttpDialog.cancel();
        }
    }

    @Override
    public void onComplete() {
        if (mIsShow) {
            if (null != mHttpDialog)
                mHttpDialog.cancel();
        }
    }




}
