/*
 * Serves the settings tab: it asks the server for version information and loads the user's detail
 * record. Each method calls IMyHttpAPI, subscribes an HttpSubscriber through toSubscriber, and
 * forwards either the result or the failure message to ISettingView when a view is attached.
 */
package cn.gardarel.refuel.ui.my.presenter;

import android.content.Context;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.HttpSubscriber;
import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.model.UserDetailBean;
import cn.gardarel.refuel.model.VersionRequest;
import cn.gardarel.refuel.model.VersionResultBean;
import cn.gardarel.refuel.ui.my.IMyHttpAPI;
import cn.gardarel.refuel.ui.my.view.ISettingView;

import io.reactivex.Flowable;

import org.jetbrains.annotations.Nullable;

/**
 * "设置"Tab菜单的Presenter
 */
public class SettingPresenter extends BaseMVPPresenter<ISettingView> {
    public void   checkVersion(Context context){
        VersionRequest request = new VersionRequest();
        // type is the constant "1" on every check; no caller input changes it.
        request.setType("1");
        Flowable<HttpBean<VersionResultBean>> bean = getRequest(IMyHttpAPI.class).versionCheck(request);

        // This subscriber gets false while the one in getUserInfo gets true; the effect of that
        // flag is defined in HttpSubscriber.
        toSubscriber(bean, new HttpSubscriber<VersionResultBean>(context, false){
            @Override
            public void onSuccess(VersionResultBean versionResultBean) {
                super.onSuccess(versionResultBean);
                if(getView()!=null){
                    getView().getVersionSuccess(versionResultBean);
                }
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if(getView()!=null){
                    getView().getVersionFailed(msg);
                }
            }
        });
    }

    public void   getUserInfo(String userId, Context context){
         Flowable<HttpBean<UserDetailBean>> bean = getRequest(IMyHttpAPI.class).getUserInfoDetail(userId);
        toSubscriber(bean, new HttpSubscriber<UserDetailBean>(context, true){
            @Override
            public void onSuccess(@Nullable UserDetailBean getUserInfoBean) {
                super.onSuccess(getUserInfoBean);
                if(getView()!=null){
                    getView().getUserInfoSuccess(getUserInfoBean);
                }
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if(getView()!=null){
                    getView().getUserInfoFailed(msg);
                }
            }
        });

    }

}
