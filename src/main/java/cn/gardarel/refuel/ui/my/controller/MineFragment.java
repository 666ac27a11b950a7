/*
 * Runs the user's profile page. On lazy load or pull-to-refresh it asks the presenter for user
 * details, fills the phone, level, plate, coupon count and balance views, and saves several of
 * these values into mConfig. Taps on the wallet or membership rows store their target in
 * currentClickType and request the wallet-account status; getMobileUserInfoSuccess then shows a
 * prompt to open a payment feature, or opens the recharge or wallet screen once everything is
 * open. The help row checks the SIM, asks for confirmation, then goes through a call-permission
 * flow. The push alias is set after user info arrives and is retried through mHandler.
 */
package cn.gardarel.refuel.ui.my.controller;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPFragment;
import cn.gardarel.refuel.model.BannerBean;
import cn.gardarel.refuel.model.UserDetailBean;
import cn.gardarel.refuel.ui.forum.controller.ForumDetailsActivity;
import cn.gardarel.refuel.ui.home.controller.CommonRemindDialog;
import cn.gardarel.refuel.ui.home.controller.PayWebActivity;
import cn.gardarel.refuel.ui.home.controller.WebviewActivity;
import cn.gardarel.refuel.ui.main.MainActivity;
import cn.gardarel.refuel.ui.my.presenter.MyPagePresenter;
import cn.gardarel.refuel.ui.my.view.IMyPageView;
import cn.gardarel.refuel.ui.recharge.controller.RechargeActivity;
import cn.gardarel.refuel.ui.wallet.controller.MyWalletActivity;
import cn.gardarel.refuel.ui.wallet.controller.OpenNoCardPayActivity;
import cn.gardarel.refuel.ui.wallet.controller.OpenWalletResultActivity;
import cn.gardarel.refuel.ui.wallet.controller.UploadPhoneidActivity;
import cn.gardarel.refuel.ui.wallet.model.IcbcUserStatusEnum;
import cn.gardarel.refuel.ui.wallet.model.MobileUserInfo;
import cn.gardarel.refuel.utils.ClickUtils;
import cn.gardarel.refuel.utils.MoneyCalculateUtils;
import cn.gardarel.refuel.utils.ToastUitl;
import cn.gardarel.refuel.utils.UmTrackUtils;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.utils.ContextUtil;

/**
 * Acts as the click listener for its own rows and as the IMyPageView that MyPagePresenter reports
 * results to, so every network answer comes back through the get...Success and get...Failed
 * methods below.
 */
public class MineFragment extends BaseMVPFragment<IMyPageView, MyPagePresenter> implements View.OnClickListener, IMyPageView {

    private TextView tvUserPhone;//用户电话号码
    private TextView tvUserType;//用户会员类型
    private TextView tvUserCarNumber;//用户车牌号
    private TextView tvMineQuanValue;//用户优惠券个数
    private TextView tvMineWalletValue;//用户钱包余额
    private LinearLayout llMineWallet;//我的钱包部分
    private LinearLayout llMineQuan; //我的优惠券部分
    private RelativeLayout rlMineCrown;//会员部分
    private RelativeLayout rlMineSetting;//设置部分
    private RelativeLayout rlMineHelp;//帮助部分
    private ImageView ivRight;
    private SmartRefreshLayout srlRefresh;

    /**
     * Request code for the CALL_PHONE request; onRequestPermissionsResult acts only on this value.
     * The request is made through the fragment, so its answer comes back to this fragment.
     */
    private int REQUEST_CODE_ASK_CALL_PHONE = 110;
    /**
     * Matches currentClickType 1, which the rl_mine_crown row sets, so the membership row leads to
     * the recharge screen.
     */
    private static final int RECHARGE = 1;
    /**
     * Matches currentClickType 2, which the ll_mine_wallet row sets.
     */
    private static final int MY_WALLET = 2;
    /**
     * 0 means no target chosen, and the switch in getMobileUserInfoSuccess does nothing for it.
     * The value is never reset, so a later status answer reuses the last tapped target.
     */
    private int currentClickType = 0;
    private MainActivity mMainActivity;


    // 自定义handler
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 100 comes only from the alias receiver's delayed retry; it re-sends the
            // alias that setAlias saved in mConfig, with the same sequence number TAG.
            switch (msg.what) {
                case 100:
                    JPushInterface.setAlias(getActivity(), TAG, mConfig.getAlias());
                    break;
            }
        }
    };

    /**
     * Request code checked in onActivityResult.
     */
    private static final int VALUE_INT_CARD_LIST_RESULT_CODE = 291;
    /**
     * Receives the result of JPushInterface.setAlias calls.
     */
    private JPushMessageReceiver jPushMessageReceiver = new JPushMessageReceiver() {
        @Override
        public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
            super.onAliasOperatorResult(context, jPushMessage);
            // Only error code 6002 schedules a retry, as message 100 after 60 000 ms; every other
            // code is only logged and not retried.
            if (jPushMessage.getErrorCode() == 6002) {
                //        减缓操作频次，1分钟后再进行设置
                Message obtain = Message.obtain();
                obtain.what = 100;
                mHandler.sendMessageDelayed(obtain, 60 * 1000);
            } else {
                Log.e("onAliasOperatorResult: ", jPushMessage.getErrorCode() + "");
            }
        }
    };

    // 极光别名操作序列号
    private int TAG = 1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if this fragment is attached to any activity other
        // than MainActivity.
        this.mMainActivity = (MainActivity) context;
    }

    @Override
    protected MyPagePresenter createPresenter() {
        return new MyPagePresenter();
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void lazyLoad() {
        // The field is null until initView has run, so the check skips clearing in that case.
        // Otherwise the old plate is blanked so it does not show while the reload is running.
        if (tvUserCarNumber != null) {
            tvUserCarNumber.setText("");
        }
        loadData();
    }

    @Override
    protected void initViews() {
        //初始化View和监听
        initView(getRootView());
        UMCustomEvents();
    }

    @Override
    protected void onResumeLazyLoad() {
        super.onResumeLazyLoad();
    }

    public void UMCustomEvents() {
        //友盟自定义事件统计
        UmTrackUtils.umTrackHaveParameter(getActivity(), "index_main_mine", "我的");
    }

    /**
     * Binds the views. Load-more is turned off, so the refresh layout only supports
     * pull-to-refresh, which calls loadData again. All five rows send taps to onClick.
     */
    private void initView(View view) {
        tvUserPhone = view.findViewById(R.id.tv_user_phone);
        tvUserType = view.findViewById(R.id.tv_user_type);
        tvUserCarNumber = view.findViewById(R.id.tv_user_car_number);
        tvMineQuanValue = view.findViewById(R.id.tv_mine_quan_value);
        tvMineWalletValue = view.findViewById(R.id.tv_mine_wallet_value);
        llMineWallet = view.findViewById(R.id.ll_mine_wallet);
        llMineQuan = view.findViewById(R.id.ll_mine_quan);
        rlMineCrown = view.findViewById(R.id.rl_mine_crown);
        rlMineSetting = view.findViewById(R.id.rl_mine_setting);
        rlMineHelp = view.findViewById(R.id.rl_mine_help);
        srlRefresh = view.findViewById(R.id.srl_refresh);
        srlRefresh.setEnableLoadMore(false);
        srlRefresh.setOnRefreshListener(refreshLayout -> loadData());

        rlMineCrown.setOnClickListener(this);
        rlMineSetting.setOnClickListener(this);
        rlMineHelp.setOnClickListener(this);
        llMineWallet.setOnClickListener(this);
        llMineQuan.setOnClickListener(this);
        view.findViewById(R.id.ll_user_info).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    /**
     * The answer arrives in getUserInfoSuccess or getUserInfoFailed, and both stop the refresh
     * spinner.
     */
    private void loadData() {
        mAppPresenter.getUserInfo(mConfig.getUserId(), getActivity());
    }

    @Override
    public void onClick(View v) {
        // Drops a second tap that comes too soon, so one tap cannot start two requests or open two
        // screens.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_user_info:
                UmTrackUtils.umTrackHaveParameter(getActivity(), "index_username", "用户名");
                UmTrackUtils.umTrackHaveParameter(mContext, "index_headpic", "头像");
                startActivity(new Intent(getActivity(), UserInfoActivity.class));

                break;
            // Wallet and membership send the same status request; currentClickType is set first
            // because the screen opened later is chosen from it.
            case R.id.ll_mine_wallet:  //我的钱包
                currentClickType = 2;
                mAppPresenter.getMobileUserInfo(mContext, mConfig.getUserId());
                break;
            case R.id.ll_mine_quan:  //我的优惠券
                // Opens the coupon list in a web page, passing the user id as a query parameter.
                WebviewActivity.jump2Me(getActivity(), "https://gateway.app.example/h5/pages/couponList.html?userUid=" + mConfig.getUserId());
                break;
            case R.id.rl_mine_crown:  //会员
                currentClickType = 1;
                mAppPresenter.getMobileUserInfo(mContext, mConfig.getUserId());
                break;
            case R.id.rl_mine_setting: //设置
                UmTrackUtils.umTrackHaveParameter(mContext, "index_set", "设置");
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.rl_mine_help: //帮助
                // The call flow goes on only when the SIM reports SIM_STATE_READY; any other state
                // only shows a toast.
                TelephonyManager mgr = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
                if (mgr.getSimState() == TelephonyManager.SIM_STATE_READY) {
                    new CommonRemindDialog.Builder()
                            .setContext(getActivity())
                            .setRemindMsg("您确定要拨打江苏加油客服电话？")
                            .setCancelText("取消")
                            .setSubmitText("确定")
                            .setOnClickListener(new CommonRemindDialog.OnClickListener() {
                                @Override
                                public void onCancelClick() {
                                }

                                @Override
                                public void onSubmitClick() {
                                    // On confirm, the call goes through turnOnCallPhonePermission,
                                    // which may finish later in onRequestPermissionsResult.
                                    turnOnCallPhonePermission();
                                }
                            }).build()
                            .show();
                } else {
                    ToastUitl.showShort("没有检测到SIM卡");
                }
                break;
        }
    }

    /**
     * Shown when the wallet status is neither -1 nor 1, or when the status request fails with an
     * unlisted code. Confirming opens UploadPhoneidActivity.
     */
    private void createOpenEPayDialog() {
        new CommonRemindDialog.Builder()
                .setContext(mContext)
                .setRemindTitle("您尚未开通加油钱包支付，请开通后重试")
                .setRemindMsg("立即开通享更多优惠")
                .setCancelText("取消")
                .setSubmitText("立即开通")
                .setOnClickListener(new CommonRemindDialog.OnClickListener() {
                    @Override
                    public void onCancelClick() {
                    }

                    @Override
                    public void onSubmitClick() {
                        UploadPhoneidActivity.openActivity(mContext);
                    }
                }).build()
                .show();
    }

    /**
     * mobileNo is captured by the listener and handed to OpenNoCardPayActivity if the user
     * confirms.
     */
    private void createOpenNoCardPayDialog(String mobileNo) {
        new CommonRemindDialog.Builder()
                .setContext(mContext)
                .setRemindTitle("您尚未开通无卡支付，请开通后重试")
                .setRemindMsg("立即开通享更多优惠")
                .setCancelText("取消")
                .setSubmitText("立即开通")
                .setOnClickListener(new CommonRemindDialog.OnClickListener() {
                    @Override
                    public void onCancelClick() {
                    }

                    @Override
                    public void onSubmitClick() {
                        OpenNoCardPayActivity.openActivity(mContext, mobileNo);
                    }
                }).build()
                .show();
    }

    @Override
    public void getMobileUserInfoSuccess(MobileUserInfo mobileUserInfo) {
        // A null answer does nothing. The status checks below are separate ifs, not an else chain,
        // so more than one can run for the same answer.
        if (mobileUserInfo != null) {
            // Status -1 opens the result screen. msg stays empty unless one of the four enum codes
            // equals the status.
            if (mobileUserInfo.getUserStatus() == -1) {
                String msg = "";
                if (mobileUserInfo.getUserStatus() == IcbcUserStatusEnum.BANK_APPLYING.getCode()) {
                    msg = IcbcUserStatusEnum.BANK_APPLYING.getDesc();
                } else if (mobileUserInfo.getUserStatus() == IcbcUserStatusEnum.APPLYING.getCode()) {
                    msg = IcbcUserStatusEnum.APPLYING.getDesc();
                } else if (mobileUserInfo.getUserStatus() == IcbcUserStatusEnum.FREEZE.getCode()) {
                    msg = IcbcUserStatusEnum.FREEZE.getDesc();
                } else if (mobileUserInfo.getUserStatus() == IcbcUserStatusEnum.CANCELLATION.getCode()) {
                    msg = IcbcUserStatusEnum.CANCELLATION.getDesc();
                }
                OpenWalletResultActivity.openActivity(mContext, -1, msg, mobileUserInfo.getMobileNo());
            }


            //非加油钱包用户，创建开通加油支付弹窗
            if (mobileUserInfo.getUserStatus() != -1 && mobileUserInfo.getUserStatus() != 1) {
                createOpenEPayDialog();
            }

            //当前状态为未开通无卡支付且开通了电子钱包
            if (mobileUserInfo.getUserStatus() == 1) {
                if (mobileUserInfo.getHasOpenPayment() == 0) {
                    //创建开通无卡支付弹窗
                    createOpenNoCardPayDialog(mobileUserInfo.getMobileNo());
                }
            }

            // Navigation happens only when all three flags hold. For example, status 1 with
            // payment 1 but hasOpenEpay 0 shows no dialog and opens no screen.
            if (mobileUserInfo.getUserStatus() == 1 && mobileUserInfo.getHasOpenPayment() == 1 && mobileUserInfo.getHasOpenEpay() == 1) {
                switch (currentClickType) {
                    case RECHARGE:
                        // Opens the recharge screen with request code 100.
                        RechargeActivity.openActivityForResult(mContext, 100);
                        break;
                    case MY_WALLET:
                        MyWalletActivity.openActivity(mContext);
                        break;
                }
            }
        }
    }

    @Override
    public void getMobileUserInfoFailed(int code, String reason) {
        // For these four codes the server's reason is shown as a toast; every other failure is
        // treated as no wallet yet and shows the open prompt.
        if (code == 1110 || code == 1111 || code == 1113 || code == 1114) {
            ToastUitl.showShort(reason);
        } else {
            //创建开通加油支付弹窗
            createOpenEPayDialog();
        }
    }


    @Override
    public void getUserInfoSuccess(UserDetailBean bean) {
        // The spinner is stopped and the data marked as loaded before the null check, so an empty
        // answer still ends the refresh.
        srlRefresh.finishRefresh();
        isDataInitiated = true;

        if (bean == null) {
            return;
        }

        //默认车牌号
        tvUserCarNumber.setText(TextUtils.isEmpty(bean.getCarNumber()) ? "" : bean.getCarNumber());
        // The raw plate is saved even when empty. The balance view further down shows
        // getAccountBalance divided by "100" through MoneyCalculateUtils, for example 1250 and
        // 100.
        mConfig.setCarNo(bean.getCarNumber());
        // The phone view masks the number by keeping the first three characters and everything
        // from index 7, so "12345678901" is shown as "123****8901".
        mConfig.setPhoneNum(bean.getMemberPhone());


        //用户电话
        String memberPhone = bean.getMemberPhone() == null ? "" : bean.getMemberPhone();
        tvUserPhone.setText(memberPhone.length() >= 7 ? memberPhone.substring(0, 3) + "****" + memberPhone.substring(7) : memberPhone);
        //用户等级
        tvUserType.setText(bean.getMemberLevel());
        //用户钱包余额/100
        tvMineWalletValue.setText(MoneyCalculateUtils.divide(String.valueOf(bean.getAccountBalance()), "100"));
        //用户优惠券数量
        tvMineQuanValue.setText(bean.getCouponTotal() + "");
        //是否设置支付密码
        mConfig.setPwHaved(bean.isSetPayPass());

        //是否设置小额免密支付
        mConfig.setPwMianHaved(bean.isHasOpenPayment());

        // This overwrites the phone saved above; an empty phone is stored as "0" instead.
        if (TextUtils.isEmpty(bean.getMemberPhone())) {
            mConfig.setPhoneNum("0");
        } else {
            mConfig.setPhoneNum(bean.getMemberPhone());
        }

        // 首次进入 或 上一个账号与当前账号不同(不同于上次登入)
        if (mConfig.getAlias() == null
                || mConfig.getAlias().equals("")
                || !mConfig.getAlias().equals(bean.getMemberPhone())) {
            // The alias is sent again only when none is saved or the saved one differs from this
            // phone, so refreshing the same account does not re-register it.
            setAlias(bean.getMemberPhone());
        }

    }

    /**
     * The alias is saved before the push call, so the delayed retry in mHandler reads this value.
     * An empty alias is saved but not sent.
     */
    private void setAlias(String alias) {
        mConfig.setAlias(alias);
        // 设置极光别名
        if (!TextUtils.isEmpty(alias)) {
            JPushInterface.setAlias(getActivity(), TAG, alias);
        }
    }

    @Override
    public void getUserInfoFailed(String reason) {
        // Stops the refresh on failure too, so the spinner never stays on screen.
        srlRefresh.finishRefresh();
        ToastUitl.showLong(reason);
    }

    /**
     * Routes a banner by forwardType: "0" opens linkAddr as given, "2" treats linkAddr as an
     * article id, and "3" opens linkAddr with the user token added as a query parameter. A null
     * item or type does nothing. The values are distinct, so at most one branch runs even though
     * "0" is outside the else-if chain.
     */
    private void goWebOrPost(BannerBean item) {
        if (item == null) {
            return;
        }
        if (item.forwardType == null) {
            return;
        }
        if ("0".equals(item.forwardType)) {
            String loadUrl = item.linkAddr;
            Intent intent = new Intent(mContext, PayWebActivity.class);
            intent.putExtra("loadUrl", loadUrl);
            startActivity(intent);
        }

        if ("2".equals(item.forwardType)) {
            String strArticleId = item.linkAddr;
            if (TextUtils.isEmpty(strArticleId)) {
                return;
            }
            ForumDetailsActivity.startAction(mContext, strArticleId);
        } else if ("3".equals(item.forwardType)) {
            String loadUrl = item.linkAddr;
            Intent intent = new Intent(mContext, PayWebActivity.class);
            intent.putExtra("loadUrl", loadUrl + "?" + "token=" + mConfig.getUserToken());
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only VALUE_INT_CARD_LIST_RESULT_CODE is examined; it returns early when the intent or
        // its extras are missing.
        switch (requestCode) {
            case VALUE_INT_CARD_LIST_RESULT_CODE:
                if (data == null) {
                    return;
                }
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }

                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // On M and later, a grant leads to a direct call and a denial or empty result leads to
        // openAppDetails; below M it opens the dialer.
        if (requestCode == REQUEST_CODE_ASK_CALL_PHONE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // ACTION_CALL needs CALL_PHONE, so the permission is checked again before
                    // starting it.
                    if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                        return;
                    }
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:10000000000"));
                    startActivity(intent);
                } else {
                    openAppDetails();
                }
            } else {
                jumpToDial();
            }
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and needs no permission;
     * NEW_TASK is set on the intent.
     */
    private void jumpToDial() {
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:10000000000"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    /**
     * Explains the denied permission and, if the user agrees, opens this app's system details page
     * with request code JUMP_TO_SETTING.
     */
    private void openAppDetails() {
        AlertDialog.Builder ab = new AlertDialog.Builder(getActivity());
        ab.setTitle("拨打电话权限不可用").
                setMessage("不开启拨打电话权限，将不能直接致电客服").
                setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + ContextUtil.getPackageName()));
                        startActivityForResult(intent, JUMP_TO_SETTING);

                    }
                }).
                setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
        ab.create().show();
    }

    public static final int JUMP_TO_SETTING = 105;

    /**
     * On M and later without the permission, it requests the permission and returns; the call then
     * continues in onRequestPermissionsResult. With the permission already granted, it calls
     * directly. Below M it opens the dialer.
     */
    private void turnOnCallPhonePermission() {
        //android M，动态申请权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CODE_ASK_CALL_PHONE);
                return;
            }
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:10000000000"));
            startActivity(intent);
        } else {
            Intent intent = new Intent(Intent.ACTION_DIAL,
                    Uri.parse("tel:10000000000"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }


}
