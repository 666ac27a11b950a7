/*
 * Describes a payment method for a selection dialog: a payType, an id taken from the PAYMENT_WAY
 * constants, a display name and a drawable icon. Static factories build fixed instances, and the
 * two list builders put them in display order. The class overrides showText to return the name.
 */
package cn.gardarel.refuel.ui.home.model;

import cn.gardarel.refuel.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PaymentWays extends DialogBaseBean {
    /**
     * These values go into id, while each factory gives payType a separate code from 1 to 5;
     * WeChat, for example, has payType 2 but id 10, and balance has id 2 with payType 1.
     */
    public final static int PAYMENT_WAY_BALANCE = 2;
    public final static int PAYMENT_WAY_ALIPY = 11;
    public final static int PAYMENT_WAY_WECHAT_PAY = 10;
    public final static int PAYMENT_WAY_QUICK_PAY = 12;
    public final static int PAYMENT_WAY_EXEMPTION = 14;

    private int payType;
    /**
     * 支付方式Id
     */
    private int id;
    /**
     * 支付方式名称（例：微信支付）
     */
    private String name;
    //图标
    private int icon;


    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public PaymentWays(int payType, int id, String name, int icon) {
        this.payType = payType;
        this.id = id;
        this.name = name;
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    @Override
    public String showText() {
        return name;
    }

    /**
     * Returns a new mutable list on each call, Alipay first and then WeChat, so callers can change
     * it without affecting other calls.
     */
    public static List<PaymentWays> createPaymentWay() {
        List<PaymentWays> paymentWays = new ArrayList<>();
        PaymentWays alipyPaymentWays = getPaymentWaysWithALIPY();
        PaymentWays wechatPaymentWays = getPaymentWaysWithWECHAT();
        Collections.addAll(paymentWays, alipyPaymentWays, wechatPaymentWays);
        return paymentWays;
    }

    /**
     * Same as createPaymentWay but with balance in front, giving balance, Alipay, WeChat.
     */
    public static List<PaymentWays> createPaymentWayOfRefuelPay() {
        List<PaymentWays> paymentWays = new ArrayList<>();
        PaymentWays balancePaymentWays = getPaymentWaysWithBalance();
        PaymentWays alipyPaymentWays = getPaymentWaysWithALIPY();
        PaymentWays wechatPaymentWays = getPaymentWaysWithWECHAT();
        Collections.addAll(paymentWays, balancePaymentWays, alipyPaymentWays, wechatPaymentWays);
        return paymentWays;
    }

    public static PaymentWays getPaymentWaysWithBalance() {
        return new PaymentWays(1, PAYMENT_WAY_BALANCE, "余额", R.mipmap.ic_balance_payment);
    }

    /**
     * 支付宝
     *
     * @return
     */
    public static PaymentWays getPaymentWaysWithALIPY() {
        return new PaymentWays(3, PAYMENT_WAY_ALIPY, "支付宝", R.mipmap.ic_alipay_payment);
    }

    /**
     * 微信
     *
     * @return
     */
    public static PaymentWays getPaymentWaysWithWECHAT() {
        return new PaymentWays(2, PAYMENT_WAY_WECHAT_PAY, "微信", R.mipmap.ic_wechat_payment);
    }

    /**
     * 快捷支付
     *
     * @return
     */
    public static PaymentWays getPaymentWaysWithQUICK() {
        // Neither list builder includes quick pay or exemption, so callers must add them
        // themselves.
        return new PaymentWays(4, PAYMENT_WAY_QUICK_PAY, "云闪付", R.mipmap.ic_unionpay_payment);
    }

    /**
     * 免单
     */
    public static PaymentWays getPaymentWaysWithExemption() {
        // Exemption reuses the quick-pay icon resource.
        return new PaymentWays(5, PAYMENT_WAY_EXEMPTION, "免单支付", R.mipmap.ic_unionpay_payment);
    }
}
