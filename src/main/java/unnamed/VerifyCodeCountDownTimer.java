/*
 * Countdown for a verification-code button. Each tick disables the TextView and shows the whole
 * seconds left, with the first two characters in red. On finish it shows the retry text and
 * enables clicks again.
 */
package unnamed;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class VerifyCodeCountDownTimer extends CountDownTimer {
    public TextView textView;
    
    public VerifyCodeCountDownTimer(TextView textView, long millisInFuture,
                             long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }
    
    @Override
    public void onFinish() {
        textView.setText("重新获取验证码");
        textView.setClickable(true);
    }
    
    @Override
    public void onTick(long millisUntilFinished) {
        textView.setClickable(false);
        // Integer division truncates, so 59500 ms shows 59S.
        textView.setText(millisUntilFinished / 1000 + "S");
        //设置样式
        SpannableString spannableString = new SpannableString(textView.getText().toString());
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);
        // The span covers the first two characters. For 59S only 59 turns red, but for 9S the S is
        // red too; the S suffix keeps the text at least two characters long.
        spannableString.setSpan(foregroundColorSpan, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        
    }
}
