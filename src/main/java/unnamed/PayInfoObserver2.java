/*
 * RxJava observer that passes each payment-info string to the presenter's callback, along with the
 * payment type fixed at construction. A stream error is logged and then shown as a message.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;

/**
 * 功能：付款信息
 **/
public class PayInfoObserver2 implements Observer<String> {
    public final PayPresenter view;
    public final int payType;

    public PayInfoObserver2(PayPresenter view, int payType) {
        this.view = view;
        this.payType = payType;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        // Both the log and the shown text use the throwable's message, which is null when the
        // throwable was created without one.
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
