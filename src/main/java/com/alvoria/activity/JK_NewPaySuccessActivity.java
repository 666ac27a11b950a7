/*
 * Shows a payment-success screen with the order number and recharge amount from the launching
 * intent, plus the device's current time. initData sets the status bar spacing and the toolbar,
 * and looks up the views. initViews then fills those views, so it depends on initData having
 * assigned them. Pressing back returns result code 1 with resultString 10000.
 */
package com.alvoria.activity;

import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alvoria.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.ResultDoneListener;
import unnamed.AmountParser;
import unnamed.StatusBarUtil;
import unnamed.LogUtil;

public class JK_NewPaySuccessActivity extends JK_BaseActivity {

    public TextView payAmount, payAmountDetail, orderNoView, payTimeView;
    public String orderNo, rechargeAmount;
    /**
     * Returned under resultString when the user presses back.
     */
    public int successCode = 10000;

    @Override
    public int getLayoutResId() {
        return R.layout.jk_activity_new_pay_success;
    }

    @Override
    public void initViews() {
        // The time shown is the device clock when the views are filled, not a time taken from the
        // payment reply.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置支付时间
        String dateString = format.format(new Date());
        payTimeView.setText(dateString);
        orderNo = getIntent().getStringExtra("mOrderNo");//获取订单号
        rechargeAmount = getIntent().getStringExtra("rechargeAmt");//获取充值金额
        orderNoView.setText(orderNo);
        // The same formatted amount followed by "元" fills both the headline and the detail row.
        payAmount.setText(AmountParser.format(rechargeAmount) + "元");
        payAmountDetail.setText(AmountParser.format(rechargeAmount) + "元");
    }

    @Override
    public void initData() {
        //android 4.4及以上透明状态栏处理
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            this.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            RelativeLayout toptop = (RelativeLayout) findViewById(R.id.toptop);
            int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
            LinearLayout.LayoutParams lp = StatusBarUtil.createLayoutParams(this, statusBarHeight);
            toptop.setLayoutParams(lp);
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_img);
        toolbar.setNavigationIcon(R.mipmap.nav_back_white);
        // The toolbar's back icon and the add_new_bank view share ResultDoneListener.
        toolbar.setNavigationOnClickListener(new ResultDoneListener(this));
        TextView titleView = (TextView) findViewById(R.id.toolbar_img_title);
        titleView.setText("付款结果");


        findViewById(R.id.add_new_bank).setOnClickListener(new ResultDoneListener(this));

        payAmount = (TextView) findViewById(R.id.pay_amount);//支付金额
        payAmountDetail = (TextView) findViewById(R.id.pay_amount1);//支付金额明细
        orderNoView = (TextView) findViewById(R.id.order_no);//订单编号
        payTimeView = (TextView) findViewById(R.id.pay_data_time);//支付日期


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LogUtil.logError("用户点击返回", "" + KeyEvent.KEYCODE_BACK);
            Intent intent = new Intent();
            // Result code 1 with resultString 10000 and msg "success"; the default back handling
            // runs afterwards as well.
            intent.putExtra("resultString", successCode);
            intent.putExtra("msg", "success");
            setResult(1, intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
