/*
 * Bridges a request Observable to the presenter's callback, handing each body to showPayInfo
 * together with the type captured at construction.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;

public class PayStatusObserver2 implements Observer<String> {
    public final PayPresenter presenter;
    public final int type;

    public PayStatusObserver2(PayPresenter presenter, int type) {
        this.presenter = presenter;
        this.type = type;
    }

    @Override
    public void onNext(String item) {
        // An UnsupportedEncodingException here is printed and swallowed, leaving the callback
        // without any error notice.
        try {
            presenter.callback.showPayInfo(item, type);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        // The possibly null message of the failure is logged and then shown through showErrMsg.
        LogUtil.logError("onError", e.getMessage());
        presenter.callback.showErrMsg(e.getMessage());
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }
}
