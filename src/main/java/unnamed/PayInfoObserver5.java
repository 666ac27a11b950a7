/*
 * Relays one RxJava response string to the presenter's callback through showPayInfo, tagged with
 * the request type fixed at construction so the callback can tell which request answered. Errors
 * are logged and then passed to showErrMsg. An UnsupportedEncodingException from showPayInfo is
 * only printed.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;

/**
 * 支付信息相应观察者
 *
 */
public class PayInfoObserver5 implements Observer<String> {
    public final PayPresenter presenter;
    /**
     * Echoed unchanged into every showPayInfo call as the reply's tag.
     */
    public final int requestType;

    public PayInfoObserver5(PayPresenter payPresenter, int i) {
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
