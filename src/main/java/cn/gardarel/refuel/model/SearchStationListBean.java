/*
 * Holds one page of station search results, where each DataBean is a station with its location,
 * prices, score and distance; the class has getters only and no logic.
 */
package cn.gardarel.refuel.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the home station search. pageSize is read as the number of pages. Prices are in fen,
 * distance in metres.
 */
public class SearchStationListBean implements Serializable {
    /**
     * Since this is read as the page count, paging can stop once the requested page number reaches
     * it; a value of 3 means pages 1 to 3 exist.
     */
    private int pageSize;
    private List<DataBean> data;

    public int getPageSize() {
        return pageSize;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String shopNo;
        private String shopName;
        private String merchantListPic;
        /**
         * costPrice and originalPrice are whole fen, so 659 means 6.59 yuan; divide by 100 for
         * display.
         */
        private int costPrice;
        private int originalPrice;
        private int activeFlag;
        private float score;
        private String province;
        private String city;
        private String area;
        private String address;
        /**
         * In metres, so 1500.0 means 1.5 km.
         */
        private double distance;

        public String getShopNo() {
            return shopNo;
        }

        public String getShopName() {
            return shopName;
        }

        public String getMerchantListPic() {
            return merchantListPic;
        }

        public int getCostPrice() {
            return costPrice;
        }

        public int getOriginalPrice() {
            return originalPrice;
        }

        public int getActiveFlag() {
            return activeFlag;
        }

        public float getScore() {
            return score;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getAddress() {
            return address;
        }

        public double getDistance() {
            return distance;
        }
    }
}
