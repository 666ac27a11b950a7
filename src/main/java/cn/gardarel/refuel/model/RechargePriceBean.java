/*
 * Selectable recharge option with an id, two price strings and a selection flag.
 */
package cn.gardarel.refuel.model;

public class RechargePriceBean {
    public long id;//充值金额ID
    public String oldPrice;//充值--实际转账金额
    public String price;//充值--得到的金额
    public boolean isSelected;
}
