package cn.gardarel.refuel.model;

import cn.gardarel.refuel.ui.home.model.BaseHomeValue;

/**
 * A station brand of the home filter; an empty id stands for all brands.
 */
public class SelectByBrandBean implements BaseHomeValue {
    private String id;
    private String brandName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }
}
