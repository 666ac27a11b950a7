/*
 * Handles payment HTTP responses by checking a signature before trusting them. Each PayHttpBean is
 * serialized back to JSON with Gson and checked with CheckSign against the key string embedded
 * here. A failed check shows a toast and calls onFail; a valid response with code 10000 passes its
 * list string to onSuccess, and any other code goes to onFail with the server's message. Transport
 * errors also end in onFail, with code 0, and subclasses override onSuccess and onFail to react.
 */
package cn.gardarel.refuel.utils.pay;

import android.content.Context;
import android.widget.Toast;

import cn.gardarel.refuel.http.utils.BaseSubscriber;
import cn.gardarel.refuel.model.PayHttpBean;

import com.google.gson.Gson;
import com.alvoria.openapi.CheckSign;

public class PayHttpSubscriber extends BaseSubscriber<PayHttpBean> {

    /**
     * Code passed to onFail for local failures (transport errors and signature mismatches), as
     * opposed to codes sent by the server.
     */
    private static final int VALUE_INT_SYSTEM_ERROR = 0;

    private Context mContext;

    /**
     * Passes a null context to the base class and disables the progress indicator; mContext is
     * left unset.
     */
    public PayHttpSubscriber() {
        super(null, false);
    }

    public PayHttpSubscriber(Context mContext, boolean mIsShowProgress) {
        super(mContext, mIsShowProgress);
        this.mContext = mContext;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // getMessage() can be null, and it is passed on as it is.
        onFail(VALUE_INT_SYSTEM_ERROR, e.getMessage());
    }

    @Override
    public void onNext(PayHttpBean payHttpBean) {
        super.onNext(payHttpBean);
        // A null response produces no callback at all.
        if (payHttpBean == null) {
            return;
        }
        // The signed text is Gson's re-serialization of the bean, so the check covers whatever
        // fields PayHttpBean serializes.
        String source = new Gson().toJson(payHttpBean);
        boolean validRe = CheckSign.check(source, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCdxclZeyPrY2HRGLr4/GPC5LytbaqlfMsQgPiC7LEugvl+ByigARmY6OUK2JRoxktc1gvycaVC1r0GlPidw0Ctyz3JCMH4JUAQMm16r1gKCIqo4sR3IdW81E7KI7F9RoLsqiH0ScdLrhB6MozX6OrtlsukFbJLnC5/5zPdN2/SdQIDAQAB");
        if (!validRe) {
            Toast.makeText(mContext, "验证签名失败", Toast.LENGTH_LONG).show();
            onFail(VALUE_INT_SYSTEM_ERROR, "验证签名失败");
        } else {
            // 10000 is the only code treated as success.
            if (payHttpBean.code == 10000) {
                onSuccess(payHttpBean.list);
            } else {
                onFail(payHttpBean.code, payHttpBean.msg);
            }

        }
    }

    @Override
    public void onComplete() {
        super.onComplete();
    }


    protected void onSuccess(String body) {
    }


    protected void onFail(int code, String msg) {
    }
}
