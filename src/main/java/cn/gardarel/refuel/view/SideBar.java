/*
 * Draws a vertical column of index letters in equal-height slots and maps each touch to a slot by
 * the finger's y position. When the finger enters a new slot, that slot is highlighted, sent to
 * the listener and shown in the optional overlay TextView. Lifting or cancelling clears the choice
 * and hides the overlay. Touches are handled in dispatchTouchEvent, which consumes every event
 * once there are letters.
 */
package cn.gardarel.refuel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The letter index at the side of the city list: touching a letter reports it to the listener and
 * shows it large in the given text view until the finger lifts.
 */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private List<String> mLetters = new ArrayList<>();
    private OnTouchingLetterChangedListener mListener;
    private TextView mTextDialog;
    /**
     * -1 means no letter is chosen; otherwise this is an index into mLetters.
     */
    private int mChoose = -1;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setIndexText(List<String> letters) {
        // null is replaced by an empty list, which onDraw and dispatchTouchEvent check before
        // dividing by its size.
        mLetters = letters == null ? new ArrayList<String>() : letters;
        invalidate();
    }

    public void setTextView(TextView textDialog) {
        mTextDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mLetters.isEmpty()) {
            return;
        }
        // Each letter gets an equal slot, so a height of 540 with 27 letters gives 20 px slots.
        float singleHeight = (float) getHeight() / mLetters.size();
        for (int i = 0; i < mLetters.size(); i++) {
            mPaint.setColor(i == mChoose ? Color.parseColor("#22B573") : Color.parseColor("#666666"));
            mPaint.setFakeBoldText(i == mChoose);
            // Putting the baseline three quarters of the way down the slot roughly centres the
            // glyph; slot 2 of 20 px draws at y = 55.
            canvas.drawText(mLetters.get(i), getWidth() / 2f, singleHeight * i + singleHeight * 0.75f, mPaint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (mLetters.isEmpty()) {
            return super.dispatchTouchEvent(event);
        }
        // The slot math in reverse: y 55 with a height of 540 and 27 letters gives 55 / 540 * 27 =
        // 2.75, which is index 2. Dragging past the bottom gives an index of size or more, which
        // the range check below ignores.
        int index = (int) (event.getY() / getHeight() * mLetters.size());
        // UP or CANCEL clears the choice before any index check, so the overlay hides whenever the
        // gesture ends.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            mChoose = -1;
            if (mTextDialog != null) {
                mTextDialog.setVisibility(View.INVISIBLE);
            }
            invalidate();
            return true;
        }
        // This fires only when the slot changes, so holding still on one letter reports it once.
        if (index != mChoose && index >= 0 && index < mLetters.size()) {
            mChoose = index;
            String letter = mLetters.get(index);
            if (mListener != null) {
                mListener.onTouchingLetterChanged(letter);
            }
            if (mTextDialog != null) {
                mTextDialog.setText(letter);
                mTextDialog.setVisibility(View.VISIBLE);
            }
            invalidate();
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }
}
