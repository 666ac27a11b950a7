/*
 * Passes the pay info string from an RxJava stream to the presenter's callback along with the
 * stored pay type. An error's message is shown through the same callback.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;

public class PayInfoObserver6 implements Observer<String> {
    public final int payType;
    public final PayPresenter presenter;

    public PayInfoObserver6(PayPresenter presenter, int payType) {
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
            // An encoding failure is only printed; the user sees nothing.
            e.printStackTrace();
        }
    }

    /**
     * The disposable is not kept, so this observer cannot cancel its own subscription.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }
}
