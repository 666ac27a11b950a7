/*
 * Integer codes for gift kinds in two numbering schemes: plain codes start at 0 and notice codes
 * start at 1, so the same kind differs by one (oil is 0 versus 1), and code 3 has no notice
 * counterpart.
 */
package cn.gardarel.refuel.ui.my.constant;

public class GiftType {
    public static final int GIFT_TYPE_OIL = 0; // 礼品类型-油品
    public static final int GIFT_TYPE_NON_OIL = 1; // 礼品类型-非油品
    public static final int GIFT_TYPE_WASH = 2; // 礼品类型-洗车
    public static final int GIFT_TYPE_WORD = 3; // 礼品类型-口令

    public static final int NOTICE_GIFT_TYPE_OIL = 1; // 通知中的礼品类型-油品
    public static final int NOTICE_GIFT_TYPE_NON_OIL = 2; // 通知中的礼品类型-非油品
    public static final int NOTICE_GIFT_TYPE_WASH = 3; // 通知中的礼品类型-洗车
}
