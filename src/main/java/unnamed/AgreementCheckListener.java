/*
 * Ties the register button to the agreement checkbox: checked enables it with the red background,
 * unchecked disables it with the plain one.
 */
package unnamed;

import android.widget.CompoundButton;

import com.alvoria.activity.JK_RegisterActivity;

/**
 * 注册：勾选用户协议后才能注册；按钮随勾选状态启用或置灰
 */
public class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final JK_RegisterActivity activity;

    public AgreementCheckListener(JK_RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        JK_RegisterActivity.getRegisterButton(activity).setEnabled(isChecked);
        JK_RegisterActivity.getRegisterButton(activity).setBackgroundResource(isChecked
                ? com.alvoria.R.drawable.shape_small_label_button_red : com.alvoria.R.drawable.shape_small_label_button);
    }
}
