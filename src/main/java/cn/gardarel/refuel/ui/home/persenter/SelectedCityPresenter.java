/*
 * Gives a city picker view two kinds of data. One is the device's current city and coordinates,
 * read only after the location permissions are granted; the other is the city list fetched from
 * IHomeHttpAPI. Both paths report back through ISelectedCityView, and only while a view is
 * attached.
 */
package cn.gardarel.refuel.ui.home.persenter;

import android.Manifest;
import android.content.Context;

import cn.gardarel.refuel.base.BaseMVPActivity;
import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.HttpSubscriber;
import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.model.CityBean;
import cn.gardarel.refuel.ui.home.IHomeHttpAPI;
import cn.gardarel.refuel.ui.home.view.ISelectedCityView;
import cn.gardarel.refuel.utils.LocationUtils;
import cn.gardarel.refuel.utils.PermissionUtils;

import com.amap.api.location.AMapLocation;

import io.reactivex.Flowable;

public class SelectedCityPresenter extends BaseMVPPresenter<ISelectedCityView> {

    public SelectedCityPresenter() {
        super();
    }

    /**
     * 定位
     *
     * @param context
     */
    public void loadLocation(BaseMVPActivity context) {
        // Coarse and fine location are requested together; if the request is denied, location is
        // skipped and a failure is reported.
        String[] permissionList = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        PermissionUtils.request(context, permissionList, new PermissionUtils.OnPermissionListener() {
            @Override
            public void onGranted() {
                // The LocationUtils instance is not stored anywhere; its listener is the only link
                // back to this presenter.
                new LocationUtils(new LocationUtils.OnLocationListener() {
                    @Override
                    public void onSuccess(AMapLocation aMapLocation) {
                        if (getView() != null) {
                            // Only the city name, latitude and longitude are taken from the
                            // AMapLocation result.
                            getView().locationSuccess(aMapLocation.getCity(), aMapLocation.getLatitude(), aMapLocation.getLongitude());
                        }
                    }

                    @Override
                    public void onFail() {
                        if (getView() != null) {
                            // A location failure and a permission denial send the same fixed
                            // message, so the view cannot tell them apart.
                            getView().locationFailed("定位失败");
                        }
                    }
                });
            }

            @Override
            public void onDenied() {
                if (getView() != null) {
                    getView().locationFailed("定位失败");
                }
            }
        });
    }

    /**
     * 获取城市
     *
     * @param context
     */
    public void loadCity(Context context) {
        // This path uses a Flowable and an HttpSubscriber, whose callbacks are onSuccess and
        // onFail rather than onNext and onError.
        Flowable<HttpBean<CityBean>> bean = getRequest(IHomeHttpAPI.class).cities();
        toSubscriber(bean, new HttpSubscriber<CityBean>(context, true) {
            @Override
            public void onSuccess(CityBean cityBean) {
                super.onSuccess(cityBean);
                if (getView() != null) {
                    getView().citySuccess(cityBean);
                }
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView() != null) {
                    // The status code is dropped; the view receives only the message.
                    getView().cityFailed(msg);
                }
            }
        });
    }
}
