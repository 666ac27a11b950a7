package unnamed;

import android.content.Context;

import com.alvoria.activity.JK_SetPayPassWordActivity;
import com.alvoria.activity.JK_UpdatePayPassWordActivity;

/**
 * 支付密码设置 / 修改成功的提示
 */
public class PaySuccessRunnable implements Runnable {
    public final Context context;
    public final String msg;

    public PaySuccessRunnable(JK_SetPayPassWordActivity activity) {
        this.context = activity.getApplicationContext();
        this.msg = "支付密码设置成功";
    }

    public PaySuccessRunnable(JK_UpdatePayPassWordActivity activity) {
        this.context = activity.getApplicationContext();
        this.msg = "支付密码修改成功";
    }

    @Override
    public void run() {
        ToastUtil.showToast(context, msg);
    }
}
