/*
 * Forwards each string result of a pay request to the presenter's callback as pay info, tagged
 * with the pay type given at construction. It also turns stream errors into an error message.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;

public class PayInfoObserver implements Observer<String> {

    public final PayPresenter presenter;
    public final int payType;

    public PayInfoObserver(PayPresenter presenter, int payType) {
        this.presenter = presenter;
        this.payType = payType;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onNext(String result) {
        // The encoding exception from showPayInfo is caught and printed, so onNext returns
        // normally.
        try {
            presenter.callback.showPayInfo(result, payType);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        // The same message is logged and then shown; getMessage may return null.
        LogUtil.logError("onError", e.getMessage());
        presenter.callback.showErrMsg(e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
