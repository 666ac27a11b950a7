/*
 * Loads two user records for IMyPageView. The user detail comes through IMyHttpAPI as a Flowable
 * with an HttpSubscriber, and the mobile user info comes through IWalletHttpAPI as an Observable
 * handled by toDataSubscriber. Each call forwards success or failure to the view only while
 * getView() is non-null.
 */
package cn.gardarel.refuel.ui.my.presenter;

import android.content.Context;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.ApiException;
import cn.gardarel.refuel.http.BaseSubscriber;
import cn.gardarel.refuel.http.HttpSubscriber;
import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.http.utils.HttpDataBean;
import cn.gardarel.refuel.model.UserDetailBean;
import cn.gardarel.refuel.ui.my.IMyHttpAPI;
import cn.gardarel.refuel.ui.my.view.IMyPageView;
import cn.gardarel.refuel.ui.wallet.IWalletHttpAPI;
import cn.gardarel.refuel.ui.wallet.model.MobileUserInfo;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import org.jetbrains.annotations.Nullable;

public class MyPagePresenter extends BaseMVPPresenter<IMyPageView> {

    public void getUserInfo(String userId, Context context) {
        Flowable<HttpBean<UserDetailBean>> flowable = getRequest(IMyHttpAPI.class).getUserInfoDetail(userId);
        toSubscriber(flowable, new HttpSubscriber<UserDetailBean>(context, true) {
            @Override
            public void onSuccess(@Nullable UserDetailBean bean) {
                super.onSuccess(bean);
                if (getView() != null) {
                    getView().getUserInfoSuccess(bean);
                }
            }

            @Override
            public void onFail(int code, String message) {
                super.onFail(code, message);
                if (getView() != null) {
                    getView().getUserInfoFailed(message);
                }
            }
        });
    }

    public void getMobileUserInfo(Context mContext, String mobileUserId) {
        // The response here is an HttpDataBean rather than an HttpBean, so it goes through
        // toDataSubscriber instead of toSubscriber.
        Observable<HttpDataBean<MobileUserInfo>> requestObservable = getRequest(IWalletHttpAPI.class).getMobileUserInfo(mobileUserId);
        toDataSubscriber(requestObservable, new BaseSubscriber<MobileUserInfo>(mContext, true) {
            @Override
            public void onNext(MobileUserInfo bean) {
                super.onNext(bean);
                if (getView() != null) {
                    getView().getMobileUserInfoSuccess(bean);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    // Unlike getUserInfoFailed, this callback passes the error code as well as the
                    // message.
                    getView().getMobileUserInfoFailed(ex.getCode(), ex.getMsg());
                }
            }
        });
    }
}
