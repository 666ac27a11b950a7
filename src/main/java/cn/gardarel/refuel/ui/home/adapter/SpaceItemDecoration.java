/*
 * Splits each column gap between neighbouring cells and puts a full gap above every row but the
 * first, so all gaps are equal and the outer edges get none.
 */
package cn.gardarel.refuel.ui.home.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Equal gaps (dp) between the cells of a grid of spanCount columns, none at the outer edges.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpace;
    private final int mSpanCount;

    public SpaceItemDecoration(int spaceDp, int spanCount, Context context) {
        mSpace = (int) (spaceDp * context.getResources().getDisplayMetrics().density + 0.5f);
        mSpanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        int column = position % mSpanCount;
        // With 3 columns and 12px, column 0 gets 0 and 8, column 1 gets 4 and 4, and column 2 gets
        // 8 and 0, so each cell gives up 8px and each gap is 12px.
        outRect.left = column * mSpace / mSpanCount;
        outRect.right = mSpace - (column + 1) * mSpace / mSpanCount;
        outRect.top = position >= mSpanCount ? mSpace : 0;
    }
}
