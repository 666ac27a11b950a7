/*
 * RxJava observer that sends every payment-info string to the presenter's callback with the fixed
 * payment type, and turns stream errors into a logged and displayed message.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;

public class PayInfoSubscriber implements Observer<String> {
    public final PayPresenter view;
    public final int payType;

    public PayInfoSubscriber(PayPresenter view, int payType) {
        this.view = view;
        this.payType = payType;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        // The same throwable message, possibly null, goes to the log and to showErrMsg.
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
