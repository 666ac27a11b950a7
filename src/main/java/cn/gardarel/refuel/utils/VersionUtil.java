/*
 * Asks the server whether a newer build of the app exists and carries the update from prompt to
 * install. A static check call builds a fresh instance and runs start, which may show a blocking
 * progress dialog and sends a version request. On the main thread, start compares the returned
 * version number with the installed versionCode. If the server build is newer, an
 * UpLoadAlertDialog lets the user either download the package in-app through utilsDownload or open
 * the URL in a browser. In-app downloads must pass hasSameSignature before installApp hands them
 * to the system installer. The check, the prompt buttons and the download callbacks all share
 * mProgressDialog, and each one nulls it after dismissing it.
 */
package cn.gardarel.refuel.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import cn.gardarel.refuel.AppApplication;
import cn.gardarel.refuel.general.Config;
import cn.gardarel.refuel.http.HttpSubscriber;
import cn.gardarel.refuel.http.main.HttpManager;
import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.model.VersionRequest;
import cn.gardarel.refuel.model.VersionResultBean;
import cn.gardarel.refuel.ui.main.IMainHttpAPI;
import cn.gardarel.refuel.view.UIProgressDialog;
import cn.gardarel.refuel.view.UpLoadAlertDialog;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.security.InvalidParameterException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

/**
 * 版本更新工具类
 */
public final class VersionUtil {

    private static final int NOTIFICATION_ID = 222;  //Notification ID标示
    /**
     * Request code sent with the storage permission request in verifyStoragePermissions.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Both storage permissions are requested together, but verifyStoragePermissions only checks
     * whether the write permission is granted.
     */
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Stays -1 unless the two-argument constructor fills it. start calls getCurrentCode again when
     * it compares versions, so it does not read this field.
     */
    private int mCurrentCode = -1;
    private Context mContext;
    private UIProgressDialog mProgressDialog = null;
    /**
     * When false, the check runs quietly: the progress dialog is never shown and the "already
     * latest" toast is skipped. Update prompts still appear.
     */
    private boolean mShowProgressDialog = true;
    /**
     * Set to true only once the server returns a non-empty apk URL, so a failed or malformed
     * response leaves it false.
     */
    private boolean isCheckedVerByNet;  //是否访问网络检查过版本
    /**
     * Read once per instance from the application object. It holds the must-update flag and the
     * day mark that is saved when the optional prompt is closed.
     */
    private Config mConfig = AppApplication.Companion.getAppApplication().getConfig();




    /**
     * 静态化方法调用时检查版本更新
     */
    public static void check(Context mContext) {
        // Each call builds a new instance, so no dialog or check flag carries over from one check
        // to the next.
        VersionUtil pgyUpdateManager = new VersionUtil(mContext, true);
        pgyUpdateManager.start();
    }

    /**
     * 静态化方法调用时检查版本更新
     * @param isShowDialog 是否显示dialog界面
     */
    public static void check(Context mContext, boolean isShowDialog) {
        VersionUtil pgyUpdateManager = new VersionUtil(mContext, isShowDialog);
        pgyUpdateManager.start();
    }

    /**
     * 私有构造函数
     *
     * @param context
     */
    private VersionUtil(Context context) {
        // Sets only the context, leaving mCurrentCode at -1 and the date fields null. getInstance
        // uses this constructor, so its instances suit the getters, which need only the context.
        if (null == context) {
            throw new InvalidParameterException("Parameter context is null.");
        } else {
            mContext = context;
            return;
        }
    }


    /**
     * 私有有参构造函数
     *
     * @param context
     * @param isShowProgressDialog
     */
    private VersionUtil(Context context, boolean isShowProgressDialog) {
        if (null == context) {
            throw new InvalidParameterException("Parameter context is null.");
        } else {
            mContext = context;
            mCurrentCode = getCurrentCode();
            mShowProgressDialog = isShowProgressDialog;
            // The date is captured once, here. When the optional prompt is closed, this moment is
            // formatted as an eight-digit year-month-day stamp, not the time of the click.
            simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
            date = new Date(System.currentTimeMillis());
            return;
        }
    }

    /**
     * Returns a new instance on every call; nothing is cached.
     */
    public static VersionUtil getInstance(Context mContext) {
        return new VersionUtil(mContext);
    }


    /**
     * 获取是否访问网络检查过版本
     *
     * @return
     */
    public boolean getCheckedVerByNet() {
        return isCheckedVerByNet;
    }


    /**
     * 获取当前版本CODE
     *
     * @return
     */
    public int getCurrentCode() {
        // Falls back to 0 if the package lookup fails, so any server version of 1 or more then
        // counts as newer.
        try {
            //获取包管理器
            String pkName = mContext.getPackageName();
            PackageManager pm = mContext.getPackageManager();
            //获取PackageInfo对象：
            PackageInfo pi = pm.getPackageInfo(pkName, 0);
            //versionCode
            int currentCode = pi.versionCode;

            return currentCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 获取当前版本name
     *
     * @return
     */
    public String getCurrentName() {
        // Returns null when the lookup fails, so callers must handle a null name.
        try {
            //获取包管理器
            String pkName = mContext.getPackageName();
            PackageManager pm = mContext.getPackageManager();
            //获取PackageInfo对象：
            PackageInfo pi = pm.getPackageInfo(pkName, 0);
            String name = pi.versionName;
            return name;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取当前OS版本
     *
     * @return
     */
    public String getCurrentOS() {
        String osRelease = Build.VERSION.RELEASE;
        return osRelease;
    }

    /**
     * 获取当前手机型号
     *
     * @return
     */
    public String getCurrentModel() {
        String CurrentModel = Build.MODEL;
        return CurrentModel;
    }

    /**********************检查版本更新**********************
     **/
    private UpLoadAlertDialog forceDialog;
    private SimpleDateFormat simpleDateFormat;
    private Date date;

    /**
     * The progress dialog is always created, even when it is not shown. If it was never shown, the
     * response handler leaves it non-null, but its isShowing check still lets the prompt appear.
     */
    private void start(){
        mProgressDialog = UIProgressDialog.createDialog(mContext);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        if (mShowProgressDialog) {
            mProgressDialog.setMessage("正在检测最新版本...");
            mProgressDialog.show();
        }

        VersionRequest request = new VersionRequest();
        request.setType("1");
        // The request carries type "1". The response is a Flowable of HttpBean that HttpSubscriber
        // unwraps into onSuccess or onFail.
        Flowable<HttpBean<VersionResultBean>> bean = HttpManager.Companion.getRequest(IMainHttpAPI.class).versionCheck(request);

        // The request runs off the main thread and the callbacks arrive on the main thread, where
        // dialogs and toasts may be touched. In RxJava, only the subscribeOn nearest the source
        // sets the subscription thread.
        bean.subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<VersionResultBean>(mContext,false) {
            @Override
            public void onSuccess(final VersionResultBean resultBean) {

                // Dismissed only when it was shown. Setting it to null lets the later isShowing
                // checks pass and lets the download path put a new dialog in this field.
                if (mShowProgressDialog && mProgressDialog != null) {
                    mProgressDialog.dismiss();
                    mProgressDialog = null;
                }

                // A null bean or a missing or empty apk URL counts as a bad response: a toast is
                // shown, no prompt appears and the check flag stays false.
                if (resultBean == null || resultBean.getApkUrl() == null || "".equals(resultBean.getApkUrl())) {
                    ToastUitl.showShort("服务器返回参数异常");
                } else {
                    isCheckedVerByNet = true;
                    // The version string is parsed as an integer and compared with the installed
                    // code. For example, server "15" against installed 14 prompts the user, while
                    // "14" against 14 shows the "latest" toast. A non-numeric string makes
                    // parseInt throw.
                    final int newVer = Integer.parseInt(resultBean.getVersion());
                    if (newVer > getCurrentCode()) {

                        //2是强制更新
                        if (resultBean.getType() == 2) {
                            forceDialog = new UpLoadAlertDialog(mContext).builder()
                                    .setCancelable(false)
                                    .setCanceledOnTouchOutside(false)
                                    .setMsg(resultBean.getUpgradePoint())
                                    .setVersionName(resultBean.getVersionName())
                                    .setMessageGravity(Gravity.LEFT);

                            // In-app download button. It needs at least one slash in the URL, then
                            // starts the download and puts up a new blocking dialog. The download
                            // callbacks update that dialog with the percentage and dismiss it.
                            forceDialog.setPositiveLocalButton("", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //下载更新
                                    if (resultBean.getApkUrl().lastIndexOf("/") >= 0) {
                                        // The must-update flag is cleared only when a download
                                        // really starts; a URL with no slash leaves it unchanged.
                                        mConfig.setIsMustUpdate("0");

                                        utilsDownload(resultBean.getApkUrl());
                                        mProgressDialog = UIProgressDialog.createDialog(mContext);
                                        mProgressDialog.setCancelable(false);
                                        mProgressDialog.setCanceledOnTouchOutside(false);
                                        mProgressDialog.show();

                                    } else {
                                        ToastUitl.showShort( "服务器返回参数异常");
                                    }
                                    forceDialog.dismiss();
                                }
                            });
                            // Browser button. It does not dismiss the prompt, so the forced dialog
                            // stays on screen after the browser opens.
                            forceDialog.setPositiveButton("", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //下载更新

                                    mConfig.setIsMustUpdate("0");
                                    BrowserUtils.openBrowser(mContext, resultBean.getApkUrl()); // 浏览器更新
                                }
                            });
                            // The prompt is shown only when no progress dialog is visible. Because
                            // the check dialog has already been dismissed and nulled, in practice
                            // this holds unless a download dialog is up.
                            if (mProgressDialog == null || (mProgressDialog != null && !mProgressDialog.isShowing())) {
                                forceDialog.show();
                            }
                        }else {
                            // For an optional update, the must-update flag is cleared as soon as
                            // the prompt is built, whatever the user later picks.
                            mConfig.setIsMustUpdate("0");
                            forceDialog = new UpLoadAlertDialog(mContext).builder()
                                    .setMsg(resultBean.getUpgradePoint())
                                    .setVersionName(resultBean.getVersionName())
                                    .setMessageGravity(Gravity.LEFT);

                            // Same download steps as the forced branch, but this prompt is also
                            // made non-cancellable when the back key or a tap outside is used;
                            // only its own buttons close it.
                            forceDialog.setPositiveLocalButton("", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //下载更新
                                    if (resultBean.getApkUrl().lastIndexOf("/") >= 0) {

                                        utilsDownload(resultBean.getApkUrl());
                                        mProgressDialog = UIProgressDialog.createDialog(mContext);
                                        mProgressDialog.setCancelable(false);
                                        mProgressDialog.setCanceledOnTouchOutside(false);
                                        mProgressDialog.show();

                                    } else {
                                        ToastUitl.showShort( "服务器返回参数异常");
                                    }
                                    forceDialog.dismiss();
                                }
                            }).setCancelable(false).setCanceledOnTouchOutside(false);
                            forceDialog.setPositiveButton("", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //下载更新
                                    mConfig.setIsMustUpdate("0");
                                    BrowserUtils.openBrowser(mContext,resultBean.getApkUrl()); // 浏览器更新
                                }
                            });
                            // This conditional show comes before the close button is attached; the
                            // unconditional show further down displays the dialog either way.
                            if (mProgressDialog == null || (mProgressDialog != null && !mProgressDialog.isShowing())) {
                                forceDialog.show();
                            }

                            // The close button dismisses the prompt and saves the day stamp built
                            // from the construction-time date as the today mark in Config.
                            forceDialog.setNegativeButton("", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    forceDialog.dismiss();
                                    //点X不更新，存今天的年月日，存app配置文件
                                    mConfig.setIsMustUpdate("0");
                                    mConfig.setTodayMark(simpleDateFormat.format(date));
                                }
                            }).setCancelable(false).setCanceledOnTouchOutside(false);
                            forceDialog.show();
                        }
                    } else {
                        if (mShowProgressDialog) {
                            ToastUitl.showShort("已是最新版本");
                        }
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (mShowProgressDialog && mProgressDialog != null) {
                    mProgressDialog.dismiss();
                    mProgressDialog = null;
                }
            }
        });
    }

    /**
     * The context is cast to Activity both here and in onProgress, so the check must be started
     * from an Activity context. requestPermissions returns at once, and the download below goes
     * ahead without waiting for the user's answer.
     */
    private void utilsDownload(String url){
        verifyStoragePermissions((Activity) mContext); //获取权限
        //判断文件夹是否存在，不存在就创建
        File adPathFile = new File(SDCardUtils.getThisAppUpLoadPath());
        // mkdirs creates any missing parent directories; its result is not checked.
        if (!adPathFile.exists()) {
            adPathFile.mkdirs();
        }

        String path = SDCardUtils.getThisAppUpLoadPath();

        File f = new File(path);
        if (f.exists()) { //如果有旧版本的apk存在,删掉
            f.delete();
        }

        // FileDownload reports through these callbacks; down() starts the transfer once the
        // listener is attached.
        new FileDownload(url, path,new FileDownloadListener() {
            @Override
            public void onStartDownload() {
                LogUtils.d("VersionUtil","--------------------下载onStartDownload()");
                ToastUitl.showShort("开始下载..");
            }

            @Override
            public void onProgress(final int progress) {
                ((Activity)mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Finish or fail may already have dismissed and nulled the dialog, so
                        // later progress updates are dropped.
                        if (mProgressDialog != null) { //setMessage必须运行在UI线程
                            mProgressDialog.setMessage("正在下载最新版本..." + progress + "%");
                        }
                    }
                });
            }

            @Override
            public void onFinishDownload() {
                LogUtils.d("VersionUtil","--------------------下载onFinishDownload()");
                ToastUitl.showShort("下载完成");
                // The dialog is cleared at the end of the transfer, separately from onSuccess,
                // which goes on to install.
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                    mProgressDialog = null;
                }
            }

            @Override
            public void onSuccess(File file) {
                ToastUitl.showShort("开始安装..");
                LogUtils.d("VersionUtil","--------------------下载onSuccess:" + file.getPath());
                // Installation goes through the signature check first, so a mismatched package
                // never reaches the installer.
                installApp(file);
            }

            @Override
            public void onFail(Throwable e) {
                // A failure shows the throwable's text as a toast and closes the dialog so the
                // screen is no longer blocked.
                ToastUitl.showShort(e.toString());
                LogUtils.e("VersionUtil","--------------------------" + e.getLocalizedMessage());
                LogUtils.e("VersionUtil","--------------------------" + e.toString());
                LogUtils.e("VersionUtil","--------------------------" + e.getMessage());
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                    mProgressDialog = null;
                }
            }
        }).down();
    }



    /**
     * 安装新版本
     *
     * @param file
     */
    private void installApp(File file) {
        // A package whose name or signatures differ from the running app's is rejected with the
        // same message as a bad server response.
        if (!hasSameSignature(file)) {
            ToastUitl.showShort("服务器返回参数异常");
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri;
            // NEW_TASK lets startActivity work from a context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // From API 24, passing a file URI to another app throws FileUriExposedException. Newer
            // systems therefore get a FileProvider content URI with temporary access granted.
            if (Build.VERSION.SDK_INT < 24) {
                //Android7.0以下直接使用文件Uri
                uri = Uri.fromFile(file);
            } else {
                //7.0以上权限开通
                uri = FileProvider.getUriForFile(mContext,
                        "cn.gardarel.refuel.fileprovider", file); //在AndroidManifest中的android:authorities值
                // The installer needs read access to the content URI; without this grant it cannot
                // open the package.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }

            // The APK MIME type sends the intent to the system package installer.
            intent.setDataAndType(uri, "application/vnd.android.package-archive");

            mContext.startActivity(intent);
        } catch (IllegalArgumentException e) {
            // getUriForFile throws IllegalArgumentException if the authority does not match a
            // declared provider or the file lies outside its configured paths; that case ends in a
            // toast.
            ToastUitl.showShort(e.toString());
        }
    }

    /**
     * 校验安装包与当前应用的包名和签名是否一致
     */
    private boolean hasSameSignature(File file) {
        // Returns true only if the package names match and both signature arrays are non-empty and
        // equal in order. getPackageArchiveInfo returns null for a file it cannot parse, and that
        // also yields false.
        try {
            PackageManager pm = mContext.getPackageManager();
            String pkName = mContext.getPackageName();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
            if (archive == null || !pkName.equals(archive.packageName)) {
                return false;
            }
            PackageInfo current = pm.getPackageInfo(pkName, PackageManager.GET_SIGNATURES);
            // Requiring at least one archive signature stops two empty arrays from counting as a
            // match. Arrays.equals compares element by element through Signature.equals, which
            // compares the signature bytes.
            return archive.signatures != null && archive.signatures.length > 0
                    && current.signatures != null
                    && Arrays.equals(archive.signatures, current.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * 获取权限-
     *
     * @param activity
     */
    public static void verifyStoragePermissions(Activity activity) {

        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        //检测是否有写的权限
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // 没有写的权限，去申请写的权限，会弹出对话框
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }

}
