/*
 * Hands each pay info string emitted by an RxJava stream to the presenter's callback with the
 * stored pay type. On error it logs the message and shows it through that callback.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;

public class PayInfoSubscriber2 implements Observer<String> {
    public final int payType;
    public final PayPresenter presenter;

    public PayInfoSubscriber2(PayPresenter presenter, int payType) {
        this.presenter = presenter;
        this.payType = payType;
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.logError("onError", e.getMessage());
        this.presenter.callback.showErrMsg(e.getMessage());
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onNext(String payInfo) {
        try {
            this.presenter.callback.showPayInfo(payInfo, this.payType);
        } catch (UnsupportedEncodingException e) {
            // The stack trace is only printed; no error reaches the callback.
            e.printStackTrace();
        }
    }

    /**
     * The subscription's disposable is dropped, so nothing here can dispose it.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }
}
