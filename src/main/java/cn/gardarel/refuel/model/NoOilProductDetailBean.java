/*
 * One non-fuel product's name and type flag; isGoodsType is true only when goodsType is 1, so the
 * sample's 0 gives false.
 */
package cn.gardarel.refuel.model;

public class NoOilProductDetailBean {

    /**
     * goodsName : 润滑油
     * goodsType : 0
     */

    private String goodsName;
    private int goodsType;

    public String getGoodsName() {
        return goodsName;
    }

    public boolean isGoodsType() {
        return goodsType ==1;
    }

}
