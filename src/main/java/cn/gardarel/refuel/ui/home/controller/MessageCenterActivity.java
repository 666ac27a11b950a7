package cn.gardarel.refuel.ui.home.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPActivity;
import cn.gardarel.refuel.model.MessageCountBean;
import cn.gardarel.refuel.ui.home.persenter.MessageCenterPresenter;
import cn.gardarel.refuel.ui.home.view.IMessageCenterView;
import cn.gardarel.refuel.utils.UmTrackUtils;
import cn.gardarel.refuel.view.TitleView;

/**
 * 消息中心
 */

public class MessageCenterActivity extends BaseMVPActivity<IMessageCenterView, MessageCenterPresenter> implements IMessageCenterView, View.OnClickListener {

    //推送数量
    private TextView messagePushCount;
    private TextView messageActivityCount;
    private TextView messageNotifyCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_message_center);

        new TitleView(this, "消息中心").showBackButton();

        initView();

    }

    private void initView() {

        findViewById(R.id.message_push).setOnClickListener(this);
        findViewById(R.id.message_activity).setOnClickListener(this);
        findViewById(R.id.message_notify).setOnClickListener(this);

        messagePushCount = findViewById(R.id.message_push_count);
        messageActivityCount = findViewById(R.id.message_activity_count);
        messageNotifyCount = findViewById(R.id.message_notify_count);

        messagePushCount.setVisibility(View.GONE);
        messageActivityCount.setVisibility(View.GONE);
        messageNotifyCount.setVisibility(View.GONE);

        appPresenter.loadMessageCount(this, mConfig.getUserId());

    }

    @Override
    protected MessageCenterPresenter createPresenter() {
        return new MessageCenterPresenter();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.message_push:
                UmTrackUtils.umTrackHaveParameter(this, "index_promovement", "推送");
                messagePushCount.setVisibility(View.GONE);
                Intent intent1 = new Intent(this, MessageActivity.class);
                intent1.putExtra("messageType", 1);
                startActivity(intent1);
                break;
            case R.id.message_notify:
                UmTrackUtils.umTrackHaveParameter(this, "index_notice", "通知");
                messageNotifyCount.setVisibility(View.GONE);
                Intent intent2 = new Intent(this, MessageActivity.class);
                intent2.putExtra("messageType", 2);
                startActivity(intent2);
                break;
            case R.id.message_activity:
                UmTrackUtils.umTrackHaveParameter(this, "index_EventsInvitation", "活动与邀请");
                messageActivityCount.setVisibility(View.GONE);

                Intent intent3 = new Intent(this, MessageActivity.class);
                intent3.putExtra("messageType", 3);
                startActivity(intent3);

                break;
        }

    }

    //消息未读数
    @Override
    public void messageCountSuccess(MessageCountBean messageCountBean) {
        if (messageCountBean.getPush() == 0) {
            messagePushCount.setVisibility(View.GONE);
        } else {
            messagePushCount.setVisibility(View.VISIBLE);
            if (messageCountBean.getPush() >= 99) {
                messagePushCount.setText("99");
            } else {
                messagePushCount.setText(messageCountBean.getPush() + "");
            }
        }

        if (messageCountBean.getActivity() == 0) {
            messageActivityCount.setVisibility(View.GONE);
        } else {
            messageActivityCount.setVisibility(View.VISIBLE);
            if (messageCountBean.getActivity() >= 99) {
                messageActivityCount.setText("99");
            } else {
                messageActivityCount.setText(messageCountBean.getActivity() + "");
            }
        }

        if (messageCountBean.getNotic() == 0) {
            messageNotifyCount.setVisibility(View.GONE);
        } else {
            messageNotifyCount.setVisibility(View.VISIBLE);
            if (messageCountBean.getNotic() >= 99) {
                messageNotifyCount.setText("99");
            } else {
                messageNotifyCount.setText(messageCountBean.getNotic() + "");
            }
        }
    }

    @Override
    public void messageCountFailed(String msg) {

    }

}
