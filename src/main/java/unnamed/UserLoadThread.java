/*
 * Puts orgNo and userId from the collect-money screen into a map, signs the base parameters with
 * the screen's private key, and sends them through the presenter's requestU with request type 1.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import com.alvoria.activity.CollectMoneyActivity;

/**
 * 收钱：用户信息确认后，请求收款码内容（getQrCode，请求类型 1）
 */
public class UserLoadThread implements Runnable {
    public final CollectMoneyActivity activity;

    public UserLoadThread(CollectMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A fresh map is built on each run, so repeated runs never share or keep parameters.
        Map<String, String> params = new HashMap<>();
        params.put("orgNo", CollectMoneyActivity.getOrgNo(activity));
        params.put("userId", CollectMoneyActivity.getUserId(activity));
        CollectMoneyActivity.getPresenter(activity).requestU(activity.getApplicationContext(),
                CipherUtil.signParams(CipherUtil.buildBaseParams(params), CollectMoneyActivity.getPrivateKey(activity)), 1);
    }
}
