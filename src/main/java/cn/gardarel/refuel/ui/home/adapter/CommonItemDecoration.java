package cn.gardarel.refuel.ui.home.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing (px) around the rows of a vertical list.
 * (left, top, right, bottom, firstTop, lastBottom): every row gets left, top, right and bottom;
 * the first row gets firstTop more above it, the last lastBottom more below it.
 * (edge, gap, edge2): rows get edge on the left and edge2 on the right, gap above each row and
 * below the last.
 */
public class CommonItemDecoration extends RecyclerView.ItemDecoration {
    private final int mLeft;
    private final int mTop;
    private final int mRight;
    private final int mBottom;
    private final int mFirstTop;
    private final int mLastBottom;

    public CommonItemDecoration(int left, int top, int right, int bottom, int firstTop, int lastBottom) {
        mLeft = left;
        mTop = top;
        mRight = right;
        mBottom = bottom;
        mFirstTop = firstTop;
        mLastBottom = lastBottom;
    }

    public CommonItemDecoration(int left, int gap, int right) {
        this(left, gap, right, 0, 0, gap);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        outRect.set(mLeft, mTop, mRight, mBottom);
        if (position == 0) {
            outRect.top += mFirstTop;
        }
        if (position == count - 1) {
            outRect.bottom += mLastBottom;
        }
    }
}
