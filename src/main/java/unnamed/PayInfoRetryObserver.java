/*
 * RxJava observer that forwards each emitted payment-info string, with the payment type given at
 * construction, to the presenter's callback. Stream errors are logged and displayed through
 * showErrMsg.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;

/**
 * 功能：付款信息
 **/
public class PayInfoRetryObserver implements Observer<String> {
    public final PayPresenter view;
    public final int payType;

    public PayInfoRetryObserver(PayPresenter view, int payType) {
        this.view = view;
        this.payType = payType;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        // getMessage can return null, and that null is passed to both the log and the callback.
        LogUtil.logError("onError", e.getMessage());
        view.callback.showErrMsg(e.getMessage());
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(String payInfo) {
        try {
            view.callback.showPayInfo(payInfo, payType);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
