/*
 * Screen for an account that has been disabled. Creating it clears the stored user and posts a
 * logout event on RxBus, then shows a hint with a tappable customer-service number and a login
 * button. Tapping the number runs a SIM check, then a confirm dialog, then a CALL_PHONE permission
 * check, and ends in a direct call or the dialer. If the permission has to be asked for,
 * onRequestPermissionsResult finishes the flow, and a denial leads to a prompt that opens the
 * app's settings page. A successful login result closes the screen.
 */
package cn.gardarel.refuel.ui.home.controller;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPActivity;
import cn.gardarel.refuel.model.EventMsgBean;
import cn.gardarel.refuel.model.UserDetailBean;
import cn.gardarel.refuel.model.VersionResultBean;
import cn.gardarel.refuel.ui.forum.controller.ArticleListFragment;
import cn.gardarel.refuel.ui.my.controller.LoginActivity;
import cn.gardarel.refuel.ui.my.presenter.SettingPresenter;
import cn.gardarel.refuel.ui.my.view.ISettingView;
import cn.gardarel.refuel.utils.RxBus;
import cn.gardarel.refuel.utils.ToastUitl;
import cn.gardarel.refuel.view.CustomAlertDialog;
import cn.gardarel.refuel.view.ImmersiveView;

/**
 * @Description: 黑名单
 */
public class BlackListActivity extends BaseMVPActivity<ISettingView, SettingPresenter> implements ISettingView, View.OnClickListener {

    private ImageView mIVBack;
    private TextView mIVBlackListHint;
    private Button mBNTBlackListLogin;
    /**
     * Request code for the app settings page opened from openAppDetails. onActivityResult only
     * reacts to the login code, so nothing is done when settings returns.
     */
    public static final int JUMP_TO_SETTING = 105;
    /**
     * Only an OK result carrying this code closes the screen.
     */
    private static int VALUE_INT_LOGIN_RESULT = 4097;
    /**
     * onRequestPermissionsResult matches the literal 110 rather than this field, so the two must
     * be changed together.
     */
    private int REQUEST_CODE_ASK_CALL_PHONE = 110;

    /**
     * This only builds the Intent; the caller still has to start it.
     */
    public static Intent getInstance(Context context){
        Intent intent = new Intent(context, BlackListActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_list);
        ImmersiveView mImmersiveView = findViewById(R.id.v_immersive_view);
        mImmersiveView.openImmersive(this, 0, false);
        initView();
        setHintContent();
        // logout runs on every onCreate, including a recreation, so the user is signed out as soon
        // as this screen appears.
        logout();

    }

    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter();
    }


    private void initView() {
        mIVBack = findViewById(R.id.iv_back);
        mIVBlackListHint = findViewById(R.id.iv_black_list_hint);
        mBNTBlackListLogin = findViewById(R.id.btn_black_list_login);
        mIVBack.setOnClickListener(this);
        mBNTBlackListLogin.setOnClickListener(this);
    }

    private void setHintContent(){

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append("您的帐户目前已被禁用。\n要获取帮助，请联系4001234567");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                //触发打电话事件
                showTelephony();
            }
        };
        // Offsets 21 to 31 cover the ten digits at the end of the text. The first sentence with
        // its full stop takes 11 characters, the newline is index 11 and the nine-character prompt
        // ends at 21. Any change to the text means updating both setSpan calls.
        stringBuilder.setSpan(clickableSpan, 21, 31, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mIVBlackListHint.setText(stringBuilder);

        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#0000FF"));
        // The colour span is added to the same builder, and setText is called again so both spans
        // take effect. LinkMovementMethod is what lets the ClickableSpan receive taps.
        stringBuilder.setSpan(span, 21, 31, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mIVBlackListHint.setMovementMethod(LinkMovementMethod.getInstance());
        mIVBlackListHint.setText(stringBuilder);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_black_list_login:

                Intent loginIntent = new Intent(this, LoginActivity.class);
                startActivityForResult(loginIntent, VALUE_INT_LOGIN_RESULT);
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result is ignored, so backing out of login leaves this screen open.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == VALUE_INT_LOGIN_RESULT) {
            finish();
        }
    }

    private void logout() {
        mConfig.clearUser();
        EventMsgBean eventMsg = new EventMsgBean();
        // Uses ArticleListFragment's logout code so RxBus subscribers treat this the same as an
        // ordinary logout.
        eventMsg.code = ArticleListFragment.VALUE_INT_LOGIN_OUT_SUCCESS_CODE;
        eventMsg.msg = "退出登录成功";
        RxBus.getInstance().post(eventMsg);
    }

    private void showTelephony() {
        TelephonyManager mgr = (TelephonyManager) BlackListActivity.this.getSystemService(Context.TELEPHONY_SERVICE);
        // Calling is only offered when the SIM is ready; otherwise a toast is shown and no dialog
        // appears.
        if (mgr.getSimState() == TelephonyManager.SIM_STATE_READY) {
            new CustomAlertDialog(this)
                    .builder()
                    .setTitle("提示")
                    .setMsg("您确定要拨打示例客服电话？")
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            turnOnCallPhonePermission();
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();

        } else {
            ToastUitl.showShort("没有检测到SIM卡");
        }
    }

    private void turnOnCallPhonePermission() {

        // From Android M on, CALL_PHONE is a runtime permission. If it is missing, it is requested
        // and the method returns, and the call continues in onRequestPermissionsResult. Below M,
        // ACTION_DIAL only opens the dialer with the number filled in, so no permission is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            int checkCallPhonePermission = ContextCompat.checkSelfPermission(BlackListActivity.this, Manifest.permission.CALL_PHONE);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(BlackListActivity.this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CODE_ASK_CALL_PHONE);

                return;

            } else {

                // ACTION_CALL places the call at once, without showing the dialer first.
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "400-123-4567")));

            }
        } else {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "400-123-4567"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    private void openAppDetails() {
        // Shown only after the permission is denied. It offers to open this app's details page in
        // system settings, where the permission can be turned on by hand.
        AlertDialog.Builder ab = new AlertDialog.Builder(this);
        ab .setTitle("拨打电话权限不可用")
                .setMessage("不开启拨打电话权限，将不能直接致电客服")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent, JUMP_TO_SETTING);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                                    @Override

                                    public void onClick(DialogInterface dialogInterface, int i) {

                                        dialogInterface.dismiss();

                                    }

                                });

        ab.create().show();

    }

    @Override

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {

            case 110:

                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {

                    if (grantResults.length == 0) {
                        break;
                    }
                    // Only CALL_PHONE is requested under code 110, so the first grant result is
                    // the one for that permission.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                        // The live permission state is checked again before ACTION_CALL is used;
                        // if it is not granted, nothing happens.
                        if (ActivityCompat.checkSelfPermission(BlackListActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                            return;

                        }

                        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "400-123-4567")));

                    } else {
                        openAppDetails();
                    }
                } else {
                    // This pre-M branch falls back to the dialer, which needs no permission.
                    jumpToDial();
                }
                break;

            default:

                break;

        }

    }

    private void jumpToDial() {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "400-123-4567"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * The ISettingView callbacks required by the presenter do nothing on this screen.
     */
    @Override
    public void getVersionSuccess(VersionResultBean bean) {

    }

    @Override
    public void getVersionFailed(String reason) {

    }

    @Override
    public void getUserInfoSuccess(UserDetailBean result) {

    }

    @Override
    public void getUserInfoFailed(String reason) {

    }

}
