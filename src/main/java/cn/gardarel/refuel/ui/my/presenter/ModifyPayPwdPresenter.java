/*
 * Changes the user's payment password. It hashes the old and new passwords with Md5Encrypt, sends
 * them with fixed type and messageType values through IMyHttpAPI, and tells IModifyPayPwdView
 * whether the change succeeded.
 */
package cn.gardarel.refuel.ui.my.presenter;

import android.content.Context;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.ApiException;
import cn.gardarel.refuel.http.BaseSubscriber;
import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.ui.my.IMyHttpAPI;
import cn.gardarel.refuel.ui.my.view.IModifyPayPwdView;

import com.lansatro.common.util.Md5Encrypt;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改或设置支付密码（个人中心）
 */
public class ModifyPayPwdPresenter extends BaseMVPPresenter<IModifyPayPwdView> {

    /**
     * Both passwords are hashed before they go into the map, so the request carries only their MD5
     * digests.
     */
    public void setOrResetPayPwd(String oldPassword, String newPassword, String userId, Context mContext) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);//用户ID
        params.put("type", 2);//类型：2修改
        params.put("oldPassword", Md5Encrypt.md5(oldPassword));//旧密码
        params.put("newPassword", Md5Encrypt.md5(newPassword));//新密码
        params.put("messageType", 2);//2修改密码

        Observable<HttpBean<String>> requestObservable = getRequest(IMyHttpAPI.class).setOrResetPayPwd(params);
        toSubscriber(requestObservable, new BaseSubscriber<String>(mContext, true) {
            @Override
            public void onNext(String getUserInfoBean) {
                super.onNext(getUserInfoBean);
                if (getView() != null) {
                    getView().modifyPayPwdSuccess();
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    // On error, the view gets the text from ex.getMsg() after the base handling
                    // has run.
                    getView().modifyPayPwdFailed(ex.getMsg());
                }
            }
        });
    }
}
