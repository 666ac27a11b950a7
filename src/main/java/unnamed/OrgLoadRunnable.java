/*
 * Runnable that sends the collect screen's orgNo and userId to the presenter's requestO. It shows
 * the loading indicator first, then passes a map built by CipherUtil.buildBaseParams and signed
 * with the screen's private key.
 */
package unnamed;

import com.alvoria.activity.CollectMoneyActivity;

import java.util.HashMap;
import java.util.Map;

public class OrgLoadRunnable implements Runnable {
    public final CollectMoneyActivity activity;

    public OrgLoadRunnable(CollectMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        //机构号orgNo、用户userId
        Map<String, String> params = new HashMap<>();
        params.put("orgNo", CollectMoneyActivity.getOrgNo(activity));
        params.put("userId", CollectMoneyActivity.getUserId(activity));

        activity.showLoading();
        // The map is signed only after the common fields are added, and the trailing 2 is passed
        // as is to requestO.
        CollectMoneyActivity.getPresenter(activity).requestO(activity,
                CipherUtil.signParams(
                        CipherUtil.buildBaseParams(params), CollectMoneyActivity.getPrivateKey(activity)),
                2);
    }
}
