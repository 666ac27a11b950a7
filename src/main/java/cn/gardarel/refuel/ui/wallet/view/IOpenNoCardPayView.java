/*
 * Callbacks for no-card payment setup: the payment password result, SMS sending (success carries
 * smsContent), and agreement signing, whose failure includes a code.
 */
package cn.gardarel.refuel.ui.wallet.view;

import cn.gardarel.refuel.base.IBaseView;

public interface IOpenNoCardPayView extends IBaseView {

    void setPayPwdSuccess();

    void setPayPwdFailed(String msg);

    void sendNoCardSmsSuccess(String smsContent);

    void sendNoCardSmsFail(String msg);

    void noCardAgreementSignSuccess();

    void noCardAgreementSignFail(int code, String msg);
}
