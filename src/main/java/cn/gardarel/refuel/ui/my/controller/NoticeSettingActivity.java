/*
 * Shows and changes the user's push settings for five message types (consume, recharge, activity,
 * coupon, system maintenance), which the code numbers 1 to 5. Each time the screen resumes it
 * checks whether the system allows this app's notifications. If not, all five switches are closed
 * and disabled, and a prompt row that leads to system settings is shown. If so, all switches are
 * opened and enabled, and the presenter fetches the server's list, whose entries close the
 * matching switches. Tapping a switch sends its type and state to the presenter, and
 * setNoticeSuccess or setNoticeFail set the switch from the result; appPresenter and mConfig come
 * from the base class.
 */
package cn.gardarel.refuel.ui.my.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPActivity;
import cn.gardarel.refuel.model.OpenedNoticesBean;
import cn.gardarel.refuel.ui.my.presenter.NoticeSettingPresenter;
import cn.gardarel.refuel.ui.my.view.INoticeSettingView;
import cn.gardarel.refuel.utils.ToastUitl;
import cn.gardarel.refuel.utils.UMPushUtils;
import cn.gardarel.refuel.utils.UmTrackUtils;
import cn.gardarel.refuel.view.SwitchView;
import cn.gardarel.refuel.view.TitleView;

import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;

public class NoticeSettingActivity extends BaseMVPActivity<INoticeSettingView, NoticeSettingPresenter> implements INoticeSettingView, View.OnClickListener {

    //开启关闭消费通知
    private SwitchView switchViewConsume;
    //开启关闭充值通知
    private SwitchView switchViewRecharge;
    //开启关闭活动通知
    private SwitchView switchViewActivity;
    //开启关闭优惠券通知
    private SwitchView switchViewQuan;
    //开启和关闭系统维护公告
    private SwitchView switchviewSystemmMintenance;

    /**
     * Row shown only while system notifications are off; tapping it opens the system notification
     * settings.
     */
    private LinearLayout layoutXingkeNotice;

    /**
     * Tapping this text also opens the system notification settings, the same as the prompt row.
     */
    private TextView view_swich;

    /**
     * Hint at the top, shown and hidden together with layoutXingkeNotice.
     */
    private TextView tv_notice_setting_top;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_setting);
        initView();
        UMCustomEvents();
    }

    /**
     * Customized event to statistics
     */
    public void UMCustomEvents() {
        UmTrackUtils.umTrackHaveParameter(this, "index_notice_setting", "通知设置");
    }


    /**
     * Binds every view and routes all clicks to onClick; it runs from onCreate, so the fields are
     * set before onResume first reads them.
     */
    public void initView() {
        new TitleView(this, "通知设置").showBackButton();
        view_swich = (TextView) findViewById(R.id.view_swich);
        switchViewConsume = (SwitchView) findViewById(R.id.switchView_consume);
        switchViewRecharge = (SwitchView) findViewById(R.id.switchView_recharge);
        switchViewActivity = (SwitchView) findViewById(R.id.switchView_activity);
        switchViewQuan = (SwitchView) findViewById(R.id.switchView_quan);
        switchviewSystemmMintenance = (SwitchView) findViewById(R.id.switchview_system_maintenance);
        layoutXingkeNotice = (LinearLayout) findViewById(R.id.ll_xingke_notice_switch);
        tv_notice_setting_top = (TextView) findViewById(R.id.tv_notice_setting_top);

        view_swich.setOnClickListener(this);
        switchViewConsume.setOnClickListener(this);
        switchViewRecharge.setOnClickListener(this);
        switchViewActivity.setOnClickListener(this);
        switchViewQuan.setOnClickListener(this);
        switchviewSystemmMintenance.setOnClickListener(this);
        layoutXingkeNotice.setOnClickListener(this);
    }

    /**
     * Runs on every return to the screen, so the switches are rebuilt after the user comes back
     * from the settings page opened by appNoticeSettings.
     */
    @Override
    protected void onResume() {
        super.onResume();
        NotificationManagerCompat notification = NotificationManagerCompat.from(this);
        boolean isEnabled = notification.areNotificationsEnabled();
        if (!isEnabled) {
            layoutXingkeNotice.setVisibility(View.VISIBLE);
            tv_notice_setting_top.setVisibility(View.VISIBLE);
            //当通知权限被关闭时，把所有通知权限关闭，但是不更新通知配置
            switchViewConsume.setOpened(false);
            switchViewRecharge.setOpened(false);
            switchViewActivity.setOpened(false);
            switchViewQuan.setOpened(false);
            switchviewSystemmMintenance.setOpened(false);
            // The switches are disabled as well as closed while the system blocks notifications;
            // the other branch enables them again.
            switchViewConsume.setEnabled(false);
            switchViewRecharge.setEnabled(false);
            switchViewActivity.setEnabled(false);
            switchViewQuan.setEnabled(false);
            switchviewSystemmMintenance.setEnabled(false);
        } else {
            layoutXingkeNotice.setVisibility(View.GONE);
            tv_notice_setting_top.setVisibility(View.GONE);
            switchviewSystemmMintenance.setEnabled(true);
            switchViewConsume.setEnabled(true);
            switchViewRecharge.setEnabled(true);
            switchViewActivity.setEnabled(true);
            switchViewQuan.setEnabled(true);
            //消费
            switchViewConsume.setOpened(true);
            //充值
            switchViewRecharge.setOpened(true);
            //活动
            switchViewActivity.setOpened(true);
            //优惠券
            switchViewQuan.setOpened(true);
            switchviewSystemmMintenance.setOpened(true);
            // Every switch was just opened, and getNoticeStatuListsSuccess closes only the types
            // the server lists, so with a null or empty list all five stay open.
            appPresenter.requestNoticesSetting(this, mConfig.getUserId(), "");
        }
    }

    @Override
    public void onClick(View v) {
        // Both the hint text and the prompt row open system settings; each switch passes its
        // message type 1 to 5, the same numbers used by setSwitchViewOpen, setSwitchViewClose and
        // getNoticeStatuListsSuccess.
        switch (v.getId()) {
            case R.id.view_swich:
                appNoticeSettings();
                break;
            case R.id.ll_xingke_notice_switch:
                appNoticeSettings();
                break;
            case R.id.switchView_consume:
                updateNoticeSettings(switchViewConsume, 1);
                break;
            case R.id.switchView_recharge:
                updateNoticeSettings(switchViewRecharge, 2);
                break;
            //活动
            case R.id.switchView_activity:
                updateNoticeSettings(switchViewActivity, 3);
                break;
            case R.id.switchView_quan:
                updateNoticeSettings(switchViewQuan, 4);
                break;
            case R.id.switchview_system_maintenance:
                updateNoticeSettings(switchviewSystemmMintenance, 5);
            default:
                break;
        }
    }

    /**
     * On API 26 and later this opens the app's notification settings page directly, naming the
     * package in an extra; older versions go through toPermissionSetting.
     */
    private void appNoticeSettings() {
        if (Build.VERSION.SDK_INT >= 26) {
            // android 8.0引导
            Intent intent = new Intent();
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
            intent.putExtra("android.provider.extra.CHANNEL_ID", getApplicationInfo().uid);
            startActivity(intent);
        } else {
            toPermissionSetting(NoticeSettingActivity.this);
        }
    }

    /**
     * 去系统设置中心
     *
     * @param activity
     */
    public static void toPermissionSetting(Activity activity) {
        // API 22 and lower open the general settings screen; newer versions try this app's details
        // page and fall back to general settings if starting it throws, for example when no
        // activity handles the action.
        if (Build.VERSION.SDK_INT <= 22) {
            toSystemConfig(activity);
        } else {
            //Android6.0
            try {
                toApplicationInfo(activity);
            } catch (Exception e) {
                e.printStackTrace();
                toSystemConfig(activity);
            }
        }

    }

    /**
     * 应用信息界面
     */
    public static void toApplicationInfo(Activity activity) {
        // Opens this app's details page, found by a package URI built from the package name, in a
        // new task. Exceptions are left to the caller, which lets toPermissionSetting fall back.
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        localIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(localIntent);
    }

    /**
     * 系统设置界面
     */
    public static void toSystemConfig(Activity activity) {
        // Errors here are only printed, so as the last fallback this can end with no screen
        // opened.
        try {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //通知是否开启
    private boolean isOpenNotice() {
        NotificationManagerCompat manager = NotificationManagerCompat.from(this);
        boolean isOpened = manager.areNotificationsEnabled();
        return isOpened;
    }

    private void appNoticeSettings(SwitchView view) {
        PushAgent mPushAgent = PushAgent.getInstance(this);
        if (view.isOpened()) {
            switchViewConsume.setEnabled(true);
            switchViewRecharge.setEnabled(true);
            switchViewActivity.setEnabled(true);
            switchViewQuan.setEnabled(true);
            switchviewSystemmMintenance.setEnabled(true);
            if (mPushAgent != null) {
                mPushAgent.enable(new IUmengCallback() {
                    @Override
                    public void onSuccess() {
                        mConfig.setNoticeState(true);
                        view.setOpened(mConfig.getNoticeState());
                        ToastUitl.showShort("通知开启成功");
                    }

                    @Override
                    public void onFailure(String errorCode, String errorDesc) {
                        mConfig.setNoticeState(false);
                        view.setOpened(mConfig.getNoticeState());
                        ToastUitl.showShort("通知开启失败");
                    }
                });
            }

        } else {
            switchViewConsume.setEnabled(false);
            switchViewRecharge.setEnabled(false);
            switchViewActivity.setEnabled(false);
            switchViewQuan.setEnabled(false);
            switchviewSystemmMintenance.setEnabled(false);
            if (mPushAgent != null) {
                mPushAgent.disable(new IUmengCallback() {
                    @Override
                    public void onSuccess() {
                        mConfig.setNoticeState(false);
                        view.setOpened(mConfig.getNoticeState());
                        ToastUitl.showShort("通知关闭成功");
                    }

                    @Override
                    public void onFailure(String errorCode, String errorDesc) {
                        mConfig.setNoticeState(true);
                        view.setOpened(mConfig.getNoticeState());
                        ToastUitl.showShort("通知关闭失败");
                    }
                });
            }
        }
    }

    /**
     * Reads the switch state at the moment of the click: open sends flag 1, closed sends flag 2,
     * plus the message type and user id. The reply returns through setNoticeSuccess or
     * setNoticeFail with the same flag. Example: tapping the coupon switch while it reads open
     * sends (1, 4, userId).
     */
    private void updateNoticeSettings(SwitchView view, int msgType) {
        if (view.isOpened()) {
            appPresenter.settingNotice(this, 1, msgType, mConfig.getUserId());
        } else {
            appPresenter.settingNotice(this, 2, msgType, mConfig.getUserId());
        }
    }

    /**
     * Starts this screen without extras; every setting is loaded in onResume.
     */
    public static void openActivity(Context context) {
        Intent intent = new Intent(context, NoticeSettingActivity.class);
        context.startActivity(intent);
    }

    public void initData() {
        appPresenter.requestNoticesSetting(this, mConfig.getUserId(), "");
    }

    @Override
    protected NoticeSettingPresenter createPresenter() {
        return new NoticeSettingPresenter();
    }


    @Override
    public void getNoticeStatuListsSuccess(OpenedNoticesBean bean) {
        // Each entry names a message type to show as closed; types not listed keep the open state
        // onResume gave them, and unknown types are ignored.
        if (bean.getResult() != null && bean.getResult().size() > 0) {
            for (OpenedNoticesBean.ResultBean resultBean : bean.getResult()) {
                switch (resultBean.getType()) {
                    case 1:
                        switchViewConsume.setOpened(false);
                        break;
                    case 2:
                        switchViewRecharge.setOpened(false);
                        break;
                    case 3:
                        switchViewActivity.setOpened(false);
                        break;
                    case 4:
                        switchViewQuan.setOpened(false);
                        break;
                    case 5:
                        switchviewSystemmMintenance.setOpened(false);
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void getNoticeStatuListsFail(String msg) {
        ToastUitl.showShort(msg);
    }

    @Override
    public void setNoticeSuccess(Object result, int msgType, int flag) {
        // On success the switch is set to the requested state: flag 1 opens it, any other flag
        // closes it.
        if (flag == 1) {
            setSwitchViewOpen(msgType);
            ToastUitl.showShort("通知开启成功");
        } else {
            setSwitchViewClose(msgType);
            ToastUitl.showShort("通知关闭成功");
        }
        // For type 3 the push tags for the station id are bound after a successful open and
        // deleted after a successful close.
        if (msgType == 3) {//绑定友盟的Tags
            if (flag == 1) {
                UMPushUtils.bindTags(this, mConfig.getStationId());
            } else {
                UMPushUtils.deleteTags(this, mConfig.getStationId());
            }
        }
    }

    @Override
    public void setNoticeFail(String msg, int msgType, int flag) {
        // On failure the switch is set opposite to the request, so a failed open (flag 1) leaves
        // it closed and a failed close leaves it open; a fixed toast and then the server message
        // are shown.
        if (flag == 1) {
            setSwitchViewClose(msgType);
            ToastUitl.showShort("通知开启失败");
        } else {
            setSwitchViewOpen(msgType);
            ToastUitl.showShort("通知关闭失败");
        }
        ToastUitl.showShort(msg);
        // For type 3 the push tags for the station id are deleted after any failed change.
        if (msgType == 3) {//删除友盟的Tags
            UMPushUtils.deleteTags(this, mConfig.getStationId());
        }
    }

    /**
     * Opens the switch for message type 1 to 5; any other value changes nothing.
     */
    private void setSwitchViewOpen(int msgType) {
        switch (msgType) {
            case 1:
                switchViewConsume.setOpened(true);
                break;
            case 2:
                switchViewRecharge.setOpened(true);
                break;
            case 3:
                switchViewActivity.setOpened(true);
                break;
            case 4:
                switchViewQuan.setOpened(true);
                break;
            case 5:
                switchviewSystemmMintenance.setOpened(true);
            default:
                break;
        }
    }

    /**
     * Closes the switch for message type 1 to 5; any other value changes nothing.
     */
    private void setSwitchViewClose(int msgType) {
        switch (msgType) {
            case 1:
                switchViewConsume.setOpened(false);
                break;
            case 2:
                switchViewRecharge.setOpened(false);
                break;
            case 3:
                switchViewActivity.setOpened(false);
                break;
            case 4:
                switchViewQuan.setOpened(false);
                break;
            case 5:
                switchviewSystemmMintenance.setOpened(false);
            default:
                break;
        }
    }
}
