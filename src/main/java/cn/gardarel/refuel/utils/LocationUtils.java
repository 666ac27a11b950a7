/*
 * Wraps an AMap location client built on the application context. One constructor sets
 * high-accuracy, address-resolving updates every 2000 ms and waits for startLocation. The other
 * delegates to it with a wrapping listener, replaces the options with a one-shot request and
 * starts at once. destoryLocation releases the client, after which startLocation and stopLocation
 * do nothing.
 */
package cn.gardarel.refuel.utils;

import cn.gardarel.refuel.AppApplication;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * 高德定位：结果交给AMapLocationListener，或经OnLocationListener分成成功/失败（errorCode为0且有经纬度才算成功）。
 */
public class LocationUtils {

    public interface OnLocationListener {
        void onSuccess(AMapLocation location);

        void onFail();
    }

    /**
     * Becomes null after destoryLocation; every method checks for that.
     */
    private AMapLocationClient mLocationClient;

    public LocationUtils(AMapLocationListener listener) {
        mLocationClient = new AMapLocationClient(AppApplication.getAppApplication());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        option.setInterval(2000);
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(listener);
    }

    /** 单次定位：回调一次后停止 */
    public LocationUtils(final OnLocationListener listener) {
        this(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // A fix at exactly (0, 0) is reported through onFail even when the error code is
                // 0.
                if (location != null && location.getErrorCode() == 0
                        && (location.getLatitude() != 0 || location.getLongitude() != 0)) {
                    listener.onSuccess(location);
                } else {
                    listener.onFail();
                }
            }
        });
        // These options replace the repeating ones set by the delegated constructor, so no
        // interval applies here.
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        option.setOnceLocation(true);
        mLocationClient.setLocationOption(option);
        // Starts immediately, so callers of this constructor don't call startLocation themselves.
        startLocation();
    }

    public void startLocation() {
        if (mLocationClient != null) {
            mLocationClient.startLocation();
        }
    }

    public void stopLocation() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }

    public void destoryLocation() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            // Nulling the client turns later start and stop calls into no-ops instead of calls on
            // a destroyed client.
            mLocationClient = null;
        }
    }
}
