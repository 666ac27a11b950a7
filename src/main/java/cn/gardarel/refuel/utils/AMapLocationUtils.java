/*
 * Locates the user through one shared static LocationUtils and publishes outcomes on RxBus as
 * RxBusMessage codes. It also offers helpers that check whether system location and location
 * permission are on. startLocation lazily creates the LocationUtils with mLocationListener. The
 * listener stores each good fix in userLatLng, stops locating, and posts 2 for the first fix;
 * later fixes are compared with stationLatLng against mDistance, and the listener posts 3 or 4.
 * All state is static, so every caller shares one station, one distance and one first-fix flag.
 */
package cn.gardarel.refuel.utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.AppOpsManagerCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.lang.reflect.Method;

/**
 *      PS: 高德地图定位
 */
public class AMapLocationUtils {

    private static LocationUtils mLocationUtils;//定位工具类
    /**
     * This holds (-1,-1) until a successful fix arrives, so getUserLatLng returns that value
     * before any location callback.
     */
    private static LatLng userLatLng = new LatLng(-1,-1);;//本地定位的纬度
    public static LatLng stationLatLng;  //预约油站经纬度
    /**
     * Only the listener changes this, to false on the first non-zero fix; nothing in this class
     * sets it back, so all later fixes become range checks.
     */
    private static boolean isFirstLocation = true;
    /**
     * This is the limit in meters, compared with AMapUtils.calculateLineDistance;
     * startLocation(int) replaces it, and the new value stays for later calls.
     */
    private static int mDistance = 500;
    /**
     * 开始定位
     */
    public static void startLocation() {
        if (mLocationUtils == null) {
            mLocationUtils = new LocationUtils(mLocationListener);
        }
        mLocationUtils.startLocation();
    }

    /**
     * 开始定位
     */
    public static void startLocation(int distance) {
        // The field is static, so a later startLocation() call without a value keeps using this
        // distance rather than 500.
        mDistance = distance;
        startLocation();
    }

    /**
     * 停止定位
     */
    public static void stopLocation() {
        if (mLocationUtils != null) {
            mLocationUtils.stopLocation();
        }
    }

    /**
     * 销毁定位
     */
    public static void destoryLocation() {
        if (mLocationUtils != null) {
            mLocationUtils.destoryLocation();
        }
    }

    public static LatLng getStationLatLng() {
        return stationLatLng;
    }

    public static void setStationLatLng(LatLng stationLatLng) {
        AMapLocationUtils.stationLatLng = stationLatLng;
    }

    /**
     *      用户定位的结果
     */
    public static LatLng getUserLatLng() {
        return userLatLng;
    }
    /**
     *  定位监听事件，定位结果，你可以把结果当参数传递出来
     */
    public static AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation temp) {
            if (temp != null) {
                //定位成功回调信息，设置相关消息
                if (temp.getErrorCode() == 0) {
                    double mLatitude = temp.getLatitude();//获取纬度
                    double mLongitude = temp.getLongitude();//获取经度
                    userLatLng = null;
                    userLatLng = new LatLng(mLatitude,mLongitude);
                    System.out.println("  mLatitude = " + mLatitude + " ,mLongitude = " + mLongitude);
                    // A fix where latitude or longitude is exactly 0 still updates userLatLng, but
                    // it neither stops locating nor posts a message.
                    if (mLatitude != 0 && mLongitude != 0) {
                        //关闭定位功能
                        mLocationUtils.stopLocation();
                        // The first good fix posts 2 even when stationLatLng is set, so range
                        // checks only start from the second fix; if no station is set, later fixes
                        // post nothing.
                        if (isFirstLocation) {
                            //首次定位成功回调
                            isFirstLocation = false ;
                            RxBus.getInstance().post(new RxBusMessage(2));
                        } else {
                            // 3 在距离范围内 4 不在距离范围内
                            if (stationLatLng != null){
                                if(isInDistanceRange()){
                                    RxBus.getInstance().post(new RxBusMessage(3));
                                }else{
                                    RxBus.getInstance().post(new RxBusMessage(4));
                                }
                            }
                        }
                    }
                } else {
                    //显示错误信息ErrCode是错误码，errInfo是错误信息
                    LogUtils.e("AmapError","location Error, ErrCode:" + temp.getErrorCode() + ", errInfo:" +temp.getErrorInfo());
                    //定位失败消息
                    RxBus.getInstance().post(new RxBusMessage(5));
                }
            }
        }
    };

    /**
     *      是否在 一个距离范围内
     *      默认 500
     */
    private static boolean isInDistanceRange() {
        // Example with the default 500: a computed distance of 320 gives true (message 3), and 620
        // gives false (message 4); exactly 500 counts as inside.
        float  distance = AMapUtils.calculateLineDistance(stationLatLng, userLatLng);
        System.out.println("  mLatitude = " + stationLatLng.latitude + " ,mLongitude = " + stationLatLng.longitude
                + "         getLat = " + userLatLng.latitude + "  getLng = " + userLatLng.longitude);
        System.out.println(distance + "                is500Range ");
        return distance <= mDistance;
    }

    /**
     *      检测 手机是否开启了系统定位
     */
    public static boolean isLocationEnabled(Context context) {
        // From KITKAT on, any LOCATION_MODE other than OFF counts as enabled, and a missing
        // setting counts as disabled; earlier versions treat an empty or absent provider list as
        // disabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int locationMode = 0;
            try {
                locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
                //开了定位服务
                return locationMode != Settings.Secure.LOCATION_MODE_OFF;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            String locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }
    /**
     * 检查手机是否开启了GPS或网络定位
     * @param context
     * @return      true 表示开启
     */
    public static boolean isLocServiceEnable(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // The result is true when either provider is on, which reflects device settings only.
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return (gps || network);
    }

    /**
     *      检测 地理位置系统权限
     */
    public static boolean checkLocationPermission(Context context) {
        int  checkLocat = checkOp(context, 2, "android:fine_location");
        int  checkGPS = checkOp(context, 1, "android:fine_location");
        //两个权限都未被拒绝， 就再验证此用户是否开启了系统定位
        if(AppOpsManager.MODE_IGNORED != checkLocat && AppOpsManager.MODE_IGNORED != checkGPS) {
            return isLocServiceEnable(context);
        }
        //有权限被拒绝
        return false;
    }
    //需要别的系统权限的验证
    public static int checkOp(Context context, int op, String opString) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Object object = context.getSystemService(Context.APP_OPS_SERVICE);
            Class  clazz = object.getClass();
            try {
                Class[] arrayOfClass = new Class[3];
                arrayOfClass[0] = Integer.TYPE;
                arrayOfClass[1] = Integer.TYPE;
                arrayOfClass[2] = String.class;
                // Reflection looks up checkOp(int, int, String) on the app-ops service object's
                // class and calls it with the calling uid and this package name.
                Method localMethod = clazz.getDeclaredMethod("checkOp", arrayOfClass);
                return (Integer)localMethod.invoke(object, op, Binder.getCallingUid(), context.getPackageName());
            } catch (Exception e) {
                e.printStackTrace();
                // If reflection fails, M and later fall back to AppOpsManagerCompat.noteOp with
                // the op name and the app's own uid; below M, and on any version before KITKAT,
                // the result is -1.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return AppOpsManagerCompat.noteOp(context, opString, context.getApplicationInfo().uid, context.getPackageName());
                }
            }
        }
        return -1;
    }

}
