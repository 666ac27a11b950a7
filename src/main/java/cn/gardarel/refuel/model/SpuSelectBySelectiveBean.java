package cn.gardarel.refuel.model;

import cn.gardarel.refuel.ui.home.model.BaseHomeValue;

/**
 * An oil product (SPU) of the home filter.
 */
public class SpuSelectBySelectiveBean implements BaseHomeValue {
    private String id;
    private String spuName;

    public String getId() {
        return id;
    }

    public String getSpuName() {
        return spuName;
    }
}
