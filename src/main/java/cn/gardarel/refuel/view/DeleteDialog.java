/*
 * Dialog docked at the bottom with a cancel view and a delete view. Cancel just dismisses; delete
 * calls the registered callback and does not dismiss the dialog itself. Each constructor inflates
 * the same layout and then places the window at the bottom, full width and as tall as its content,
 * with the app's menu animation style.
 */
package cn.gardarel.refuel.view;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.gardarel.refuel.R;

/**
 * 加油记录删除提示框
 */
public class DeleteDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    public onOkClickListener mListener;
    private TextView tvDel;
    private String delete;

    public DeleteDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        init();
        setting();
    }

    public DeleteDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        init();
        setting();
    }

    protected DeleteDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
        init();
        setting();
    }

    private void init() {
        @SuppressLint("InflateParams") View view = View.inflate(mContext, R.layout.dialog_delete, null);
        view.findViewById(R.id.cancel).setOnClickListener(this);
        // The delete view is kept in a field so setDeleteText() can relabel it later.
        tvDel = view.findViewById(R.id.delete);
        tvDel.setOnClickListener(this);
        setContentView(view);
    }

    private void setting() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(MATCH_PARENT, WRAP_CONTENT);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.delete:
                // The listener is called without a null check, so setOnOkClickListener must be
                // called before the delete view can be tapped. The dialog stays open unless the
                // callback dismisses it.
                mListener.onClick();
                break;
        }
    }

    /**
     * The constructors create tvDel, so this can be called at any time after construction and
     * changes the delete label in place.
     */
    public void setDeleteText(String delete){
        this.delete = delete;
        tvDel.setText(delete);
    }

    public interface onOkClickListener{
        void onClick();
    }

    public void setOnOkClickListener(onOkClickListener listener){
        mListener = listener;
    }
}
