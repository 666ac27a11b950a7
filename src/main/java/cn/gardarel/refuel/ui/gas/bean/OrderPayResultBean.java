/*
 * Bundles one refuel order's details with a list of refuel coupons into a single result value.
 * Both fields are assigned only by the constructor and exposed through getters.
 */
package cn.gardarel.refuel.ui.gas.bean;

import cn.gardarel.refuel.model.RefuelCouponBean;
import cn.gardarel.refuel.model.RefuelOrderInforBean;

import java.util.List;

public class OrderPayResultBean {

    private RefuelOrderInforBean orderBean;
    private List<RefuelCouponBean> couponList;

    public OrderPayResultBean(RefuelOrderInforBean orderBean, List<RefuelCouponBean> couponList) {
        this.orderBean = orderBean;
        this.couponList = couponList;
    }

    public RefuelOrderInforBean getOrderBean() {
        return orderBean;
    }

    public List<RefuelCouponBean> getCouponList() {
        return couponList;
    }
}
