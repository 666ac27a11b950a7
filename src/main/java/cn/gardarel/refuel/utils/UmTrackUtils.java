/*
 * Sends analytics events to two statistics SDKs at once and opens a share panel for a web link.
 * The two event methods forward the same event id to both MobclickAgent and StatService, so both
 * record it. share builds a UMImage thumbnail and a UMWeb page. It then opens a ShareAction panel
 * whose listener reports the outcome through ToastUitl.
 */
package cn.gardarel.refuel.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.baidu.mobstat.StatService;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.Map;

public class UmTrackUtils {

    /**
     * 有参数无label
     *
     * @param context
     * @param eventId
     * @param eventName
     */
    public static void umTrackHaveParameter(final Context context, final String eventId, final String eventName) {
        MobclickAgent.onEvent(context, eventId, eventName);
        // StatService also receives an occurrence count of 1 for this event.
        StatService.onEvent(context,eventId,eventName,1);
    }

    /**
     * 有参数，有label也可以加多个参数
     *
     * @param context
     * @param eventId
     * @param map
     * @param labelName
     */
    public static void umTrackHaveParameterMap(final Context context, final String eventId, final Map<String, String> map, String labelName) {
        MobclickAgent.onEvent(context, eventId, map);
        // The map goes to both SDKs, while labelName reaches only StatService.
        StatService.onEvent(context,eventId, labelName, 1,map);
    }

    /**
     * 调用onKillProcess来停止统计,
     * 如果不调用的话，在发生程序异常的时候，本次启动信息会丢失。
     *
     * @param context
     */
    public static void onKillProcess(final Context context) {
        MobclickAgent.onKillProcess(context);
    }


    public static void share(final Activity activity, String shareLink, int sharePic, String shareTitle, String shareText) {
        // requestPermissions returns at once, so sharing goes on without waiting for the user's
        // answer. That answer reaches the activity under request code 201.
        if (Build.VERSION.SDK_INT >= 23) {//代码动态的申请权限
            int checkCameraPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // Any value other than 0, which is PackageManager.PERMISSION_GRANTED, means the
            // permission is not held.
            if (checkCameraPermission != 0) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 201);
            }
        }
        //初始化图片
        UMImage thumb = new UMImage(activity, sharePic);
        // The image serves as its own thumbnail.
        thumb.setThumb(thumb);
        thumb.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩，默认为大小压缩，适合普通很大的图
        // This assignment replaces the one above, so the image ends up with QUALITY compression
        // and PNG encoding.
        thumb.compressStyle = UMImage.CompressStyle.QUALITY;//质量压缩，适合长图的分享
        thumb.compressFormat = Bitmap.CompressFormat.PNG;//用户分享透明背景的图片
        //链接
        UMWeb web = new UMWeb(shareLink);
        web.setTitle(shareTitle);//标题
        web.setThumb(thumb);  //缩略图
        web.setDescription(shareText);//描述

        UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                ToastUitl.showShort("分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                ToastUitl.showShort("分享失败");
                LogUtils.e("justTest", t.toString());
                System.out.print("test" + t.toString());
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                ToastUitl.showShort("分享已取消");
            }
        };
        // The panel offers five platforms. Whichever one the user picks receives the web page, and
        // umShareListener shows a toast on success, error or cancel.
        new ShareAction(activity).withText("hello")
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                .withMedia(web)
                .setCallback(umShareListener)
                .open();
    }
}
