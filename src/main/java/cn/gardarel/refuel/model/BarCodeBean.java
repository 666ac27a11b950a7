package cn.gardarel.refuel.model;

/**
 * A generated payment bar code and the order it belongs to.
 */
public class BarCodeBean {

    private String barCode;
    private String orderNo;

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
