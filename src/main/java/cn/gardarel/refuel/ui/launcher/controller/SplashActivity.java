/*
 * Launch screen that gates the app on privacy consent, runs a three-second countdown, then jumps
 * to the guide on first start or to the main screen otherwise. onCreate binds the views and
 * applies the stored theme, then initData registers the link callback, reads the ad flags, logs an
 * analytics event and checks consent. Consent, whether stored or just given in the dialog, starts
 * the timer. Its finish or the skip button calls route, which posts a delayed message to mHandler
 * that opens the next screen and finishes this one. Incoming links can instead open registration
 * or the SetWordsActivity gift screen, cancelling the countdown.
 */
package cn.gardarel.refuel.ui.launcher.controller;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPActivity;
import cn.gardarel.refuel.http.utils.HttpHeaderUtil;
import cn.gardarel.refuel.ui.activity.controller.SetWordsActivity;
import cn.gardarel.refuel.ui.launcher.presenter.SplashPresenter;
import cn.gardarel.refuel.ui.launcher.view.ISplashView;
import cn.gardarel.refuel.ui.main.MainActivity;
import cn.gardarel.refuel.ui.my.controller.RegisterActivity;
import cn.gardarel.refuel.utils.SPUtil;
import cn.gardarel.refuel.utils.UmTrackUtils;
import cn.gardarel.refuel.utils.ViewUtils;
import cn.gardarel.refuel.view.CircleProgressBar;
import cn.gardarel.refuel.view.PlaceholderView;
import cn.gardarel.refuel.view.PrivacyPolicyDialog;
import cn.jiguang.jmlinksdk.api.JMLinkAPI;
import cn.jiguang.jmlinksdk.api.JMLinkResponse;
import cn.jiguang.jmlinksdk.api.JMLinkResponseObj;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SplashActivity extends BaseMVPActivity<ISplashView, SplashPresenter>
        implements ISplashView, View.OnClickListener {

    private final String TAG = getClass().getSimpleName();
    /**
     * Delay in milliseconds between route and the jump; it is unrelated to GO_HOME, which only
     * happens to share the value.
     */
    private final static int TIME = 1000;
    private TextView tvSkip;
    /**
     * Message codes for mHandler; route posts exactly one of them.
     */
    private static final int GO_HOME = 1000;
    private static final int GO_GUIDE = 1001;
    private boolean isFirstIn = false;
    /**
     * When false, route returns early and no jump is scheduled.
     */
    private boolean systemWorkRight = true;
    private RelativeLayout mRLSplashContent;
    private FrameLayout mFLSplashPlaceholder;
    private PlaceholderView mPVPlaceholder;
    private FrameLayout flContainer;
    private CircleProgressBar pb;
    private LinearLayout llSkip;
    private List<String> permissionList = new ArrayList<>();
    /**
     * The countdown is created only after privacy consent and stays null until then, hence the
     * null checks before each cancel.
     */
    private CountDownTimer mTime;
    private boolean isHasAd = false; //是否开屏视频广告状态
    private boolean isHasSplashAd = false; //开屏广告是否已经展示


    @Override
    protected SplashPresenter createPresenter() {
        return new SplashPresenter(this);
    }
    /**
     * 友盟自定义事件
     */
    public void UMCustomEvents() {
        UmTrackUtils.umTrackHaveParameter(this, "index_splash", "启动页");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Writes "1" as the must-update value every time the splash is created.
        mConfig.setIsMustUpdate("1");
        HttpHeaderUtil.INSTANCE.init(this);
        tvSkip = findViewById(R.id.splash_skip);
        mRLSplashContent = (RelativeLayout) findViewById(R.id.rl_splash_content);
        mFLSplashPlaceholder = (FrameLayout) findViewById(R.id.fl_splash_placeholder);
        mPVPlaceholder = (PlaceholderView) findViewById(R.id.pv_placeholder);
        flContainer =  findViewById(R.id.flContainer);
        pb =  findViewById(R.id.splash_pb);
        llSkip = (LinearLayout) findViewById(R.id.skip_ll);
        llSkip.setOnClickListener(this);
        mPVPlaceholder.setOnClickListener(this);
        // An id of -1 skips the theme step, so the layout's own images and colors stay in place.
        if(mConfig.getThemeId()!=-1){
           setViewTheme(mConfig.getThemeId());
        }
        initData();
    }


    private void initData() {
        // Links are registered before the consent check, so this happens even while consent is
        // still pending.
        registerJMLinkV2(this);
        isHasAd = SPUtil.getBoolean(this, "AD_STATUS");
        isHasSplashAd = SPUtil.getBoolean(this, "SPLASH_AD_STATUS");
        UMCustomEvents();
        checkPrivacyPolicy();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        timer();
    }

    private void timer() {
        // Ticks every 30 ms over 3000 ms, and progress is elapsed time divided by 30: with 1500 ms
        // left it is (3000 - 1500) / 30 = 50, nearing 100 at the end.
        mTime = new CountDownTimer(1000 * 3, 30) {
            @Override
            public void onTick(long millisUntilFinished) {
                pb.setProgress((1000 * 3 - millisUntilFinished) / 30);
            }

            @Override
            public void onFinish() {
                pb.setProgress(0);
                // Reaching onFinish is the normal path to route when the user does not press skip.
                route();
            }
        };
        mTime.start();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.skip_ll:
                // mTime is null if consent has not been given yet, so the check avoids a crash
                // when skip is pressed early; cancelling it keeps onFinish from calling route a
                // second time.
                if (null != mTime) {
                    mTime.cancel();
                }
                route();
                break;
            // Clicks on the placeholder are received but do nothing.
            case R.id.pv_placeholder:
                break;

        }

    }

    private void route() {
        if (!systemWorkRight) {
            return;
        }
        isFirstIn = mConfig.isFirstIn();
        // The jump is posted with a delay of TIME: the guide on the first start, else home.
        mHandler.removeMessages(GO_HOME);
        // Together with the removal just above, this clears any pending jump, so repeated calls to
        // route leave only one message scheduled and the next screen opens once.
        mHandler.removeMessages(GO_GUIDE);
        mHandler.sendEmptyMessageDelayed(isFirstIn ? GO_GUIDE : GO_HOME, TIME);
    }


    /**
     * Bound to the looper of the thread that creates the activity, the main thread, it handles the
     * two jump codes and ignores any other code.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NotNull Message msg) {
            switch (msg.what) {
                case GO_HOME:
                    goHome();
                    break;
                case GO_GUIDE:
                    goGuide();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Each jump finishes the splash, so it is removed from the back stack.
     */
    private void goHome() {
        openActivity(MainActivity.class);
        finish();
    }

    private void goGuide() {
        Intent i = new Intent(SplashActivity.this, GuideActivity.class);
        startActivity(i);
        finish();
    }

    /**
     * 获取版本名
     *
     * @param context this
     * @return 返回应用的版本名
     */
    public static String getVerName(Context context) {
        // Returns "" if the package info cannot be found.
        String verName = "";
        try {
            verName = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //消费所有按键事件
        return true;
    }

    @Override
    public void onBackPressed() {
        // back键不退出activity
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer and dropping all handler messages keeps a pending countdown or jump
        // from opening a screen after destruction.
        if (null != mTime) {
            mTime.cancel();
        }
        mHandler.removeCallbacksAndMessages(null);
    }


    //注册 Link V2
    private void registerJMLinkV2(Context context) {
        JMLinkAPI.getInstance().register(new JMLinkResponse() {
            @Override
            public void response(JMLinkResponseObj obj) {
                // Acts only on links that carry parameters. A userUid, while the stored user id is
                // empty, leads to registration with that id as SharedUserId. Otherwise, a
                // non-empty giftId opens SetWordsActivity with flag 1 and the gift and activity
                // ids.
                if (obj.paramMap != null) {
                    String userUid = obj.paramMap.get("userUid");
                    if (!TextUtils.isEmpty(userUid) && TextUtils.isEmpty(mConfig.getUserId())) {
                        /** 跳转注册页面*/
                        if (null != mTime) {
                            mTime.cancel();
                        }
                        Intent intent = new Intent(context, RegisterActivity.class);
                        intent.putExtra("SharedUserId", userUid);
                        startActivity(intent);
                    } else if (!TextUtils.isEmpty(obj.paramMap.get("giftId"))) {
                        /** 集字转赠分享链接：跳转集字活动领取 */
                        if (null != mTime) {
                            mTime.cancel();
                        }
                        startActivity(new Intent(context, SetWordsActivity.class).putExtra("flag", 1)
                                .putExtra("giftId", obj.paramMap.get("giftId")).putExtra("activityId", obj.paramMap.get("activityId")));
                    }
                }
            }
        });
        // 冷启动交由 SDK 解析，如无 Uri Link 数据则不跳转；热启动 Link 数据交由SDK解析
        Uri uri = getIntent().getData();
        JMLinkAPI.getInstance().routerV2(uri);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        intent.getData();
    }

    private void setViewTheme(int themeId) {
        // Theme 2 uses startup_page_2 with white skip text, while theme 1 and every other id use
        // startup_page with the circle_pb color. The progress bar receives the same id.
        switch (themeId){
            case 1:
                ViewUtils.setViewImageResource(mRLSplashContent, R.mipmap.startup_page);
                ViewUtils.setViewTextColor(tvSkip, getResources().getColor(R.color.circle_pb));
                break;
            case 2:
                ViewUtils.setViewImageResource(mRLSplashContent, R.mipmap.startup_page_2);
                ViewUtils.setViewTextColor(tvSkip, getResources().getColor(R.color.white));
                break;
            default:
                ViewUtils.setViewImageResource(mRLSplashContent, R.mipmap.startup_page);
                ViewUtils.setViewTextColor(tvSkip, getResources().getColor(R.color.circle_pb));
                break;
        }
        pb.setViewTheme(themeId);
    }
    /**
     * 检查是否通过隐私策略
     */
    private void checkPrivacyPolicy() {
        // The flag is set by onConfirm below, and until it is true the dialog appears on each
        // launch.
        boolean agreePrivacyPolicy = SPUtil.getBoolean(this, "AGREE_PRIVACY_POLICY");
        if (agreePrivacyPolicy) {
            // 已同意隐私策略,加载数据
            loadData();
        } else {
            // 展示隐私策略
            showPrivacyPolicyDialog();
        }
    }

    /**
     * 展示隐私策略
     */
    private void showPrivacyPolicyDialog() {
        PrivacyPolicyDialog privacyPolicyDialog = new PrivacyPolicyDialog(this);
        privacyPolicyDialog.setOnResultCallback(new PrivacyPolicyDialog.OnResultCallback() {
            @Override
            public void onConfirm() {
                // 保存同意隐私策略的标识
                SPUtil.putBoolean(getApplicationContext(),"AGREE_PRIVACY_POLICY",true);
                loadData();
            }

            @Override
            public void onCancel() {
                // 退出应用
                UmTrackUtils.onKillProcess(SplashActivity.this);
                // Analytics is told about the kill first, then the activity finishes and the
                // process exits.
                finish();
                System.exit(0);
            }
        });
        // The dialog cannot be dismissed with back or by touching outside it, so the user must
        // either confirm or cancel.
        privacyPolicyDialog.setCancelable(false);
        privacyPolicyDialog.setCanceledOnTouchOutside(false);
        privacyPolicyDialog.show();
    }
}
