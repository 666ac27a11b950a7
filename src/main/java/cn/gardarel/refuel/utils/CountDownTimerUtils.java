package cn.gardarel.refuel.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

import cn.gardarel.refuel.R;

/**
 * The 60-second wait of a "send verification code" button: while it runs the button is greyed,
 * not clickable and shows the seconds left; at the end it reads "重新获取" and can be tapped again.
 */
public class CountDownTimerUtils extends CountDownTimer {

    private final TextView mTextView;
    private final Context mContext;

    public CountDownTimerUtils(TextView textView, Context context) {
        super(60 * 1000L, 1000L);
        mTextView = textView;
        mContext = context;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        mTextView.setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
        mTextView.setBackgroundResource(R.drawable.shape_register_code_unclickable_bg);
        mTextView.setTextColor(Color.parseColor("#999999"));
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新获取");
        mTextView.setClickable(true);
        mTextView.setBackgroundResource(R.drawable.selector_js_sure);
        mTextView.setTextColor(Color.parseColor("#FFFFFF"));
    }
}
