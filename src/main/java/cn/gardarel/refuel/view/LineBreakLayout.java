/*
 * A wrapping tag container. setLables creates one rounded TextView for each label, and the measure
 * and layout passes place the visible children left to right with an 8 dp gap, starting a new row
 * when the next child would pass the right edge. onMeasure and onLayout apply the same wrap rule,
 * so the rows that are measured match the rows that are laid out. GONE children take no space.
 */
package cn.gardarel.refuel.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * 自动换行的标签布局：labels are laid out left to right and wrap to a new line when the row is
 * full. setLables adds one TextView per label; a tap reports the label's position.
 */
public class LineBreakLayout extends ViewGroup {

    private final int mSpace;

    public LineBreakLayout(Context context) {
        this(context, null);
    }

    public LineBreakLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This 8 dp gap is used both between labels in a row and between rows.
        mSpace = dp(8);
    }

    public interface onItemClickListener {
        void onItemClick(int position);
    }

    /**
     * @param lables    label texts, one view each
     * @param add       true appends to the labels already shown, false replaces them
     * @param clickable true makes each label report taps to the listener
     * @param listener  receives the position of the tapped label within {@code lables}
     */
    public void setLables(List<String> lables, boolean add, boolean clickable, onItemClickListener listener) {
        // Old views are cleared even when the new list is null, so a null list with add set to
        // false empties the layout.
        if (!add) {
            removeAllViews();
        }
        if (lables == null) {
            return;
        }
        for (int i = 0; i < lables.size(); i++) {
            // The index is copied into a final local so each click lambda reports its own index.
            // With add set to true, the index counts within the new list, not among all the
            // children.
            final int position = i;
            TextView tv = new TextView(getContext());
            tv.setText(lables.get(i));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tv.setTextColor(Color.parseColor("#114ABE"));
            tv.setPadding(dp(10), dp(4), dp(10), dp(4));
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.parseColor("#EEF3FC"));
            bg.setCornerRadius(dp(12));
            tv.setBackground(bg);
            // A label gets a click listener only when clickable is true and a listener is given.
            if (clickable && listener != null) {
                tv.setOnClickListener(v -> listener.onItemClick(position));
            }
            addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An UNSPECIFIED width means no limit, so every child fits on one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        int x = 0, lineHeight = 0, height = 0, usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int cw = child.getMeasuredWidth(), ch = child.getMeasuredHeight();
            // A child wraps only when it is not first in its row, so a child wider than the row
            // still gets a row to itself. With maxWidth 300, a 24 px gap and three 120 px labels,
            // x goes 144, then 288, and then 288 + 120 > 300, so the third label starts row two.
            if (x > 0 && x + cw > maxWidth) {
                height += lineHeight + mSpace;
                x = 0;
                lineHeight = 0;
            }
            x += cw + mSpace;
            // x includes a trailing gap, so subtracting it gives the row's true right edge.
            usedWidth = Math.max(usedWidth, x - mSpace);
            lineHeight = Math.max(lineHeight, ch);
        }
        // Adds the last row's height, which the loop has not counted yet, plus the vertical
        // padding.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // EXACTLY keeps the given width; otherwise the width is the widest row plus padding,
        // capped at the AT_MOST size.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : Math.min(usedWidth + getPaddingLeft() + getPaddingRight(), widthMode == MeasureSpec.AT_MOST ? widthSize : Integer.MAX_VALUE);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The right limit in local coordinates, which matches onMeasure's maxWidth when the
        // padding is the same.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int cw = child.getMeasuredWidth(), ch = child.getMeasuredHeight();
            // Same wrap test as in onMeasure, shifted by the left padding.
            if (x > getPaddingLeft() && x + cw > maxRight) {
                y += lineHeight + mSpace;
                x = getPaddingLeft();
                lineHeight = 0;
            }
            child.layout(x, y, x + cw, y + ch);
            x += cw + mSpace;
            lineHeight = Math.max(lineHeight, ch);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
