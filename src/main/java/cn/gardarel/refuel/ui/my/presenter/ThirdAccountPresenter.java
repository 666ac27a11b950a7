/*
 * Presenter for third-party account bindings. Each public method builds a request, calls the
 * matching IMyHttpAPI endpoint and hands the Flowable to toSubscriber with an HttpSubscriber.
 * Those callbacks forward success or failure to the attached IThirdAccountView. The three calls
 * keep no state between them, and none of them reloads the binding list after a bind or cancel.
 * Every callback runs the superclass handler first and then checks getView() for null, so a reply
 * that arrives after the view is gone is dropped.
 */
package cn.gardarel.refuel.ui.my.presenter;

import android.content.Context;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.HttpSubscriber;
import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.model.BindInfoBean;
import cn.gardarel.refuel.model.BindRequest;
import cn.gardarel.refuel.model.CancelBindRequest;
import cn.gardarel.refuel.ui.my.IMyHttpAPI;
import cn.gardarel.refuel.ui.my.view.IThirdAccountView;

import io.reactivex.Flowable;

public class ThirdAccountPresenter extends BaseMVPPresenter<IThirdAccountView> {
    //第三方用户信息绑定列表
    public void bindInfo(Context context) {
        Flowable<HttpBean<BindInfoBean>> bean = getRequest(IMyHttpAPI.class).bindInfo();
        toSubscriber(bean, new HttpSubscriber<BindInfoBean>(context, true) {
            @Override
            public void onSuccess(BindInfoBean bindInfoBean) {
                super.onSuccess(bindInfoBean);
                // Guards against a detached view; without it a late response would throw on a null
                // view.
                if (getView() != null)
                    getView().bindInfoSuccess(bindInfoBean);
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                if (getView() != null)
                    getView().bindInfoFailed(msg);
            }
        });
    }

    //第三方用户取消绑定
    public void cancelBind(Context context, int id) {
        CancelBindRequest request = new CancelBindRequest();
        // The request carries only this id, and the String payload of a successful reply is
        // ignored, since cancelBindSuccess takes no argument.
        request.setId(id);
        Flowable<HttpBean<String>> bean = getRequest(IMyHttpAPI.class).cancelBind(request);
        toSubscriber(bean, new HttpSubscriber<String>(context, true) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                if (getView() != null)
                    getView().cancelBindSuccess();
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                if (getView() != null)
                    getView().cancelBindFailed(msg);
            }
        });
    }

    //第三方用户绑定
    public void bind(Context context, String userId, String uid, String nickName, int type) {
        // The four caller values are copied into BindRequest unchanged, with no check for null or
        // empty strings here.
        BindRequest request = new BindRequest();
        request.setNickName(nickName);
        request.setType(type);
        request.setUid(uid);
        request.setUserId(userId);
        Flowable<HttpBean<Object>> bean = getRequest(IMyHttpAPI.class).bind(request);
        // The payload is typed as Object because only the outcome matters; bindSuccess receives
        // nothing from it.
        toSubscriber(bean, new HttpSubscriber<Object>(context, true) {
            @Override
            public void onSuccess(Object s) {
                super.onSuccess(s);
                if (getView() != null)
                    getView().bindSuccess();
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                if (getView() != null)
                    getView().bindFailed(msg);
            }
        });
    }


}
