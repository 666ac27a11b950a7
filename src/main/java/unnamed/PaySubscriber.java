/*
 * Observes a string stream and hands each value to the presenter's callback as pay info for the
 * stored pay type. Errors are logged and then shown as a message.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;

public class PaySubscriber implements Observer<String> {

    public final PayPresenter presenter;
    public final int payType;

    public PaySubscriber(PayPresenter presenter, int payType) {
        this.presenter = presenter;
        this.payType = payType;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onNext(String result) {
        try {
            // An encoding exception here is caught and printed, and is not passed to onError.
            presenter.callback.showPayInfo(result, payType);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        // The message can be null, and it is passed on as it is.
        LogUtil.logError("onError", e.getMessage());
        presenter.callback.showErrMsg(e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
