/*
 * Pairs an orderPayProductParentName string with a BigDecimal money amount, both null until set.
 * It has no logic of its own and holds whatever amount is set, without summing or rounding.
 */
package com.alvoria.bean;

import java.math.BigDecimal;

public class SumListBean {
    public String orderPayProductParentName;
    public BigDecimal money;

    public BigDecimal getMoney() {
        return money;
    }

    public String getOrderPayProductParentName() {
        return orderPayProductParentName;
    }

    public void setMoney(BigDecimal money) {
        this.money = money;
    }

    public void setOrderPayProductParentName(String orderPayProductParentName) {
        this.orderPayProductParentName = orderPayProductParentName;
    }

}
