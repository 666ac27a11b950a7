/*
 * Changes the car number tied to a user through one of two IMyHttpAPI calls and reports the
 * outcome to IEtcNumModifyView. Both methods use the same etcNumModifySuccess and
 * etcNumModifyFailed callbacks, so the view cannot tell which request finished.
 */
package cn.gardarel.refuel.ui.my.presenter;

import android.content.Context;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.ApiException;
import cn.gardarel.refuel.http.BaseSubscriber;
import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.model.UpLoadUserRequest;
import cn.gardarel.refuel.ui.my.IMyHttpAPI;
import cn.gardarel.refuel.ui.my.view.IEtcNumModifyView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class EtcNumModifyPresenter extends BaseMVPPresenter<IEtcNumModifyView> {
    public void etcNumModify(String carNo, String userId, Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("carNo", carNo);
        // The car number and user id are passed as separate arguments to etcNumModify.
        Observable<HttpBean<String>> httpBeanObservable = getRequest(IMyHttpAPI.class).etcNumModify(carNo, userId);
        toSubscriber(httpBeanObservable, new BaseSubscriber<String>(context, true) {
            @Override
            public void onNext(String s) {

                super.onNext(s);
                if (getView() != null) {
                    getView().etcNumModifySuccess();
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().etcNumModifyFailed(ex.getMsg());
                }
            }
        });

    }


    /**
     * Here the same two values travel in an UpLoadUserRequest body sent to upLoadUser, with the
     * user id taken from the parameter named users.
     */
    public void modifyLicenceNum(String carNum, String users, Context context) {
        UpLoadUserRequest request = new UpLoadUserRequest();
        request.setUserId(users);
        request.setCarNo(carNum);

        Observable<HttpBean<String>> httpBeanObservable = getRequest(IMyHttpAPI.class).upLoadUser(request);
        toSubscriber(httpBeanObservable, new BaseSubscriber<String>(context, true) {
            @Override
            public void onNext(String b) {
                super.onNext(b);
                if (getView() != null) {
                    getView().etcNumModifySuccess();
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().etcNumModifyFailed(ex.getMsg());
                }
            }
        });
    }
}
