package cn.gardarel.refuel.ui.gas.bean;

import java.io.Serializable;

/**
 * Body of the oil gun list request: the station (shop) whose guns are listed.
 */
public class OilGunQueryParam implements Serializable {
    private String shopId;

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
