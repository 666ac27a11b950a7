/*
 * Forwards each response string from an RxJava stream to the presenter's callback with the request
 * type given at construction, which the callback switches on. onError logs the message and hands
 * it to showErrMsg. An UnsupportedEncodingException raised by showPayInfo is printed and not
 * passed on.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;

/**
 * 支付信息回应观察者
 *
 */
public class PayInfoReplyObserver implements Observer<String> {
    public final PayPresenter presenter;
    /**
     * Tag sent with every reply so the callback knows which request it answers.
     */
    public final int requestType;

    public PayInfoReplyObserver(PayPresenter payPresenter, int i) {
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
