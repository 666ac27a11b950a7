/*
 * Shows a recharge success page with the formatted amount and order number from the Intent and the
 * device's current time. initData sets up the status bar layout and the toolbar and finds the
 * three text views that initViews fills. Leaving with the back key returns result 1 carrying
 * resultCode and msg "success".
 */
package com.alvoria.activity;

import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alvoria.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.AmountParser;
import unnamed.PaySuccessClickListener;
import unnamed.StatusBarUtil;

/**
 * 充值成功页面
 */
public class JK_PaySuccessActivity extends JK_BaseActivity {

    public TextView amountText;//金额
    public TextView orderNoText;//订单号
    public TextView dateTimeText;//日期时间

    public String orderNo;//订单号
    public String rechargeAmount;//充值金额

    /**
     * Sent back under the extra key resultString when the back key is pressed.
     */
    public int resultCode = 10000;

    @Override
    public int getLayoutResId() {
        return R.layout.jk_activity_pay_success;
    }
    @Override
    public void initViews() {
        // Stamps the device's current time, not a time taken from the Intent.
        dateTimeText.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        orderNo = getIntent().getStringExtra("mOrderNo");
        rechargeAmount = getIntent().getStringExtra("rechargeAmt");
        orderNoText.setText(orderNo);
        // AmountParser formats the rechargeAmt extra, and 元 is appended to the result.
        amountText.setText(AmountParser.formatAmount(rechargeAmount)+"元");
    }
    @Override
    public void initData() {
        //android系统版本号大于18时使用沉浸式布局
        if (Build.VERSION.SDK_INT > 18) {
            //布局延伸到状态栏
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //获取需要动态设置paddingtop的控件
            RelativeLayout paddingtop = findViewById(R.id.toptop);
            //获取状态栏高度
            int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
            paddingtop.setLayoutParams(StatusBarUtil.createLayoutParams(this, statusBarHeight));
        }

        Toolbar toolbar = this.findViewById(R.id.toolbar_img);
        toolbar.setNavigationIcon(R.mipmap.nav_back_white);
        // The toolbar back arrow and the add_new_bank view share one PaySuccessClickListener
        // behaviour.
        toolbar.setNavigationOnClickListener(new PaySuccessClickListener(this));

        TextView toolbarTitle = findViewById(R.id.toolbar_img_title);
        toolbarTitle.setText("付款结果");
        findViewById(R.id.add_new_bank).setOnClickListener(new PaySuccessClickListener(this));

        // initViews writes to these three views, so they have to be assigned before it runs.
        amountText = (TextView) findViewById(R.id.pay_amount);
        orderNoText = (TextView) findViewById(R.id.order_no);
        dateTimeText = (TextView) findViewById(R.id.pay_data_time);

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sets result 1 with the int resultCode under resultString and msg "success",
        // then finishes, and the event still goes on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("resultString", resultCode);
            intent.putExtra("msg", "success");
            setResult(1, intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
