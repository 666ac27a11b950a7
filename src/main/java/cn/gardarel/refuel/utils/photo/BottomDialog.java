/*
 * A full-width dialog pinned to the bottom of the screen with take-photo, choose-from-album and
 * cancel rows. The private constructor applies DialogTheme, inflates dialog_bottom, wires all
 * three rows to this class's click handler and then sets the window's gravity, animation and size.
 * A click reports 0, 1 or 2 to the registered OnConfirmListener and then dismisses the dialog.
 * setText1 and setText2 relabel the first two rows at any time after construction.
 */
package cn.gardarel.refuel.utils.photo;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.gardarel.refuel.R;

/**
 * 类描述：  底部dialog  拍照 和相册选择
 */
public class BottomDialog extends Dialog implements View.OnClickListener {

    /**
     * While this is null, clicks do nothing and the dialog stays open.
     */
    private OnConfirmListener listener;
    private Context context;
    private TextView div01;
    private TextView div02;

    /**
     * The private constructor already calls setting(), so the window settings are applied twice
     * with the same values.
     */
    public BottomDialog(Context context) {
        this(context, R.style.DialogTheme);
        setting();
    }


    private BottomDialog(Context context, int theme) {
        super(context, theme);
        this.context=context;
        initView();
        setting();
    }

    private void initView() {
        // Inflated with a null parent, so the layout's root parameters are not used; the window
        // size is set in setting() instead.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom, null);
        div01= (TextView) view.findViewById(R.id.takeAPhoto);
        div02= (TextView) view.findViewById(R.id.fromAlbum);
        TextView div03= (TextView) view.findViewById(R.id.cancel);
        div01.setOnClickListener(this);
        div02.setOnClickListener(this);
        div03.setOnClickListener(this);
        setContentView(view);
    }

    private void setting() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);                    //此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.main_menu_animStyle);  //添加动画
        // The width matches the screen and the height wraps the three rows, so the dialog forms a
        // full-width sheet at the bottom.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

    }


    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // Without a listener there is no callback and no dismiss, even for cancel.
        if (listener != null) {
            if (vId == R.id.takeAPhoto) {
                // Flag values: 0 for take photo, 1 for album, 2 for cancel.
                listener.onConfirm(0);
            } else if (vId == R.id.fromAlbum) {
                listener.onConfirm(1);
            } else  if (vId == R.id.cancel) {
                listener.onConfirm(2);
            }
            // Dismisses after the listener has run, for every click on a known row.
            dismiss();
        }

    }

    /**
     * 回调
     */
    public interface OnConfirmListener {
        void onConfirm(int flag);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }


    /**
     * 返回屏幕宽度
     */
    public int getWinWidth(Context context) {
        // Reads the default display's width in pixels through the deprecated Display API; this
        // does not depend on the dialog itself.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        @SuppressWarnings("deprecation") int width = wm.getDefaultDisplay().getWidth();

        return width;
    }

    /**
     * 返回屏幕高度
     */
    public int getWinHeight(Context context){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Screen height in pixels, read from the default display.
        @SuppressWarnings("deprecation") int height = wm.getDefaultDisplay().getHeight();
        return height;
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * div01 is assigned in initView during construction, so this works before show(); the int
     * overload takes a string resource id.
     */
    public void setText1(String s) {
        div01.setText(s);
    }

    public void setText1(int s) {
        div01.setText(s);
    }

    public void setText2(String s) {
        div02.setText(s);
    }

    public void setText2(int s) {
        div02.setText(s);
    }



}
