package cn.gardarel.refuel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

/**
 * A NestedScrollView whose pre-scroll of a nested child can be held back: while the listener's
 * clampPrescrollOffsetListener() answers true, the child's scroll is not taken by this view.
 */
public class MyNestedScrollView extends NestedScrollView {

    public interface OnClampPrescrollOffsetListener {
        boolean clampPrescrollOffsetListener();
    }

    private OnClampPrescrollOffsetListener mClampListener;

    public MyNestedScrollView(Context context) {
        super(context);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnClampPrescrollOffsetListener(OnClampPrescrollOffsetListener listener) {
        mClampListener = listener;
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        if (mClampListener != null && mClampListener.clampPrescrollOffsetListener()) {
            return;
        }
        super.onNestedPreScroll(target, dx, dy, consumed, type);
    }
}
