/*
 * Chooses the merchant name for the payment page, stores it in the activity's emptyText field and
 * sets it on the pay-company view. An ID-card name wins if it is non-null, non-empty and not the
 * text "null", and it is always masked. Otherwise the user name is used, masked only when
 * NameMaskUtil.needsMask says so.
 */
package unnamed;

import com.alvoria.activity.JK_DoPayActivity;
import com.alvoria.bean.MerchUserInfoBean;

/**
 * 商户名称显示更新
 */
public class MerchantNameUpdater implements Runnable {

    public final JK_DoPayActivity activity;
    public final MerchUserInfoBean merchantInfo;

    public MerchantNameUpdater(JK_DoPayActivity activity, MerchUserInfoBean merchantInfo) {
        this.activity = activity;
        this.merchantInfo = merchantInfo;
    }

    @Override
    public void run() {
        if (merchantInfo.getIdCardName() != null &&
                !merchantInfo.getIdCardName().equals("") &&
                !merchantInfo.getIdCardName().equals("null")) {
            //显示脱敏后的姓名
            if (merchantInfo.getIdCardName().length() >= 3) {
                activity.emptyText = "**" + merchantInfo.getIdCardName().substring(merchantInfo.getIdCardName().length() - 1);
            } else {
                activity.emptyText = "*" + merchantInfo.getIdCardName().substring(merchantInfo.getIdCardName().length() - 1);
            }
        } else {
            if (!NameMaskUtil.needsMask(merchantInfo.getUserName())) {
                //显示普通名字
                activity.emptyText = merchantInfo.getUserName();
            } else {
                //显示脱敏后的用户名
                activity.emptyText = NameMaskUtil.mask(merchantInfo.getUserName());
            }
        }
        JK_DoPayActivity.getPayCompanyView(activity).setText(activity.emptyText);
    }
}
