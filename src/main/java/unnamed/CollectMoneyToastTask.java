/*
 * Shows the activity's userInfo message as a toast when run; the message is read at run time, not
 * when the task is built.
 */
package unnamed;

import com.alvoria.activity.CollectMoneyActivity;

/**
 * CollectMoneyActivity 消息提示
 */
public class CollectMoneyToastTask implements Runnable{
    public final CollectMoneyActivity activity;

    public CollectMoneyToastTask(CollectMoneyActivity collectMoneyActivity) {
        this.activity = collectMoneyActivity;
    }

    @Override
    public void run() {
        ToastUtil.showToast(activity.getApplicationContext(), activity.userInfo.msg);
    }
}
