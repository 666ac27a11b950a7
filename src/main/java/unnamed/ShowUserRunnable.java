/*
 * Fills the collect-money screen's user name text with a masked name, using the ID card name when
 * present and the user name otherwise.
 */
package unnamed;

import com.alvoria.activity.CollectMoneyActivity;

/**
 * 收钱：显示收款人名称（按名称规则打码）
 */
public class ShowUserRunnable implements Runnable {
    public final CollectMoneyActivity activity;

    public ShowUserRunnable(CollectMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String name = activity.userInfo.getIdCardName();
        // The literal text "null" counts as missing, just like null or an empty string.
        if (name == null || name.equals("") || name.equals("null")) {
            name = activity.userInfo.userName;
        }
        CollectMoneyActivity.getUserNameText(activity).setText(NameMaskUtil.maskName(name));
    }
}
