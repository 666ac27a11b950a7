/*
 * Renders the share panel from the dialog_share layout: a cancel button, entries for WEIXIN chat
 * and moments, and a QR code of the share link. initShare must run before the user taps an entry,
 * because it stores the activity, content and listener, creates a fresh ShareUtils and draws the
 * QR code. Tapping either share entry requests storage permissions, checks that the WEIXIN client
 * is installed, and hands off to ShareUtils.toShare with SHARE_MEDIA.WEIXIN or WEIXIN_CIRCLE. A
 * cancel tap only notifies the listener. A denied permission or a missing client is shown as a
 * toast rather than sent through the listener.
 */
package cn.gardarel.refuel.utils.share;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.utils.PermissionUtils;
import cn.gardarel.refuel.utils.ZXingUtils;
import cn.gardarel.refuel.utils.share.model.ShareContentBean;
import cn.gardarel.refuel.view.CommonToast;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/*
 * 分享弹窗
 */
public class ShareView extends LinearLayout implements View.OnClickListener {
    private Button tvCancel;
    private ImageView ivScanner;
    private LinearLayout layout_wechat, layout_friends;

    /**
     * These stay null until initShare runs. onClick checks them, so taps that come before binding
     * are ignored.
     */
    private FragmentActivity mActivity = null;
    /**
     * initShare is the only place that sets mActivity, and it creates this object at the same
     * time. Any click that passes the mActivity check therefore finds it set.
     */
    private ShareUtils mShareUtils;
    private ShareContentBean mShareContentBean = null;
    private IShareListener mIShareListener = null;

    public ShareView(Context context) {
        super(context);
        _init(context);
    }

    public ShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        _init(context);
    }

    private void _init(Context context) {
        // Inflating with a null parent discards the layout root's params, so these params give the
        // panel full width and content height when it is added to this LinearLayout.
        LinearLayout.LayoutParams myLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        View mainView = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);

        tvCancel = mainView.findViewById(R.id.btn_cancel);
        layout_wechat = mainView.findViewById(R.id.layout_wechat);
        layout_friends = mainView.findViewById(R.id.layout_friends);
        ivScanner = mainView.findViewById(R.id.iv_scnner);

        layout_wechat.setOnClickListener(this);
        layout_friends.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        addView(mainView, myLayoutParams);
    }

    public void initShare(FragmentActivity activity, ShareContentBean sc, IShareListener l) {
        this.mActivity = activity;
        this.mShareContentBean = sc;
        this.mIShareListener = l;

        // Each binding creates a new ShareUtils. A later initShare replaces the earlier instance,
        // so cancelLoading reaches only the latest one.
        this.mShareUtils = new ShareUtils();

        initData();
    }

    private void initData() {
        // Draws the QR code from shareUrl. Both dialog classes reject a null content bean before
        // calling initShare, so mShareContentBean is set when this runs.
        ivScanner.setImageBitmap(ZXingUtils.createQRImage(mShareContentBean.shareUrl, 320, 320));
    }

    @Override
    public void onClick(View v) {
        String currentPageName = "未知页面";
        if (mActivity != null && mActivity.getClass() != null) {
            currentPageName = mActivity.getClass().getSimpleName();
        }

        switch (v.getId()) {
            case R.id.btn_cancel:
                // This branch only notifies the listener and does not dismiss any dialog itself.
                if (mIShareListener == null) {
                    return;
                }
                mIShareListener.onShareCancel();
                break;
            case R.id.layout_wechat:
                // Any missing field means initShare has not run, so the tap is ignored without
                // feedback.
                if (mActivity == null) {
                    return;
                }
                if (mShareContentBean == null) {
                    return;
                }
                if (mIShareListener == null) {
                    return;
                }

                // Both storage permissions are requested first. The install check and the share
                // happen inside onGranted, not directly in this click handler.
                PermissionUtils.request(mActivity, new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE}, new PermissionUtils.OnPermissionListener() {
                    @Override
                    public void onGranted() {
                        //判断是否安装了微信
                        boolean isInstalled = UMShareAPI.get(mActivity).isInstall(mActivity, SHARE_MEDIA.WEIXIN);
                        if (isInstalled) {
                            mShareUtils.toShare(mActivity, mShareContentBean, SHARE_MEDIA.WEIXIN, mIShareListener);
                        } else {
                            // A missing client is reported only by a toast; the listener gets no
                            // callback.
                            CommonToast.getInstance().showToast("请安装微信客户端");
                        }
                    }

                    @Override
                    public void onDenied() {
                        // A denial is likewise shown only as a toast, and the listener is not
                        // told.
                        CommonToast.getInstance().showToast("取消授权");
                    }
                });
                break;
            case R.id.layout_friends:
                if (mActivity == null) {
                    return;
                }
                if (mShareContentBean == null) {
                    return;
                }
                if (mIShareListener == null) {
                    return;
                }

                PermissionUtils.request(mActivity, new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE}, new PermissionUtils.OnPermissionListener() {
                    @Override
                    public void onGranted() {
                        //判断是否安装了微信
                        boolean isInstalled = UMShareAPI.get(mActivity).isInstall(mActivity, SHARE_MEDIA.WEIXIN);
                        if (isInstalled) {
                            // The install check is against SHARE_MEDIA.WEIXIN here too. Only the
                            // platform passed to toShare differs, and WEIXIN_CIRCLE makes
                            // ShareUtils take friendContentTitle and friendCircleContent.
                            mShareUtils.toShare(mActivity, mShareContentBean, SHARE_MEDIA.WEIXIN_CIRCLE, mIShareListener);
                        } else {
                            CommonToast.getInstance().showToast("请安装微信客户端");
                        }
                    }

                    @Override
                    public void onDenied() {
                        CommonToast.getInstance().showToast("取消授权");
                    }
                });
                break;
        }
    }

    public void cancelLoading() {
        // Null until initShare has run, so a cancel request before binding does nothing.
        if (mShareUtils == null) {
            return;
        }

        mShareUtils.cancelLoading();
    }
}
