/*
 * Reads and writes an ETC setting for a user, identified by a config number, through IMyHttpAPI
 * and reports to IEtcStatusSettingView. The write sends config number, status and user id in one
 * map. The read passes user id and config number as separate arguments.
 */
package cn.gardarel.refuel.ui.my.presenter;

import android.content.Context;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.ApiException;
import cn.gardarel.refuel.http.BaseSubscriber;
import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.ui.my.IMyHttpAPI;
import cn.gardarel.refuel.ui.my.view.IEtcStatusSettingView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class EtcStatusSettingPresenter extends BaseMVPPresenter<IEtcStatusSettingView> {
    /**
     * status is sent as the int configStatus exactly as given; no range is checked here.
     */
    public void  modifyEtcStatus(int status, String userId, String configNo, Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("configNo", configNo);
        map.put("configStatus", status);
        map.put("userId", userId);
        Observable<HttpBean<String>> httpBeanObservable = getRequest(IMyHttpAPI.class).modifyEtcStatus(map);
        toSubscriber(httpBeanObservable, new BaseSubscriber<String>(context, true) {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                if (getView() != null) {
                    getView().modifyETCStatusSuccess();
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().modifyETCStatusFailed(ex.getMsg());
                }
            }
        });
    }

    public void getEtcStatus(String userId, String configNo, Context context) {
        Observable<HttpBean<String>> httpBeanObservable= getRequest(IMyHttpAPI.class).getEtcStatus(userId,configNo);
        toSubscriber(httpBeanObservable, new BaseSubscriber<String>(context, true) {
            @Override
            public void onNext(String string) {
                super.onNext(string);
                if (getView() != null) {
                    getView().getEtcStatusSuccess();
                }
            }

            @Override
            protected void onError(ApiException ex) {
                // On failure the ApiException message is forwarded, as in the write path.
                super.onError(ex);
                if (getView() != null) {
                    getView().getEtcStatusFailed(ex.getMsg());
                }
            }
        });
    }
}
