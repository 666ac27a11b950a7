// Stand-in for the AMap location SDK's AMapLocationClient (com.amap.api.location), which no registry serves.
// There is no AMap location service: startLocation answers once, on the main thread, with the device's last
// known position from Android's LocationManager (GPS, network or passive provider) when the app holds a
// location permission and the device has one; otherwise with error 12 (no permission) or 13 (no position).
// No city is known (no geocoding service).
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener mListener;
    private boolean mStarted;

    private final Runnable mDeliver = new Runnable() {
        @Override
        public void run() {
            if (mStarted && mListener != null) {
                mListener.onLocationChanged(locate());
            }
        }
    };

    public AMapLocationClient(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void startLocation() {
        mStarted = true;
        mHandler.removeCallbacks(mDeliver);
        mHandler.post(mDeliver);
    }

    public void stopLocation() {
        mStarted = false;
        mHandler.removeCallbacks(mDeliver);
    }

    public void onDestroy() {
        stopLocation();
        mListener = null;
    }

    private AMapLocation locate() {
        boolean permitted = mContext.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || mContext.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (!permitted) {
            return failure(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "缺少定位权限");
        }
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER}) {
                try {
                    Location last = manager.getLastKnownLocation(provider);
                    if (last != null) {
                        return new AMapLocation(last);
                    }
                } catch (SecurityException | IllegalArgumentException e) {
                    // this provider is not available to the app
                }
            }
        }
        return failure(AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES, "定位失败，没有可用的定位信息");
    }

    private static AMapLocation failure(int code, String info) {
        AMapLocation location = new AMapLocation("lbs");
        location.setErrorCode(code);
        location.setErrorInfo(info);
        return location;
    }
}
