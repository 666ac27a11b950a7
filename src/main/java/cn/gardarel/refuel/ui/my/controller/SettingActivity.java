/*
 * Builds the settings screen and routes each row tap to another screen, a dialog or a presenter
 * call. onCreate binds the views and click listeners first, then shows the installed version name
 * and the cache size, and asks the presenter for the latest version. The presenter reports back
 * through getVersionSuccess/getVersionFailed and getUserInfoSuccess/getUserInfoFailed. Rows for
 * the phone number, notices and the pay password send a logged-out user to LoginActivity. The
 * account row shows a toast instead. Opening the pay-password screen waits for the user-info
 * reply, which also caches the user's payment flags in mConfig.
 */
package cn.gardarel.refuel.ui.my.controller;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPActivity;
import cn.gardarel.refuel.model.UserDetailBean;
import cn.gardarel.refuel.model.VersionResultBean;
import cn.gardarel.refuel.ui.home.TitleWebActivity;
import cn.gardarel.refuel.ui.home.controller.CommonRemindDialog;
import cn.gardarel.refuel.ui.main.MainActivity;
import cn.gardarel.refuel.ui.my.presenter.SettingPresenter;
import cn.gardarel.refuel.ui.my.view.ISettingView;
import cn.gardarel.refuel.utils.CleanDataUtils;
import cn.gardarel.refuel.utils.ToastUitl;
import cn.gardarel.refuel.utils.UmTrackUtils;
import cn.gardarel.refuel.utils.VersionUtil;
import cn.gardarel.refuel.view.TitleView;

public class SettingActivity extends BaseMVPActivity<ISettingView, SettingPresenter> implements ISettingView, View.OnClickListener {
    private TextView cacheSize;
    private TextView logoutnext, tvNewVersion;
    private TextView setting_version_name;
    private TextView versionName;
    private View account, clearCache, feedBack;
    private View privacyPolicyView;


    private LinearLayout layoutVersionUpdate, settingAppNotice;

    public static final int JUMP_TO_SETTING = 105;
    //系统打电话需要动态权限
    private int REQUEST_CODE_ASK_CALL_PHONE = 110;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // initView must run before initData, because initData writes into the text views that
        // initView looks up.
        initView();
        initData();
        UMCustomEvents();
    }


    public void UMCustomEvents() {
        UmTrackUtils.umTrackHaveParameter(this, "index_setting", "设置");
    }


    private void initView() {
        new TitleView(this, "设置").showBackButton();
        // versionName and setting_version_name are bound to the same view id, so the label written
        // here is overwritten when getVersionSuccess finds a newer version.
        versionName = (TextView) findViewById(R.id.setting_version_name);
        account = findViewById(R.id.setting_account);
        clearCache = findViewById(R.id.setting_clear_cache);
        cacheSize = (TextView) findViewById(R.id.setting_cache_size);
        feedBack = findViewById(R.id.setting_feedback);

        privacyPolicyView = findViewById(R.id.layout_privacy_policy);
        privacyPolicyView.setOnClickListener(this);

        tvNewVersion = (TextView) findViewById(R.id.setting_version_new);
        setting_version_name = (TextView) findViewById(R.id.setting_version_name);
        layoutVersionUpdate = (LinearLayout) findViewById(R.id.ll_check_version);
        settingAppNotice = (LinearLayout) findViewById(R.id.setting_app_notice);
        feedBack.setOnClickListener(this);
        clearCache.setOnClickListener(this);

        account.setOnClickListener(this);
        findViewById(R.id.ll_login_pwd_setting).setOnClickListener(this);

        //检查版本
        layoutVersionUpdate.setOnClickListener(this);
        settingAppNotice.setOnClickListener(this);
        logoutnext = (TextView) findViewById(R.id.logout_next);
        logoutnext.setOnClickListener(this);
        findViewById(R.id.ll_pay_pwd_setting).setOnClickListener(this);
        findViewById(R.id.ll_login_tel_setting).setOnClickListener(this);

    }

    private void initData() {
        // getVerName falls back to an empty name when the package lookup fails, so the label then
        // shows only the "v" prefix.
        versionName.setText("v" + getVerName(this));
        try {
            // The size text comes straight from CleanDataUtils. Any exception is printed and the
            // label keeps its layout text.
            String totalCacheSize = CleanDataUtils.getTotalCacheSize(this);
            cacheSize.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The check runs asynchronously. The result arrives in getVersionSuccess or
        // getVersionFailed.
        appPresenter.checkVersion(this);
    }

    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter();
    }

    /**
     * 返回当前程序版本名
     */
    public static String getVerName(Context context) {
        // Returned unchanged when the package lookup throws NameNotFoundException.
        String verName = "";
        try {
            verName = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }

    /**
     * 返回当前程序版本号
     */
    public int getCurrentCode(Context context) {
        try {
            String pkgName = context.getPackageName();
            PackageManager pgkMgr = context.getPackageManager();
            PackageInfo pkgInfo = pgkMgr.getPackageInfo(pkgName, 0);
            return pkgInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only when the lookup fails. A result of 0 makes any positive server version code
        // count as newer in getVersionSuccess.
        return 0;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_privacy_policy:
                Intent intent = new Intent(this, TitleWebActivity.class);
                intent.putExtra("loadUrl", "https://gateway.example/h5/pages/user-agreement-app.html");
                intent.putExtra("urlTitle", "江苏加油用户协议");
                startActivity(intent);
                break;
            case R.id.setting_feedback:
                // 点击了用户反馈
                UmTrackUtils.umTrackHaveParameter(this, "index_UserFeedback", "用户反馈");
                startActivity(FeedbackActivity.getInstance(this));
                break;
            case R.id.setting_clear_cache:
                try {
                    // Clearing and refreshing the label happen only when the cache count is
                    // nonzero, so tapping an empty cache shows no toast. Failures are printed and
                    // swallowed.
                    long totalCacheNumber = CleanDataUtils.getTotalCacheNumber(this);
                    if (totalCacheNumber != 0) {
                        CleanDataUtils.clearAllCache(this);
                        String size = CleanDataUtils.getTotalCacheSize(this);
                        cacheSize.setText(size);
                        ToastUitl.showShort("清理成功");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_check_version:
                // The today mark is reset before the explicit check is started from this row.
                mConfig.setTodayMark("");
                VersionUtil.check(this, true);
                break;
            case R.id.logout_next:
                new CommonRemindDialog.Builder()
                        .setContext(this)
                        .setRemindMsg("确定退出吗？")
                        .setCancelText("取消")
                        .setSubmitText("退出")
                        .setOnClickListener(new CommonRemindDialog.OnClickListener() {
                            @Override
                            public void onCancelClick() {
                            }

                            @Override
                            public void onSubmitClick() {
                                Intent intent = new Intent(SettingActivity.this, MainActivity.class);
                                // MainActivity receives this tab key and the settings screen
                                // finishes, so Back will not return here after logging out.
                                intent.putExtra("switch_tab_key", 4100);
                                startActivity(intent);
                                finish();
                            }
                        })
                        .build().show();
                break;
            case R.id.setting_account:
                // Binding third-party accounts needs a logged-in user. Otherwise only a toast is
                // shown.
                if (mConfig.isLogged()) {
                    startActivity(new Intent(this, ThirdAccountActivity.class));
                } else {
                    ToastUitl.showShort("您尚未登录，登录后可进行帐号绑定");
                }
                break;
            case R.id.ll_login_pwd_setting:
                // Unlike the other account rows, this opens without a login check.
                openActivity(FindPwdActivity.class);
                break;
            case R.id.setting_app_notice:
                if (mConfig.isLogged())
                    NoticeSettingActivity.openActivity(this);
                else openActivity(LoginActivity.class);
                break;
            case R.id.ll_login_tel_setting:
                if (mConfig.isLogged()) {
                    openActivity(CheckTeleActivity.class);
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.ll_pay_pwd_setting:
                // Logged-out users go to login. The early return skips the user-info request.
                if (!mConfig.isLogged()) {
                    openActivity(LoginActivity.class);
                    return;
                }
                // Navigation is deferred: getUserInfoSuccess decides where to go once the user
                // details arrive.
                appPresenter.getUserInfo(mConfig.getUserId(), this);
                break;

            default:
                break;
        }
    }


    @Override
    public void getVersionSuccess(VersionResultBean bean) {
        if (bean != null) {
            // The server version is parsed as an integer and compared with the installed
            // versionCode. For example, "12" against an installed 11 shows the server version name
            // and the "new" marker. "11" against 11 hides the marker.
            int versionCode = Integer.parseInt(bean.getVersion());
            if (versionCode > getCurrentCode(this)) {
                setting_version_name.setText(bean.getVersionName());
                tvNewVersion.setVisibility(View.VISIBLE);
            } else {
                tvNewVersion.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getVersionFailed(String reason) {
        ToastUitl.showShort(reason);
    }


    @Override
    public void getUserInfoSuccess(UserDetailBean bean) {
        // A null reply neither navigates nor updates the cached flags.
        if (bean == null) return;
        // The pay-password screen opens when a pay password already exists, or when none exists
        // but payment is enabled. The toast appears only when neither flag is set.
        if (bean.isSetPayPass()) {
            openActivity(SettingPayPwdActivity.class);//设置加油支付密码
        } else if (!bean.isHasOpenPayment()) {
            ToastUitl.showShort("您尚未开通无卡支付，无需设置支付密码");
        } else {
            openActivity(SettingPayPwdActivity.class);//设置加油支付密码
        }
        // Both flags are cached after every non-null reply, whichever branch ran above.
        mConfig.setPwHaved(bean.isSetPayPass());
        mConfig.setPwMianHaved(bean.isHasOpenPayment());
    }

    @Override
    public void getUserInfoFailed(String reason) {
    }

}
