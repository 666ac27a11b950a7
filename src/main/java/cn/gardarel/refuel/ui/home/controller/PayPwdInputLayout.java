/*
 * Builds a row of six equal bordered boxes and lays a transparent number EditText of the same
 * height over them, so taps and typing go to the EditText while the boxes show progress. Each text
 * change puts a dot in one box per typed digit and empties the rest, and at exactly six digits the
 * listener gets the text. clearData empties the field, which clears every box through the same
 * watcher.
 */
package cn.gardarel.refuel.ui.home.controller;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Six boxes for the 6-digit pay password: the digits go to a hidden EditText over the boxes, each
 * box shows a dot for a typed digit, and the listener gets the password when the sixth is typed.
 */
public class PayPwdInputLayout extends FrameLayout {

    public interface OnPayPwdInputCompleteListener {
        void onPayPwdInputComplete(String pwd);
    }

    private static final int PWD_LENGTH = 6;
    private final TextView[] mBoxes = new TextView[PWD_LENGTH];
    private final EditText mEditText;
    private OnPayPwdInputCompleteListener mListener;

    public PayPwdInputLayout(Context context) {
        this(context, null);
    }

    public PayPwdInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout boxes = new LinearLayout(context);
        boxes.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < PWD_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(20);
            box.setTextColor(Color.parseColor("#333333"));
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            // The stroke width is the density truncated to an int, about 1dp: 1px at density 1.5
            // and 2px at 2.75.
            border.setStroke((int) density, Color.parseColor("#BBBBBB"));
            box.setBackground(border);
            // Width 0 with weight 1 splits the row into six equal boxes, each 48dp high.
            boxes.addView(box, new LinearLayout.LayoutParams(0, (int) (48 * density), 1));
            mBoxes[i] = box;
        }
        addView(boxes, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mEditText = new EditText(context);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter stops input at six digits, so the text never grows past PWD_LENGTH and
        // the completion check can test for equality.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PWD_LENGTH)});
        mEditText.setCursorVisible(false);
        mEditText.setBackgroundColor(Color.TRANSPARENT);
        mEditText.setTextColor(Color.TRANSPARENT);
        // Added after the boxes, so it sits on top and takes the touches; its text and background
        // are transparent, so only the boxes show.
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (48 * density)));
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < PWD_LENGTH; i++) {
                    mBoxes[i].setText(i < s.length() ? "●" : "");
                }
                // Fires each time the text reaches six digits, so clearing and retyping reports
                // again; with no listener set, the password only shows as dots.
                if (s.length() == PWD_LENGTH && mListener != null) {
                    mListener.onPayPwdInputComplete(s.toString());
                }
            }
        });
    }

    public EditText getEditText() {
        return mEditText;
    }

    public void clearData() {
        mEditText.setText("");
    }

    public void setOnPayPwdInputCompleteListener(OnPayPwdInputCompleteListener listener) {
        mListener = listener;
    }
}
