/*
 * Record of a station shop: its identity, picture, description, opening hours, address parts and
 * coordinates. Only distance has a setter, so it alone can be replaced after the object exists;
 * every other field is read through getters.
 */
package cn.gardarel.refuel.ui.home.model;

import java.io.Serializable;

/**
 * Serializable; every field is a String or a double, so Java serialization can carry the whole
 * object.
 */
public class OilStationDetailsBean implements Serializable {

    private String shopNo;
    private String shopName;
    private String merchantShopPic;
    private String shopContent;
    private String businessStartTime;
    private String businessEndTime;
    private String address;
    private String distance;
    private String province;
    private String city;
    private String area;
    /**
     * Unassigned coordinates default to 0.0, which cannot be told apart from a real zero latitude
     * or longitude.
     */
    private double lat;
    private double lng;

    public String getAddress() {
        return address;
    }

    public String getArea() {
        return area;
    }

    public String getBusinessEndTime() {
        return businessEndTime;
    }

    public String getBusinessStartTime() {
        return businessStartTime;
    }

    public String getCity() {
        return city;
    }

    public String getDistance() {
        return distance;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getMerchantShopPic() {
        return merchantShopPic;
    }

    public String getProvince() {
        return province;
    }

    public String getShopContent() {
        return shopContent;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopNo() {
        return shopNo;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
