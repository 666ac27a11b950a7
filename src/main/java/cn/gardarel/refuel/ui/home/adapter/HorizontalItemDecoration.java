/*
 * Adds a fixed right gap after every item of a horizontal list except the last, with no other
 * spacing.
 */
package cn.gardarel.refuel.ui.home.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A gap (dp) between the items of a horizontal list; none after the last.
 */
public class HorizontalItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpace;

    public HorizontalItemDecoration(int spaceDp, Context context) {
        // Converts dp to px, rounded to the nearest pixel: 5dp at density 2.75 gives 13.75 + 0.5,
        // stored as 14.
        mSpace = (int) (spaceDp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Only the right edge gets space; the last position (count - 1) gets 0, so the list ends
        // flush.
        outRect.set(0, 0, position == state.getItemCount() - 1 ? 0 : mSpace, 0);
    }
}
