/*
 * Converts coordinate pairs between map coordinate systems with two pure functions, each returning
 * a new array with longitude at index 0 and latitude at index 1.
 */
package cn.gardarel.refuel.utils;

/**
 * 腾讯/高德地图与百度地图坐标互转工具类
 */
public class BdCovertGdUtils {

    /**
     * QQ地图转百度地图(主要)
     * @param lng 腾讯经度
     * @param lat 腾讯纬度
     * @return 百度经纬度数组
     */
    public static double[] qqMapTransBMap(double lng,double lat){
        double[] bdMap = new double[2];
        double x_pi = 52.35987755982988;
        double x = lng;
        double y = lat;
        // The conversion works in polar form: the radius and angle from the input pair get small
        // sine and cosine perturbations, and the fixed offsets are added back in Cartesian form.
        double z = Math.sqrt(x * x + y * y) + Math.sin(y* x_pi) * 0.00002;
        double theta = Math.atan2(y, x) + Math.cos(x* x_pi) * 0.000003;
        double bd_lng = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        bdMap[0] = bd_lng;
        bdMap[1] = bd_lat;
        return bdMap;
    }

    /**
     * 百度地图转腾讯地图
     * @param lng
     * @param lat
     * @return
     */
    public static double[] bMapTransQQMap(double lng,double lat){
        double[] qqMap = new double[2];
        double x_pi = 52.35987755982988;
        // This mirrors qqMapTransBMap: the offsets come off first and the perturbations are
        // subtracted, so it runs the forward steps backwards.
        double x = lng - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - Math.sin(y * x_pi) * 0.00002;
        double theta = Math.atan2(y, x) - Math.cos(x * x_pi) * 0.000003;
        double qq_lng = z * Math.cos(theta);
        double qq_lat = z * Math.sin(theta);
        qqMap[0] = qq_lng;
        qqMap[1] = qq_lat;
        return qqMap;
    }
}
