package cn.gardarel.refuel.ui.wallet.model;

/**
 * Wallet account states other than opened (1) and not opened, with the text shown for each.
 */
public enum IcbcUserStatusEnum {
    BANK_APPLYING(2, "银行审核中，请耐心等待"),
    APPLYING(3, "钱包开通申请中，请耐心等待"),
    FREEZE(4, "钱包账户已冻结，请联系客服"),
    CANCELLATION(5, "钱包账户已注销");

    private final int code;
    private final String desc;

    IcbcUserStatusEnum(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
