package cn.gardarel.refuel.model;

import java.io.Serializable;
import java.util.List;

/**
 * A station found in a range, with its oil products and their prices.
 */
public class GetStationByRangeBean implements Serializable {
    private List<WalkerProductVOListBean> walkerProductVOList;

    public static class WalkerProductVOListBean implements Serializable {
        private String productTypeName;
        private String price;

        public String getProductTypeName() {
            return productTypeName;
        }

        public String getPrice() {
            return price;
        }
    }
}
