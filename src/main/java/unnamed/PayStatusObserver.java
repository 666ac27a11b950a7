/*
 * Relays pay status strings from the stream to the presenter's callback as pay info, under the pay
 * type fixed at construction, and passes errors on as messages.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;

public class PayStatusObserver implements Observer<String> {

    public final PayPresenter presenter;
    public final int payType;

    public PayStatusObserver(PayPresenter presenter, int payType) {
        this.presenter = presenter;
        this.payType = payType;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onNext(String result) {
        try {
            // The encoding exception is only printed, so a bad result does not end the stream.
            presenter.callback.showPayInfo(result, payType);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        // Logs the error message first, then shows it through the callback.
        LogUtil.logError("onError", e.getMessage());
        presenter.callback.showErrMsg(e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
