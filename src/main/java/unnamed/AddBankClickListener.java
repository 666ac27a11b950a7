package unnamed;

import android.content.Intent;
import android.view.View;

import com.alvoria.activity.JK_PaySuccessActivity;

/**
 * 付款结果页的完成按钮：与返回相同，把成功结果（1，msg success）交回调用方并关闭
 */
public class AddBankClickListener implements View.OnClickListener {
    public final JK_PaySuccessActivity activity;

    public AddBankClickListener(JK_PaySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("resultString", activity.resultCode);
        intent.putExtra("msg", "success");
        activity.setResult(1, intent);
        activity.finish();
    }
}
