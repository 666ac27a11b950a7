// Stand-in for the UMeng share SDK's ShareAction (com.umeng.socialize), which no registry serves.
// It answers as a device on which no share platform is installed: open() shows the board of platforms,
// and sharing to any of them reports onStart then onError("没有安装应用"). Nothing is ever shared.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity mActivity;
    private SHARE_MEDIA[] mDisplayList = SHARE_MEDIA.values();
    private SHARE_MEDIA mPlatform;
    private UMShareListener mListener;
    private String mText;
    private UMWeb mWeb;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction withText(String text) {
        mText = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        mDisplayList = platforms;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    /** Shows the share board; picking a platform shares to it. */
    public void open() {
        String[] names = new String[mDisplayList.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = mDisplayList[i].getShowWord();
        }
        new AlertDialog.Builder(mActivity)
                .setTitle("分享到")
                .setItems(names, (dialog, which) -> {
                    mPlatform = mDisplayList[which];
                    share();
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    if (mListener != null) {
                        mListener.onCancel(mPlatform);
                    }
                })
                .show();
    }

    public void share() {
        if (mListener == null) {
            return;
        }
        mListener.onStart(mPlatform);
        mListener.onError(mPlatform, new Throwable("没有安装应用"));
    }
}
