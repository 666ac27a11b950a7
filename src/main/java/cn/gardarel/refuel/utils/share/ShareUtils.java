/*
 * Builds a web-link share for one SHARE_MEDIA platform of the Umeng share library and relays the
 * library's callbacks to an IShareListener. toShare first validates the listener, activity and
 * content. It then picks the title and description by platform, attaches a thumbnail (a remote
 * image or the bundled icon), and launches a ShareAction. The activity is kept in mActivity, so
 * the loading-dialog helper creates its dialog against the most recent caller. cancelLoading acts
 * only after a dialog has been created.
 */
package cn.gardarel.refuel.utils.share;

import android.app.Dialog;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.http.utils.DialogUtils;
import cn.gardarel.refuel.utils.HtmlUtils;
import cn.gardarel.refuel.utils.share.model.ShareContentBean;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareUtils {
    private FragmentActivity mActivity;
    private Dialog mLoadingDialog;

    public void toShare(FragmentActivity activity, final ShareContentBean shareContentBean, SHARE_MEDIA shareMedia, final IShareListener listener) {
        // Without a listener there is nowhere to report a problem, so the method returns with no
        // callback. A null activity is dropped silently as well, while content problems below are
        // reported through onShareError.
        if (listener == null) {
            return;
        }
        //当前activity不能为空
        if (activity == null) {
            return;
        }
        if (shareContentBean == null) {
            listener.onShareError("参数异常-分享内容为空");
            return;
        }
        // Only title and shareUrl are checked. The other text fields are passed on as they are,
        // and non-WEIXIN platforms take friendContentTitle rather than title.
        if (shareContentBean.title == null) {
            listener.onShareError("参数异常-分享标题为空");
            return;
        }
        if (shareContentBean.shareUrl == null) {
            listener.onShareError("参数异常-分享链接为空");
            return;
        }

        mActivity = activity;

        UMWeb umWeb = new UMWeb(shareContentBean.shareUrl);
        // WEIXIN uses title and friendContent. Every other platform, such as the WEIXIN_CIRCLE
        // target from ShareView, uses friendContentTitle and friendCircleContent. Each description
        // has its HTML stripped.
        if (shareMedia == SHARE_MEDIA.WEIXIN) {
            umWeb.setTitle(shareContentBean.title);
            umWeb.setDescription(HtmlUtils.stripHtml(shareContentBean.friendContent));
        } else {
            umWeb.setTitle(shareContentBean.friendContentTitle);
            umWeb.setDescription(HtmlUtils.stripHtml(shareContentBean.friendCircleContent));
        }
        // A non-empty shareImg becomes the thumbnail. Either null or "" falls back to the bundled
        // icon_share mipmap.
        if (!TextUtils.isEmpty(shareContentBean.shareImg)) {
            UMImage image = new UMImage(mActivity, shareContentBean.shareImg);
            umWeb.setThumb(image);
        } else {
            UMImage image = new UMImage(mActivity, R.mipmap.icon_share);
            umWeb.setThumb(image);
        }

        // share() only starts the request. Results arrive later through the anonymous
        // UMShareListener, which maps each library event to the matching IShareListener method.
        new ShareAction(mActivity)
                .withMedia(umWeb)
                .setPlatform(shareMedia)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA shareMedia) {
                        listener.onShareStart();
                    }

                    @Override
                    public void onResult(SHARE_MEDIA shareMedia) {
                        if (listener == null) {
                            return;
                        }

                        listener.onShareSuccess();
                    }

                    @Override
                    public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
                        if (listener == null) {
                            return;
                        }

                        // The text passed on is the throwable's message, which can be null when
                        // the throwable carries none.
                        listener.onShareError(throwable.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA shareMedia) {
                        if (listener == null) {
                            return;
                        }

                        listener.onShareCancel();
                    }
                }).share();
    }

    /**
     * 展示加载框
     */
    private void showLoading() {
        // The dialog is created once against mActivity and then reused, so toShare must already
        // have stored an activity.
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogUtils.createLoadingDialog(mActivity, "请稍后");
        }

        mLoadingDialog.show();
    }

    /**
     * 取消加载框
     */
    public void cancelLoading() {
        // Does nothing when no loading dialog was ever created.
        if (mLoadingDialog != null) {
            mLoadingDialog.cancel();
        }
    }
}
