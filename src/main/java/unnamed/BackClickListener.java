/*
 * On click, calls ToastUtil.returnResult with a result built from code 90001 and "用户取消", the code
 * 90001 again, and the payment activity's own result code.
 */
package unnamed;

import android.view.View;

import com.alvoria.activity.JKLibPayMentActivity;

/**
 * 监听点击事件
 *
 */
public class BackClickListener implements View.OnClickListener {
    public final JKLibPayMentActivity activity;

    public BackClickListener(JKLibPayMentActivity jKLibPayMentActivity) {
        this.activity = jKLibPayMentActivity;
    }

    @Override
    public void onClick(View view) {
        ToastUtil.returnResult(this.activity, ToastUtil.buildResult(Integer.valueOf(90001), "用户取消"), 90001, JKLibPayMentActivity.getResultCode(this.activity).intValue());
    }
}
