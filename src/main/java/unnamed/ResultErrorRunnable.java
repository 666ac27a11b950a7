package unnamed;

import com.alvoria.activity.CollectMoneyActivity;

/**
 * 收钱：用户信息应答有误（如 20012）时提示服务端消息
 */
public class ResultErrorRunnable implements Runnable {
    public final CollectMoneyActivity activity;

    public ResultErrorRunnable(CollectMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ToastUtil.showToast(activity.getApplicationContext(), activity.userInfo.getMsg());
    }
}
