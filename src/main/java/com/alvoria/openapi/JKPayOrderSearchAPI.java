/*
 * Runs a signed order query for one merchant order number and reports the result to an IListener.
 * It follows the same flow as the user-info query. A shared instance keeps the Context, and
 * setClientCallback checks the bean, signs userId, orgNo and mOrderNo, and sends them through a
 * new per-request object's PayPresenter. The reply returns to that object through showPayInfo or
 * showErrMsg.
 */
package com.alvoria.openapi;

import android.content.Context;

import com.alvoria.bean.JKPayOrdersBean;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import unnamed.CipherUtil;
import unnamed.ErrorUtils;
import unnamed.PayCallback;
import unnamed.PayPresenter;
import unnamed.SignUtils;

public class JKPayOrderSearchAPI implements PayCallback {
  public PayPresenter payPresenter;
  public Context mcontext;

  public IListener iListener;

  public JKPayOrdersBean bean;

  public int code;

  public static JKPayOrderSearchAPI jkPayOrdersAPI;

  public JKPayOrderSearchAPI() {
    payPresenter = new PayPresenter(this);
  }

  public static JKPayOrderSearchAPI getInstance(Context context) {
    if (jkPayOrdersAPI == null) {
      jkPayOrdersAPI = new JKPayOrderSearchAPI();
    }

    jkPayOrdersAPI.mcontext = context;
    return jkPayOrdersAPI;
  }


  /**
   * @param code      返回码
   */
  public void setClientCallback(IListener iListener, JKPayOrdersBean bean, final int code) {

    if (iListener == null) {
      // no listener to report the error to
      return;
    }

    if (bean == null) {
      iListener.onError(ErrorUtils.toMessage(ErrorUtils.formatError("90001", "参数类异常")), code);
      return;
    }

    // mOrderNo is checked first. Each later error message also carries it, as the third argument
    // to formatError.
    if ((bean.getmOrderNo() == null)||(bean.getmOrderNo().equals(""))) {
      iListener.onError(ErrorUtils.toMessage(ErrorUtils.formatError("90001", "mOrderNo不能为空")), code);
      return;
    }

    if (((bean.getUserId()==null) || (bean.getUserId().equals("")))) {
      iListener.onError(ErrorUtils.toMessage(ErrorUtils.formatError("90001", "userId不能为空",bean.getmOrderNo())), code);
      return;
    }

    if ((bean.getPrivateKey() == null)||(bean.getPrivateKey().equals(""))) {
      iListener.onError(ErrorUtils.toMessage(ErrorUtils.formatError("90001", "PrivateKey不能为空",bean.getmOrderNo())), code);
      return;
    }
    if ((bean.getPublickKey() == null)||(bean.getPublickKey().equals(""))) {
      iListener.onError(ErrorUtils.toMessage(ErrorUtils.formatError("90001", "PublicKey不能为空",bean.getmOrderNo())), code);
      return;
    }
    if ((bean.getOrgNo() == null)||(bean.getOrgNo().equals(""))) {
      iListener.onError(ErrorUtils.toMessage(ErrorUtils.formatError("90001", "机构号不能为空",bean.getmOrderNo())), code);
      return;
    }
    // Saved on a per-request instance, whose callbacks read the listener, bean and code of this
    // query.
    JKPayOrderSearchAPI request = new JKPayOrderSearchAPI();
    request.iListener = iListener;
    request.bean = bean;
    request.code = code;

    Map<String, String> params = new HashMap<String, String>();
    params.put("userId", bean.getUserId());
    params.put("orgNo", bean.getOrgNo());
    params.put("mOrderNo", bean.getmOrderNo());
    // Signed the same way as the user-info query but sent with requestQ. The 1 matches the only
    // status that showPayInfo handles.
    Map<String, String> sign = CipherUtil.signParams(CipherUtil.buildBaseParams(params), bean.getPrivateKey());
    request.payPresenter.requestQ(mcontext,

            sign, 1);
  }


  /**
   * Passes a request error unchanged to the listener saved on this request instance.
   */
  @Override
  public void showErrMsg(String errMsg) {
    iListener.onError(errMsg, code);

  }

  @Override
  public void showPayInfo(String succMsg, int status) throws UnsupportedEncodingException {
    switch (status) {
      case 1:

        // Verifies with the public key of the bean saved for this query.
        boolean isverify = SignUtils.verify(succMsg,
                bean.getPublickKey());

        // If the check fails, the raw reply itself is passed to onError, not a formatted 90001
        // message as in the user-info query. For any status other than 1, neither callback is
        // called.
        if (isverify) {
          iListener.onSuccess(succMsg, code);
        } else {
          iListener.onError(succMsg,code);

        }

        break;

    }

  }
}
