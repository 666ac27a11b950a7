/*
 * Runnable that shows the masked holder name on the pay-code screen, taken from the ID-card name
 * or, when that is missing, the user name.
 */
package unnamed;

import com.alvoria.activity.JKLibPayMentActivity;

/**
 * 付款码页面：收到用户信息后显示持有人名称（按名称规则打码）
 */
public class CardHolderUpdater implements Runnable {
    public final JKLibPayMentActivity activity;

    public CardHolderUpdater(JKLibPayMentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String name = activity.userInfo.getIdCardName();
        // Null, the empty string and the literal text "null" all count as missing.
        if (name == null || name.equals("") || name.equals("null")) {
            name = activity.userInfo.userName;
        }
        activity.userNameText.setText(NameMaskUtil.maskName(name));
    }
}
