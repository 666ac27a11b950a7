package unnamed;

import android.view.View;

import com.alvoria.activity.JK_DoPayActivity;

/**
 * 订单确认：标题栏返回，把“用户取消”（90001，含订单号）返回给调用方
 */
public class NavigationClickListener implements View.OnClickListener {
    public final JK_DoPayActivity activity;

    public NavigationClickListener(JK_DoPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ToastUtil.sendResult(activity, ToastUtil.createResult(90001, "用户取消", JK_DoPayActivity.getOrderNo(activity)),
                90001, JK_DoPayActivity.getReturnCode(activity));
    }
}
