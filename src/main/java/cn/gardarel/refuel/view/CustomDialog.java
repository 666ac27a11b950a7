/*
 * Abstract full-screen dialog built from a layout resource. The constructor inflates the layout,
 * hands it to the subclass through onBindView(), then makes the window transparent and
 * match-parent in both directions. Neither a back press nor an outside touch closes it unless a
 * subclass changes that. Gravity and animation default to centre and the app's popup style, and
 * show() applies them.
 */
package cn.gardarel.refuel.view;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import cn.gardarel.refuel.R;

public abstract class CustomDialog extends Dialog {

    protected Context mContext;
    protected Window mWindow;
    protected View contentView;
    private int mAnimationStyle = R.style.myPopWindow_anim_style;
    private int mGravity = Gravity.CENTER;


    public CustomDialog(@NonNull Context context, @LayoutRes int res) {
        super(context);
        mContext = context;
        contentView = LayoutInflater.from(mContext).inflate(res, null);
        setContentView(contentView);
        // onBindView runs inside this constructor, before subclass field initialisers run. Bound
        // views must therefore go into subclass fields without initialisers, or those initialisers
        // reset them afterwards.
        onBindView(contentView);
        setting();
    }

    protected abstract void onBindView(View contentView);

    public void setAnimationStyle(int animation) {
        mAnimationStyle = animation;
    }

    public void setGravity(int gravity) {
        mGravity = gravity;
    }

    private void setting() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        mWindow = getWindow();
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mWindow.setLayout(MATCH_PARENT, MATCH_PARENT);
    }

    @Override
    public void show() {
        // Call the setters before show(); a setter called after it has no effect until the next
        // show().
        mWindow.setWindowAnimations(mAnimationStyle);
        mWindow.setGravity(mGravity);
        super.show();
    }
}
