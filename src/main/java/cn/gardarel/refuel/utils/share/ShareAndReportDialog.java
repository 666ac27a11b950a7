/*
 * Shows a ShareView, inflated from the pop_share_report layout, as a full-width dialog pinned to
 * the bottom of the screen. Every constructor inflates the content first and then configures the
 * window, so the embedded ShareView exists before any caller can reach it. showShare hands the
 * activity, content and listener to that view and then shows the dialog. It returns without doing
 * anything when any of the three is null.
 */
package cn.gardarel.refuel.utils.share;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.utils.share.model.ShareContentBean;

public class ShareAndReportDialog extends Dialog {
    private Context mContext;
    private ShareView mShareLayout;


    public ShareAndReportDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;

        init();
        setting();
    }

    public ShareAndReportDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;

        init();
        setting();
    }

    protected ShareAndReportDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;

        init();
        setting();
    }

    /**
     * 初始化
     */
    private void init() {
        // With a null parent, the layout root's own layout params are dropped, so the window
        // layout set in setting() decides the size.
        View menuView = View.inflate(mContext, R.layout.pop_share_report, null);
        // showShare relies on this lookup finding a ShareView with id sv_share_layout in the
        // inflated layout.
        mShareLayout = menuView.findViewById(R.id.sv_share_layout);
        setContentView(menuView);
    }

    /**
     * 调起分享
     */
    public void showShare(FragmentActivity activity, ShareContentBean shareContentBean, IShareListener listener) {
        if (activity == null) {
            return;
        }
        if (shareContentBean == null) {
            return;
        }
        if (listener == null) {
            return;
        }

        // Binding comes before show() so the QR image and the click targets already hold the
        // content when the dialog appears.
        mShareLayout.initShare(activity, shareContentBean, listener);
        show();
    }

    /**
     * 设置
     */
    private void setting() {
        Window window = this.getWindow();

        window.setGravity(Gravity.BOTTOM);//底部显示
        window.setWindowAnimations(R.style.main_menu_animStyle);
        // MATCH_PARENT width and WRAP_CONTENT height make a full-width sheet that is only as tall
        // as its content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
