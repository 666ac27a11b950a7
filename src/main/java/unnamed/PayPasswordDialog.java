package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.alvoria.R;

/**
 * Bottom dialog asking for the six-digit pay password: back text (titlebar_back_textview), the
 * password box (pw_EditText) and the cancel (quxiao) and confirm (pay) buttons, which the caller
 * wires after show().
 */
public class PayPasswordDialog extends Dialog {

    public PayPasswordDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        setContentView(R.layout.dialog_pay_password);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.PopWindowAnimStyle);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }
}
