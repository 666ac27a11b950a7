package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alvoria.R;

/**
 * Dialogs of the payment module: the loading/wait dialog with its message, the bottom sheets
 * that list pay cards or banks (select_dialog_pay) and the SMS code dialog.
 */
public class DialogFactory {

    /** Loading dialog: a spinner over the message; it cannot be cancelled by the user. */
    public static Dialog createLoadingDialog(Context context, String msg) {
        Dialog dialog = new Dialog(context, R.style.MyDialogStyle);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundResource(R.color.c_4d4d4d);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(msg);
        text.setTextColor(context.getResources().getColor(R.color.white));
        layout.addView(text);
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /** Wait dialog: the same as the loading dialog. */
    public static Dialog createWaitDialog(Context context, String msg) {
        return createLoadingDialog(context, msg);
    }

    /** Bottom sheet listing the user's cards (recyclerView) with add-card row and back text. */
    public static Dialog createSelectPayDialog(Context context) {
        return createBottomDialog(context, R.layout.select_dialog_pay, "选择付款方式");
    }

    /** Bottom sheet listing banks to pick from. */
    public static Dialog createBankListDialog(Context context) {
        return createBottomDialog(context, R.layout.select_dialog_pay, "选择银行");
    }

    /** Bottom sheet listing banks to pick from. */
    public static Dialog createBankSelectDialog(Context context) {
        return createBankListDialog(context);
    }

    /** Dialog asking for the SMS code (user_login_sms_code) with cancel (text_qx) and ok (text_ok). */
    public static Dialog createSmsCodeDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.MyDialogStyle);
        dialog.setContentView(R.layout.dialog_sms_code);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public static Dialog createBottomDialog(Context context, int layout, String title) {
        Dialog dialog = new Dialog(context, R.style.MyDialogStyle);
        dialog.setContentView(layout);
        TextView titleView = (TextView) dialog.findViewById(R.id.titlebar_title_textview);
        if (titleView != null) {
            titleView.setText(title);
        }
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.PopWindowAnimStyle);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        return dialog;
    }
}
