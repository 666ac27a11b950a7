/*
 * Runs a signed user-info query and reports the outcome to an IListener. getInstance keeps one
 * shared object that holds the Context. setClientCallback checks the bean, signs its fields with
 * the private key and sends them through the PayPresenter of a fresh per-request object. Replies
 * come back to that object through showErrMsg or showPayInfo, and a reply is passed on as success
 * only when its signature verifies against the bean's public key.
 */
package com.alvoria.openapi;

import android.content.Context;

import com.alvoria.bean.JKGetUserInfoBean;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import unnamed.CipherUtil;
import unnamed.ErrorUtils;
import unnamed.LogUtil;
import unnamed.PayCallback;
import unnamed.PayPresenter;
import unnamed.SignUtils;

public class JKGetUserInfoAPI implements PayCallback {
  public PayPresenter payPresenter;
  public Context mcontext;

  public IListener iListener;

  public JKGetUserInfoBean bean;

  public int code;


  public static JKGetUserInfoAPI jkGetUserInfoAPI;

  public JKGetUserInfoAPI() {
    payPresenter = new PayPresenter(this);
  }

  /**
   * Lazily creates the shared instance and replaces its context on every call. setClientCallback
   * later uses that context for the request it sends.
   */
  public static JKGetUserInfoAPI getInstance(Context context) {
    if (jkGetUserInfoAPI == null) {
      jkGetUserInfoAPI = new JKGetUserInfoAPI();
    }

    jkGetUserInfoAPI.mcontext = context;
    return jkGetUserInfoAPI;
  }


  /**
   * @param code      返回码
   */
  public void setClientCallback(IListener iListener, JKGetUserInfoBean bean, final int code) {


    if (iListener == null) {
      // no listener to report the error to
      return;
    }

    if (bean == null) {
      iListener.onError(ErrorUtils.toMessage(ErrorUtils.formatError("90001", "参数类异常")), code);
      return;
    }

    // At least one of userId and phone is required, and either one alone is enough. Both are put
    // into the request map, so a missing one goes in as null.
    if (((bean.getUserId()==null) || (bean.getUserId().equals("")))
    &&(((bean.getPhone()==null) ||(bean.getPhone().equals(""))))){
      iListener.onError(ErrorUtils.toMessage(ErrorUtils.formatError("90001", "userId和phone不能同时为空")), code);
      return;
    }

    if ((bean.getPrivateKey() == null)||(bean.getPrivateKey().equals(""))) {
      iListener.onError(ErrorUtils.toMessage(ErrorUtils.formatError("90001", "私钥不能为空")), code);
      return;
    }

    if ((bean.getPublicKey() == null)||(bean.getPublicKey().equals(""))) {
      iListener.onError(ErrorUtils.toMessage(ErrorUtils.formatError("90001", "公钥不能为空")), code);
      return;
    }

    if ((bean.getOrgNo() == null)||(bean.getOrgNo().equals(""))) {
      iListener.onError(ErrorUtils.toMessage(ErrorUtils.formatError("90001", "机构号不能为空")), code);
      return;
    }
    // State is saved on a per-request instance, whose callbacks read the listener, bean and code
    // of this call.
    JKGetUserInfoAPI request = new JKGetUserInfoAPI();
    request.iListener = iListener;
    request.bean = bean;
    request.code = code;
    Map<String, String> params = new HashMap<String, String>();
    params.put("userId", bean.getUserId());
    params.put("orgNo", bean.getOrgNo());
    params.put("phone", bean.getPhone());
    // The fields are wrapped by buildBaseParams, then signed with the private key. The 1 passed
    // with the signed map matches the only status that showPayInfo handles.
    Map<String, String> sign = CipherUtil.signParams(CipherUtil.buildBaseParams(params), bean.getPrivateKey());
    request.payPresenter.requestO(mcontext,
            sign, 1);
  }


  @Override
  public void showErrMsg(String errMsg) {
    // Uses the listener saved for this request.
    iListener.onError(errMsg, code);

  }

  @Override
  public void showPayInfo(String succMsg, int status) throws UnsupportedEncodingException {
    switch (status) {
      case 1:
        LogUtil.logError("用户信息查询", succMsg);

        // The reply reaches onSuccess only if its signature checks out against the public key of
        // the bean saved for this request. For any status other than 1, neither callback is
        // called.
        boolean isverify = SignUtils.verify(succMsg,
                bean.getPublicKey());

        if (isverify) {
          iListener.onSuccess(succMsg, code);
        } else {
          iListener.onError(ErrorUtils.toMessage(ErrorUtils.formatError("90001", "验签失败")), code);
        }
        break;
    }
  }
}
