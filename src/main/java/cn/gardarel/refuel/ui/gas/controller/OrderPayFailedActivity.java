/*
 * Screen that shows why a payment failed, reading the reason text from the launch intent under
 * DATA_KEY.
 */
package cn.gardarel.refuel.ui.gas.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.view.TitleView;

public class OrderPayFailedActivity extends AppCompatActivity {
    public static final String DATA_KEY = "data.key";
    private TextView tvReason;

    public static void jump2Me(Context context, String failedReason) {
        Intent intent = new Intent(context, OrderPayFailedActivity.class);
        // Puts the reason under DATA_KEY, the same key initData reads back.
        intent.putExtra(DATA_KEY, failedReason);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay_failed);
        // initView must run first, since initData writes into tvReason.
        initView();
        initData();
    }

    private void initView() {
        tvReason = findViewById(R.id.tv_failed_reason);
    }

    private void initData() {
        new TitleView(this, "支付失败").showBackButton();
        // A missing extra gives null, which TextView shows as empty text.
        String failedReason = getIntent().getStringExtra(DATA_KEY);
        tvReason.setText(failedReason);
    }
}
