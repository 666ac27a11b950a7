/*
 * Relays one Rx request's result to the presenter's callback, passing the type given at
 * construction as showPayInfo's choice argument.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;

public class PayInfoObserver4 implements Observer<String> {
    public final PayPresenter presenter;
    public final int type;

    public PayInfoObserver4(PayPresenter presenter, int type) {
        this.presenter = presenter;
        this.type = type;
    }

    @Override
    public void onNext(String item) {
        // An UnsupportedEncodingException from showPayInfo is only printed; showErrMsg is not
        // called for it.
        try {
            presenter.callback.showPayInfo(item, type);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        // The throwable's message, which may be null, is both logged and passed on as the error
        // text.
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
