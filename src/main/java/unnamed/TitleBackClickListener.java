package unnamed;

import android.view.View;

import com.alvoria.activity.JKLibTowardsHimPayMentActivity;

/**
 * 向商户付款：付款密码框的返回，只关闭密码框
 */
public class TitleBackClickListener implements View.OnClickListener {
    public final JKLibTowardsHimPayMentActivity activity;

    public TitleBackClickListener(JKLibTowardsHimPayMentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.payDialog.dismiss();
    }
}
