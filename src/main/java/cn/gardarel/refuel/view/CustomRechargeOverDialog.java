/*
 * Chained builder for an alert dialog with an optional title, subtitle, message and one or two
 * buttons. builder() must be called first: it inflates the layout, hides every optional view and
 * creates the Dialog, which cannot be cancelled and which the setters write into. The setters only
 * fill in text and raise a show flag. setLayout(), run from show(), turns those flags into
 * visibility and adds a default title or a default dismiss button when the caller supplied none.
 * Button listeners run the caller's callback and then dismiss.
 */
package cn.gardarel.refuel.view;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.gardarel.refuel.R;

public class CustomRechargeOverDialog {
    
    private Context context;
    private Dialog dialog;
    private LinearLayout lLayout_bg;
    private TextView txt_title;
    private TextView txt_subtitle;
    private TextView txt_msg;
    private Button btn_neg;
    private Button btn_pos;
    private ImageView img_line;
    private Display display;
    
    private boolean showTitle = false;
    private boolean showSubTitle = false;
    private boolean showMsg = false;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;
    
    public CustomRechargeOverDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }
    
    public CustomRechargeOverDialog builder() {
        // 获取Dialog布局

        @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.view_custom_dialog, null);
        
        // 获取自定义Dialog布局中的控件
        lLayout_bg = view.findViewById(R.id.lLayout_bg);
        txt_title = view.findViewById(R.id.txt_title);
        // Every optional view starts hidden, so only the ones a setter flagged become visible in
        // setLayout().
        txt_title.setVisibility(View.GONE);
        txt_subtitle = view.findViewById(R.id.txt_subtitle);
        txt_subtitle.setVisibility(View.GONE);
        txt_msg = view.findViewById(R.id.txt_msg);
        txt_msg.setVisibility(View.GONE);
        // This lets a long message scroll inside its own TextView.
        txt_msg.setMovementMethod(ScrollingMovementMethod.getInstance());
        btn_neg = view.findViewById(R.id.btn_neg);
        btn_neg.setVisibility(View.GONE);
        btn_pos = view.findViewById(R.id.btn_pos);
        btn_pos.setVisibility(View.GONE);
        img_line = view.findViewById(R.id.img_line);
        img_line.setVisibility(View.GONE);
        
        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        
        // 调整dialog背景大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.75), WRAP_CONTENT));
        
        return this;
    }
    
    public CustomRechargeOverDialog setTitle(String title) {
        showTitle = true;
        // An empty string falls back to a fixed placeholder text, while null fails the equals
        // check and is passed to setText unchanged. The subtitle and message setters follow the
        // same rule.
        if ("".equals(title)) {
            txt_title.setText("标题");
        } else {
            txt_title.setText(title);
        }
        return this;
    }
    
    public CustomRechargeOverDialog setSubTitle(String title){
        showSubTitle = true;
        if ("".equals(title)) {
            txt_subtitle.setText("副标题");
        } else {
            txt_subtitle.setText(title);
        }
        return this;
    }
    
    public CustomRechargeOverDialog setMsg(String msg) {
        showMsg = true;
        if ("".equals(msg)) {
            txt_msg.setText("内容");
        } else {
            txt_msg.setText(msg);
        }
        return this;
    }
    
    /**
     * Needs builder() first, because txt_msg is looked up there.
     */
    public CustomRechargeOverDialog setMessageGravity(int gravity) {
        txt_msg.setGravity(gravity);
        return this;
    }
    
    public CustomRechargeOverDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }
    
    public CustomRechargeOverDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }
    
    public CustomRechargeOverDialog setPositiveButton(String text,
                                                      final View.OnClickListener listener) {
        showPosBtn = true;
        // Button labels use the same empty-string fallback as the texts above.
        if ("".equals(text)) {
            btn_pos.setText("确定");
        } else {
            btn_pos.setText(text);
        }
        btn_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's listener runs before dismiss and must be non-null.
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }
    
    public CustomRechargeOverDialog setNegativeButton(String text,
                                                      final View.OnClickListener listener) {
        showNegBtn = true;
        if ("".equals(text)) {
            btn_neg.setText("取消");
        } else {
            btn_neg.setText(text);
        }
        btn_neg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }
    
    private void setLayout() {
        // With neither a title nor a message, a default title is shown. For example, a dialog set
        // up with only buttons still displays that default title above them.
        if (!showTitle  && !showMsg) {
            txt_title.setText("提示");
            txt_title.setVisibility(View.VISIBLE);
        }
        
        if (showTitle) {
            txt_title.setVisibility(View.VISIBLE);
        }


        if (showSubTitle) {
            txt_subtitle.setVisibility(View.VISIBLE);
        }
        
        if (showMsg) {
            txt_msg.setVisibility(View.VISIBLE);
        }
        
        // With no button set, the positive button gets a default label and a listener that only
        // dismisses, so the dialog, which cannot be cancelled, can still be closed.
        if (!showPosBtn && !showNegBtn) {
            btn_pos.setText("确定");
            btn_pos.setVisibility(View.VISIBLE);
            btn_pos.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        
        // The divider line appears only when both buttons are shown.
        if (showPosBtn && showNegBtn) {
            btn_pos.setVisibility(View.VISIBLE);
            btn_neg.setVisibility(View.VISIBLE);
            img_line.setVisibility(View.VISIBLE);
        }
        
        if (showPosBtn && !showNegBtn) {
            btn_pos.setVisibility(View.VISIBLE);
        }
        
        if (!showPosBtn && showNegBtn) {
            btn_neg.setVisibility(View.VISIBLE);
        }
    }
    
    public void show() {
        // Visibility is resolved at show time, so all setters called before show() take effect
        // whatever order they were called in.
        setLayout();
        dialog.show();
    }
    
    public void dismiss() {
        setLayout();
        dialog.dismiss();
    }
    
}
