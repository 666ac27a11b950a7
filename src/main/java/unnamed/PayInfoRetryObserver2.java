/*
 * Passes each RxJava response string to the presenter's callback, along with the request type
 * fixed when the observer was built. Failures are logged and reported through showErrMsg. An
 * UnsupportedEncodingException from showPayInfo is caught and printed, so the stream itself never
 * sees it.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;

public class PayInfoRetryObserver2 implements Observer<String> {
    public final PayPresenter presenter;
    /**
     * Constant tag that showPayInfo receives with every reply.
     */
    public final int requestType;

    public PayInfoRetryObserver2(PayPresenter payPresenter, int i) {
        this.presenter = payPresenter;
        this.requestType = i;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onNext(String str) {
        try {
            this.presenter.callback.showPayInfo(str, this.requestType);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable th) {
        LogUtil.logError("onError", th.getMessage());
        this.presenter.callback.showErrMsg(th.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
