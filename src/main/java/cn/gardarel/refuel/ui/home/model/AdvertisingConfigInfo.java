/*
 * Position codes for advertising images, each number wrapped in commas as the required delimiter
 * on both sides.
 */
package cn.gardarel.refuel.ui.home.model;

public class AdvertisingConfigInfo {
    //图片位置,前后须加分隔符
    public final static String Ad_Config_Home = ",1,";
    public final static String Ad_Config_MemberCode = ",2,";
    public final static String Ad_Config_PersonCenter = ",3,";
    public final static String Ad_Config_ProductDetail = ",4,";
}
