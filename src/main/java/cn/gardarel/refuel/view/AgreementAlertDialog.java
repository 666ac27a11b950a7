/*
 * Builds a modal dialog that cannot be cancelled, whose message text carries two coloured,
 * tappable character ranges that each open a web page in WebviewActivity. The constructor only
 * captures the default display. builder() must run next, because it inflates the layout, wires the
 * spans and creates the Dialog that every later setter, show() and dismiss() use. The button
 * setters attach caller listeners that run before the dialog is dismissed, and each setter returns
 * this so calls can be chained.
 */
package cn.gardarel.refuel.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.ui.home.controller.WebviewActivity;

public class AgreementAlertDialog {

    private Context context;
    private Dialog dialog;
    private TextView tv_agreement_content;
    private Button bt_sure;
    private Button tv_cancel;

    private Display display;

    private boolean showPosBtn = false;
    private boolean showNegBtn = false;

    public AgreementAlertDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    @SuppressLint("ClickableViewAccessibility")
    public AgreementAlertDialog builder() {
        // 获取Dialog布局

        @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.view_agreement_alertdialog, null);

        // The three views come from the inflated layout, so the layout must define these ids or
        // the later setters fail on null.
        tv_agreement_content = view.findViewById(R.id.tv_agreement_content);
        bt_sure = view.findViewById(R.id.bt_sure);
        tv_cancel = view.findViewById(R.id.tv_cancel);


        // The span ranges are character offsets into the string resource. 8 to 14 covers
        // characters 8–13 and 15 to 22 covers characters 15–21, because the end offset is
        // exclusive. Editing the resource text without moving these offsets shifts the colour and
        // the tap target onto other characters, and a text shorter than 22 characters makes
        // setSpan throw.
        SpannableString spannableString = new SpannableString(context.getResources().getString(R.string.str_agreement_tips));
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0881A9")), 8, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0881A9")), 15, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Each clickable span lies over the same range as a colour span, so the coloured text is
        // exactly the tappable text.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                WebviewActivity.jump2Me(context, "https://gateway.fuelapp.example/h5/pages/user-agreement-app.html");
            }
        }, 8, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {

                WebviewActivity.jump2Me(context, "https://gateway.fuelapp.example/h5/pages/privacy-agreement.html");
            }
        }, 15, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_agreement_content.setText(spannableString);
        // LinkMovementMethod routes taps on the TextView to the ClickableSpan callbacks; without
        // it the spans are drawn but never fire.
        tv_agreement_content.setMovementMethod(LinkMovementMethod.getInstance());

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // By default neither a back press nor an outside touch closes the dialog; the two setters
        // below can change this after builder().
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        return this;
    }

    public AgreementAlertDialog setVersionName(String versionName) {
        return this;
    }

    public AgreementAlertDialog setMsg(String msg) {
        return this;
    }

    public AgreementAlertDialog setMessageGravity(int gravity) {
        return this;
    }

    public AgreementAlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public AgreementAlertDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * The wrapped listener runs the caller's callback first and then dismisses, so the callback
     * still sees the dialog open. The listener must be non-null or the tap throws.
     */
    public AgreementAlertDialog setPositiveButton(
            final OnClickListener listener) {
        showPosBtn = true;

        bt_sure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public AgreementAlertDialog setNegativeButton(
            final OnClickListener listener) {
        showNegBtn = true;
        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * builder() must have been called first, since the dialog is created there.
     */
    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

}
