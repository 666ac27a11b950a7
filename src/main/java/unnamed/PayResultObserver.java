/*
 * Passes pay result strings to the presenter's callback as pay info for the fixed pay type, and
 * passes stream errors on as a message to show.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;

public class PayResultObserver implements Observer<String> {
    public final PayPresenter presenter;
    public final int payType;

    public PayResultObserver(PayPresenter presenter, int payType) {
        this.presenter = presenter;
        this.payType = payType;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // 该方法在订阅时被调用
    }

    @Override
    public void onNext(String s) {
        // 该方法在每个新事件发布时被调用，处理支付结果
        // 调用showPayInfo方法显示支付信息
        try {
            presenter.callback.showPayInfo(s, payType);
        } catch (UnsupportedEncodingException e) {
            // Only the encoding exception is caught; it is printed, and onNext returns normally.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        // 该方法在错误发生时被调用，显示错误信息
        LogUtil.logError("onError", e.getMessage());
        // The text logged under the tag onError is the same message that goes to showErrMsg.
        presenter.callback.showErrMsg(e.getMessage());
    }

    @Override
    public void onComplete() {
        // 该方法在所有事件发布完成后被调用
    }
}
