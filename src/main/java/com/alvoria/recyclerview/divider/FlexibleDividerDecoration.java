/*
 * Reserves space below every row except the adapter's last and paints a divider in it, in one of
 * three modes fixed by whichever constructor was called. getItemOffsets opens a gap of mSize
 * pixels under each non-last row, and onDraw fills that same band across the list's padded width
 * on every draw pass.
 */
package com.alvoria.recyclerview.divider;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.DividerStyleMap;

/**
 * Draws a divider under each row except the last, from a drawable, a paint or a plain colour.
 */
public class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    /** How the divider is drawn. */
    public enum b {DRAWABLE, PAINT, COLOR}

    public b mDividerType;
    public Drawable mDrawable;
    public Paint mPaint;
    public int mSize;

    public FlexibleDividerDecoration(Drawable drawable) {
        this.mDividerType = b.DRAWABLE;
        this.mDrawable = drawable;
        // A drawable without an intrinsic size reports -1, and that or 0 still gives a 1-pixel
        // band.
        this.mSize = Math.max(drawable.getIntrinsicHeight(), 1);
    }

    public FlexibleDividerDecoration(Paint paint) {
        this.mDividerType = b.PAINT;
        this.mPaint = paint;
        // The stroke width is truncated to int, so a hairline width of 0 becomes a 1-pixel band.
        this.mSize = Math.max((int) paint.getStrokeWidth(), 1);
    }

    public FlexibleDividerDecoration(int color, int size) {
        this.mDividerType = b.COLOR;
        this.mPaint = new Paint();
        this.mPaint.setColor(color);
        // The size is used as given, without the 1-pixel minimum the other two constructors apply.
        this.mSize = size;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // With no adapter, or for the last position, no gap is left, so the list ends flush with
        // its last row.
        boolean last = adapter == null || position == adapter.getItemCount() - 1;
        outRect.set(0, 0, 0, last ? 0 : mSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        RecyclerView.Adapter adapter = parent.getAdapter();
        for (int index = 0; index < parent.getChildCount(); index++) {
            View child = parent.getChildAt(index);
            int position = parent.getChildAdapterPosition(child);
            if (adapter == null || position == adapter.getItemCount() - 1) {
                continue;
            }
            // The band starts at the child's bottom edge, matching the gap getItemOffsets left
            // below it.
            int top = child.getBottom();
            int bottom = top + mSize;
            // The case is picked through a lookup table indexed by the type's ordinal: case 1
            // stretches the drawable over the band, case 2 strokes a line through its middle, and
            // case 3 fills the band with the paint.
            switch (DividerStyleMap.$SwitchMap$com$alvoria$recyclerview$divider$FlexibleDividerDecoration$b[mDividerType.ordinal()]) {
                case 1:
                    mDrawable.setBounds(left, top, right, bottom);
                    mDrawable.draw(c);
                    break;
                case 2:
                    // With mSize 4 the line runs at top + 2, centred in the band.
                    c.drawLine(left, top + mSize / 2f, right, top + mSize / 2f, mPaint);
                    break;
                case 3:
                    c.drawRect(left, top, right, bottom, mPaint);
                    break;
                default:
                    break;
            }
        }
    }
}
