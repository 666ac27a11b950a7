package unnamed;

import android.content.Intent;
import android.view.View;

import com.alvoria.activity.JK_NewPaySuccessActivity;

/**
 * 付款结果页的返回：把成功结果（1，resultString 10000，msg success）交回调用方并关闭
 */
public class PaySuccessBackListener implements View.OnClickListener {
    public final JK_NewPaySuccessActivity activity;

    public PaySuccessBackListener(JK_NewPaySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("resultString", activity.successCode);
        intent.putExtra("msg", "success");
        activity.setResult(1, intent);
        activity.finish();
    }
}
