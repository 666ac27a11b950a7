/*
 * Observer that forwards each emitted response body to the presenter's callback, paired with the
 * type fixed when it was built.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;

public class PayQueryObserver implements Observer<String> {
    public final PayPresenter presenter;
    public final int type;

    public PayQueryObserver(PayPresenter presenter, int type) {
        this.presenter = presenter;
        this.type = type;
    }

    @Override
    public void onNext(String item) {
        // If showPayInfo throws UnsupportedEncodingException, the stack trace is printed and no
        // error reaches the callback.
        try {
            presenter.callback.showPayInfo(item, type);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        // The same message string, possibly null, goes to the log and to showErrMsg.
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
