/*
 * Shows the user's id, phone number and link state for Weibo, QQ and WeChat, and lets each link be
 * added or removed. Tapping a platform's status button reads that button's text to choose the
 * action: it either asks the presenter to unbind using the record id kept from the last load, or
 * starts platform authorization through the Umeng API. When authorization completes, the returned
 * uid and name go to the presenter's bind call together with the stored platform code. A
 * successful bind or unbind re-requests the bind info, and the result redraws all three rows.
 * Platform codes are fixed throughout: 1 is Weibo, 2 is QQ and 3 is WeChat.
 */
package cn.gardarel.refuel.ui.my.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPActivity;
import cn.gardarel.refuel.model.BindInfoBean;
import cn.gardarel.refuel.ui.my.presenter.ThirdAccountPresenter;
import cn.gardarel.refuel.ui.my.view.IThirdAccountView;
import cn.gardarel.refuel.utils.LogUtils;
import cn.gardarel.refuel.utils.ToastUitl;
import cn.gardarel.refuel.utils.UmTrackUtils;
import cn.gardarel.refuel.view.TitleView;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class ThirdAccountActivity extends BaseMVPActivity<IThirdAccountView, ThirdAccountPresenter> implements IThirdAccountView, View.OnClickListener {
    private UMShareAPI mShareAPI;
    private TextView uid, phone, qqName, qqStatus, wechatName, wechatStatus, weiboName, weiboStatus;
    /**
     * The three ids are server record ids written by setBindData and passed to cancelBind.
     * bindType holds the platform code picked in onClick and read later in onComplete.
     */
    private int qqId, wechatId, weiboId, bindType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_account);
        initView();
        initData();
    }

    private void initView() {
        new TitleView(this, "帐号绑定与设置").showBackButton();
        mShareAPI = UMShareAPI.get(this);
        UMShareConfig config = new UMShareConfig();
        // Requests that fetching user info go through authorization, so onComplete receives a uid
        // and name to send to the server.
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
        uid = (TextView) findViewById(R.id.third_account_uid);
        phone = (TextView) findViewById(R.id.third_account_phone);
        qqName = (TextView) findViewById(R.id.third_account_qq_name);
        qqStatus = (TextView) findViewById(R.id.third_account_qq_status);
        wechatName = (TextView) findViewById(R.id.third_account_wechat_name);
        wechatStatus = (TextView) findViewById(R.id.third_account_wechat_status);
        weiboName = (TextView) findViewById(R.id.third_account_weibo_name);
        weiboStatus = (TextView) findViewById(R.id.third_account_weibo_status);
        // Only the status buttons handle clicks; the name labels only display text.
        qqStatus.setOnClickListener(this);
        weiboStatus.setOnClickListener(this);
        wechatStatus.setOnClickListener(this);
    }

    private void initData() {
        // The first bind-info load fills the screen. Until it returns, the status buttons keep
        // their layout text, so the unbind branch in onClick is not taken.
        appPresenter.bindInfo(this);
    }

    @Override
    protected ThirdAccountPresenter createPresenter() {
        return new ThirdAccountPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.third_account_qq_status:
                UmTrackUtils.umTrackHaveParameter(this, "index_QQbind", "QQ账号绑定");
                // The exact label, including its two spaces, must match the text set in
                // setBindData, or a bound account would be sent to authorization again.
                if (qqStatus.getText().toString().equals("解  绑"))
                    appPresenter.cancelBind(this, qqId);
                else {
                    mShareAPI.getPlatformInfo(ThirdAccountActivity.this, SHARE_MEDIA.QQ, authListener);
                    // Code 2 must match the QQ case in setBindData so the refreshed list is drawn
                    // on the right row.
                    bindType = 2;
                }
                break;
            case R.id.third_account_weibo_status:
                UmTrackUtils.umTrackHaveParameter(this, "index_blogbind", "微博账号绑定");
                if (weiboStatus.getText().toString().equals("解  绑"))
                    appPresenter.cancelBind(this, weiboId);
                else {
                    mShareAPI.getPlatformInfo(ThirdAccountActivity.this, SHARE_MEDIA.SINA, authListener);
                    bindType = 1;
                }
                break;
            case R.id.third_account_wechat_status:
                UmTrackUtils.umTrackHaveParameter(this, "index_wechatbind", "微信账号绑定");
                if (wechatStatus.getText().toString().equals("解  绑"))
                    appPresenter.cancelBind(this, wechatId);
                else {
                    mShareAPI.getPlatformInfo(ThirdAccountActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                    bindType = 3;
                }
                break;
        }
    }

    @Override
    public void bindInfoSuccess(BindInfoBean bean) {
        uid.setText(bean.getUserId());
        phone.setText(bean.getPhoneNum());
        // All rows are reset first so a platform missing from the new list shows as unbound. For
        // example, after QQ is unbound, the list holds only Weibo and WeChat, and only the QQ row
        // stays in the reset state.
        setEmpty(1);
        setEmpty(2);
        setEmpty(3);
        // A null or empty list leaves all three rows unbound.
        if (bean.getList() != null && bean.getList().size() > 0) {
            for (int i = 0; i < bean.getList().size(); i++) {
                // Each entry is routed by its own bind type; a type other than 1, 2 or 3 matches
                // no case and is ignored.
                setBindData(bean.getList().get(i).getBindType(), bean.getList().get(i));
            }
        }
    }

    @Override
    public void bindInfoFailed(String reason) {
        ToastUitl.showShort(reason);
    }

    @Override
    public void cancelBindSuccess() {
        // The screen is reloaded from the server instead of being edited locally, so the labels
        // and ids come from the refreshed data.
        appPresenter.bindInfo(this);
    }

    @Override
    public void cancelBindFailed(String reason) {
        ToastUitl.showShort(reason);
    }

    @Override
    public void bindSuccess() {
        appPresenter.bindInfo(this);
    }

    @Override
    public void bindFailed(String reason) {
        ToastUitl.showShort(reason);
    }

    /**
     * Puts one row in the unbound state: plain platform name, the "true" background and the bind
     * label.
     */
    private void setEmpty(int type) {
        switch (type) {
            case 1:
                weiboName.setText("微博");
                weiboStatus.setBackgroundResource(R.drawable.third_account_bind_status_true);
                weiboStatus.setText("绑  定");
                break;
            case 2:
                qqName.setText("QQ");
                qqStatus.setBackgroundResource(R.drawable.third_account_bind_status_true);
                qqStatus.setText("绑  定");
                break;
            case 3:
                wechatName.setText("微信");
                wechatStatus.setBackgroundResource(R.drawable.third_account_bind_status_true);
                wechatStatus.setText("绑  定");
                break;
        }
    }

    /**
     * Puts one row in the bound state and stores the record id that a later unbind click sends to
     * cancelBind.
     */
    private void setBindData(int type, BindInfoBean.ListBean bean) {
        switch (type) {
            case 1:
                weiboName.setText("微博：" + bean.getNickName());
                weiboStatus.setBackgroundResource(R.drawable.third_account_bind_status_false);
                weiboStatus.setText("解  绑");
                weiboId = bean.getId();
                break;
            case 2:
                qqName.setText("QQ：" + bean.getNickName());
                qqStatus.setBackgroundResource(R.drawable.third_account_bind_status_false);
                qqStatus.setText("解  绑");
                qqId = bean.getId();
                break;
            case 3:
                wechatName.setText("微信：" + bean.getNickName());
                wechatStatus.setBackgroundResource(R.drawable.third_account_bind_status_false);
                wechatStatus.setText("解  绑");
                wechatId = bean.getId();
                break;
        }
    }

    /**
     * A single listener serves all three platforms; the target row is known only through bindType.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //授权开始的回调
            LogUtils.e("开始授权");
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            LogUtils.e("授权成功");
            LogUtils.e("查看回调uid" + data.get("uid"));
            LogUtils.e("查看回调gender" + data.get("gender"));
            LogUtils.e("查看回调name" + data.get("name"));
            LogUtils.e("查看回调iconurl" + data.get("iconurl"));
            // Sends the current user id, the platform's uid and name, and bindType; a successful
            // result ends in bindSuccess, which reloads the list.
            appPresenter.bind(ThirdAccountActivity.this, mConfig.getUserId(), data.get("uid"), data.get("name"), bindType);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            LogUtils.e("授权失败");
            // The error's message is shown to the user as it arrives.
            ToastUitl.showShort(t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            LogUtils.e("授权取消");
            ToastUitl.showShort("取消了");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Authorization results return through this activity, so they must be forwarded here for
        // authListener to be called.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
