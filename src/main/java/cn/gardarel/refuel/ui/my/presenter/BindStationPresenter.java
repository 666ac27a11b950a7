/*
 * Covers three steps for station binding: getting a location, listing stations near it, and
 * binding the user to a chosen station. loadLocation asks for coarse and fine location permission
 * through PermissionUtils, then creates a LocationUtils request. When a location arrives, it
 * stores the coordinates in the application config and passes city and coordinates to the view.
 * getStations and bindingStation send their parameters to IMyHttpAPI and route selected server
 * error codes to dedicated view callbacks instead of the generic failure message.
 */
package cn.gardarel.refuel.ui.my.presenter;

import android.Manifest;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import cn.gardarel.refuel.AppApplication;
import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.ApiException;
import cn.gardarel.refuel.http.BaseSubscriber;
import cn.gardarel.refuel.http.utils.BaseListBean;
import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.http.utils.HttpListBean;
import cn.gardarel.refuel.model.CurrentStationResult;
import cn.gardarel.refuel.model.GetUserInfoBean;
import cn.gardarel.refuel.ui.my.IMyHttpAPI;
import cn.gardarel.refuel.ui.my.view.IBindStationView;
import cn.gardarel.refuel.utils.LocationUtils;
import cn.gardarel.refuel.utils.PermissionUtils;

import com.amap.api.location.AMapLocation;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class BindStationPresenter extends BaseMVPPresenter<IBindStationView> {

    /**
     * A denied permission and a failed location fix end in the same locationFailed call with the
     * same message, so the view cannot tell them apart.
     */
    public void loadLocation(FragmentActivity activity) {
        String[] permission = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        PermissionUtils.request(activity, permission, new PermissionUtils.OnPermissionListener() {
            @Override
            public void onGranted() {
                new LocationUtils(new LocationUtils.OnLocationListener() {
                    @Override
                    public void onSuccess(AMapLocation location) {
                        // The config is written only while a view is attached; if the view is gone
                        // when the fix arrives, the coordinates are not stored either.
                        if(getView()!=null){
                            // Coordinates are stored as strings by concatenating a double onto an
                            // empty string, so a latitude of 31.2304 is saved as "31.2304".
                            AppApplication.Companion.getAppApplication().getConfig().setLat("" + location.getLatitude());
                            AppApplication.Companion.getAppApplication().getConfig().setLng("" + location.getLongitude());
                            getView().locationSuccess(location.getCity(), location.getLatitude(), location.getLongitude());
                        }
                    }

                    @Override
                    public void onFail() {
                        if(getView()!=null){
                            getView().locationFailed("定位失败");
                        }
                    }
                });
            }

            @Override
            public void onDenied() {
                if(getView()!=null){
                    getView().locationFailed("定位失败");
                }
            }
        });
    }

    public void getStations(double lat,double lng, Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("lat", lat);
        map.put("lng", lng);
        // The fixed arguments 1 and 5 sit in the positions where DiscountListPresenter passes a
        // page number and a page size of 10.
        Observable<HttpListBean<CurrentStationResult>> observable = getRequest(IMyHttpAPI.class).getStations(map, 1, 5);
        toListSubscriber(observable, new BaseSubscriber<BaseListBean<CurrentStationResult>>(context, true) {
            @Override
            public void onNext(BaseListBean<CurrentStationResult> currentStationBean) {
                super.onNext(currentStationBean);
                if (getView() != null) {
                    getView().getStationSuccess(currentStationBean.getList());
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    // Error code 4004 is treated as an empty result and sent to noStation rather
                    // than shown as a failure; every other code goes to getStationFail with the
                    // server message.
                    if(ex.getCode()==4004){
                        getView().noStation();
                    }else{
                        getView().getStationFail(ex.getMsg());
                    }

                }
            }
        });
    }

    public void bindingStation(String stationId, String userId, Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("stationId", stationId);
        map.put("userId", userId);
        Observable<HttpBean<GetUserInfoBean>> observable = getRequest(IMyHttpAPI.class).bindingStation(map);
        toSubscriber(observable, new BaseSubscriber<GetUserInfoBean>(context, true) {
            @Override
            public void onNext(GetUserInfoBean bean) {
                super.onNext(bean);
                if (getView() != null) {
                    getView().bindStationSuccess(bean);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    // Both the code 1008 and the fixed message prefix must match to reach
                    // licenceNumHasUseFail; a 1008 with any other message falls through to
                    // bindStationFail with the server's text.
                    if(ex.getCode()==1008&&ex.getMsg().startsWith("车牌号已经使用过")){
                        getView().licenceNumHasUseFail();
                    }else{
                        getView().bindStationFail(ex.getMsg());
                    }

                }
            }
        });
    }
}
