/*
 * Wraps whatever adapter is set in a WrapAdapter, which orders the rows as follows: one refresh
 * header row when pull refresh is on, each added header view, the adapter's own rows, and one
 * footer row when load more is on. Position helpers such as getStartOffset and isFooter map
 * wrapper positions onto that layout, and WrapAdapter uses them to choose view types and to shift
 * positions by the offset before delegating. Vertical drags at the top feed the refresh header and
 * can call onRefresh on release. Coming to rest on the last row calls onLoadMore once, until
 * loadMoreComplete, setNoMore or refreshComplete clears the flag.
 */
package com.alvoria.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvoria.recyclerview.refresh.ArrowRefreshHeader;
import com.alvoria.recyclerview.refresh.BaseRefreshHeader;

import java.util.ArrayList;
import java.util.List;

import unnamed.GridSpanSizeLookup;
import unnamed.ScrollStateListener;
import unnamed.WrapAdapterSpanSizeLookup;

/**
 * RecyclerView with a pull-to-refresh header, extra header views and a load-more footer around
 * the adapter it is given.
 */
public class XRecyclerView extends RecyclerView {

    /**
     * Reserved view types for the added rows; header types run from 10002 up by one per header, so
     * the wrapped adapter must not use 10000, 10001 or those header values, or onCreateViewHolder
     * hands back an added row instead.
     */
    public static final int TYPE_REFRESH_HEADER = 10000;
    public static final int TYPE_FOOTER = 10001;
    public static final int HEADER_INIT_INDEX = 10002;
    /**
     * Pull distance is divided by this before the header moves: a 90 px drag grows it by 30 px.
     */
    public static final float DRAG_RATE = 3;

    public final List<View> mHeaderViews = new ArrayList<>();
    public ArrowRefreshHeader mRefreshHeader;
    public TextView mFootView;
    public boolean pullRefreshEnabled = true;
    public boolean loadingMoreEnabled = true;
    public boolean isLoadingData;
    public boolean isNoMore;
    /**
     * -1 means no touch position is known; onTouchEvent seeds it from the next event it sees.
     */
    public float mLastY = -1;
    public WrapAdapter mWrapAdapter;
    public LoadingListener mLoadingListener;
    public FullSpanChecker mFullSpanChecker;
    /**
     * Changed from outside through setAppBarState; refresh drags count only while it is EXPANDED.
     */
    public ScrollStateListener.ScrollState appbarState = ScrollStateListener.ScrollState.EXPANDED;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshHeader = new ArrowRefreshHeader(context);
        mFootView = new TextView(context);
        mFootView.setText("正在加载...");
        mFootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Hidden until a load starts or setNoMore(true) shows the end text.
        mFootView.setVisibility(GONE);
    }

    public static FullSpanChecker getFullSpanChecker(XRecyclerView view) {
        return view.mFullSpanChecker;
    }

    public static void setAppBarState(XRecyclerView view, ScrollStateListener.ScrollState state) {
        view.appbarState = state;
    }

    public void setFullSpanChecker(FullSpanChecker checker) {
        this.mFullSpanChecker = checker;
    }

    public void setLoadingListener(LoadingListener listener) {
        this.mLoadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        this.pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        this.loadingMoreEnabled = enabled;
        // Disabling hides the footer; enabling leaves it hidden until a load starts.
        if (!enabled) {
            mFootView.setVisibility(GONE);
        }
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        // Added after setAdapter, a header shifts every adapter row down by one, so the whole
        // wrapper is rebound.
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    public int getHeadersCount() {
        return mHeaderViews.size();
    }

    /** Offset of the first adapter row: the refresh header plus the header views. */
    public int getStartOffset() {
        // Example: pull refresh on and two header views give 3, so adapter row 0 sits at wrapper
        // position 3.
        return (pullRefreshEnabled ? 1 : 0) + mHeaderViews.size();
    }

    public boolean isRefreshHeader(int position) {
        return pullRefreshEnabled && position == 0;
    }

    public boolean isHeader(int position) {
        int start = pullRefreshEnabled ? 1 : 0;
        // With refresh on, headers occupy positions 1 through the header count; with it off, 0
        // through count minus one.
        return position >= start && position < start + mHeaderViews.size();
    }

    public boolean isFooter(int position) {
        // The footer is the last wrapper position and exists only while load more is on; before an
        // adapter is set, no position counts as the footer.
        return loadingMoreEnabled && mWrapAdapter != null && position == mWrapAdapter.getItemCount() - 1;
    }

    public boolean isHeaderOrFooter(int position) {
        return isRefreshHeader(position) || isHeader(position) || isFooter(position);
    }

    /** True for the rows this view adds around the adapter's rows (they take a whole grid row). */
    public boolean d(int position) {
        return isHeaderOrFooter(position);
    }

    public void refreshComplete() {
        mRefreshHeader.refreshComplete();
        // Finishing a refresh also clears the no-more state and the loading flag, so the next
        // scroll to the end can load again.
        setNoMore(false);
    }

    public void loadMoreComplete() {
        // Clears the guard set in onScrollStateChanged; until this or setNoMore runs, no further
        // onLoadMore is sent.
        isLoadingData = false;
        mFootView.setVisibility(GONE);
    }

    public void setNoMore(boolean noMore) {
        isLoadingData = false;
        isNoMore = noMore;
        mFootView.setText(noMore ? "没有更多了" : "正在加载...");
        mFootView.setVisibility(noMore ? VISIBLE : GONE);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // A new wrapper is built on each call, even for a null adapter, which then shows only the
        // added rows.
        mWrapAdapter = new WrapAdapter(this, adapter);
        super.setAdapter(mWrapAdapter);
        if (adapter != null) {
            // Any change in the inner adapter becomes a full refresh of the wrapper, since its
            // positions would otherwise need shifting by the start offset.
            adapter.registerAdapterDataObserver(new DataObserver(mWrapAdapter));
        }
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) layout;
            // WrapAdapter installs its own lookup when attached, so whichever of the two is set
            // last is the one in effect.
            grid.setSpanSizeLookup(new GridSpanSizeLookup(this, grid));
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Loading more starts only when the list comes to rest, nothing is loading, the end hasn't
        // been reached and the layout manager is linear; a grid passes, as GridLayoutManager
        // extends LinearLayoutManager.
        if (state == SCROLL_STATE_IDLE && mLoadingListener != null && loadingMoreEnabled && !isLoadingData && !isNoMore
                && getLayoutManager() instanceof LinearLayoutManager && mWrapAdapter != null) {
            int last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
            // Reaching the footer position starts a load, but not while the header state is at or
            // past STATE_REFRESHING.
            if (last >= mWrapAdapter.getItemCount() - 1 && mRefreshHeader.getState() < BaseRefreshHeader.STATE_REFRESHING) {
                // Set before calling the listener, so another idle state during the load won't
                // call it again.
                isLoadingData = true;
                mFootView.setVisibility(VISIBLE);
                mLoadingListener.onLoadMore();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The first event after a reset seeds the position, so its delta is zero.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates keep the delta steady while the header's growth shifts
                // the list's own coordinates.
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                if (pullRefreshEnabled && isOnTop() && appbarState == ScrollStateListener.ScrollState.EXPANDED) {
                    // Negative deltas from upward drags are passed to onMove as well.
                    mRefreshHeader.onMove(deltaY / DRAG_RATE);
                    if (mRefreshHeader.getVisibleHeight() > 0 && mRefreshHeader.getState() < BaseRefreshHeader.STATE_REFRESHING) {
                        // While the header shows and isn't refreshing, super is skipped so the
                        // list doesn't scroll under the drag.
                        return false;
                    }
                }
                break;
            default:
                // Any action other than down and move ends the gesture and clears the saved
                // position.
                mLastY = -1;
                if (pullRefreshEnabled && isOnTop() && appbarState == ScrollStateListener.ScrollState.EXPANDED
                        && mRefreshHeader.releaseAction() && mLoadingListener != null) {
                    mLoadingListener.onRefresh();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    public boolean isOnTop() {
        // The list counts as at its top while the refresh header view has a parent.
        return mRefreshHeader.getParent() != null;
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public interface FullSpanChecker {
        boolean isFullSpan(int position, boolean isHeaderOrFooter);
    }

    /** Puts the refresh header, header views and footer around the wrapped adapter's rows. */
    public static class WrapAdapter extends Adapter<ViewHolder> {
        public final XRecyclerView recyclerView;
        public final Adapter adapter;

        public WrapAdapter(XRecyclerView recyclerView, Adapter adapter) {
            this.recyclerView = recyclerView;
            this.adapter = adapter;
        }

        @Override
        public int getItemCount() {
            // Example: refresh on, two headers, five rows and load more on give 1 + 2 + 5 + 1 = 9;
            // a null adapter adds no rows.
            int count = recyclerView.getStartOffset() + (adapter == null ? 0 : adapter.getItemCount());
            return recyclerView.loadingMoreEnabled ? count + 1 : count;
        }

        @Override
        public int getItemViewType(int position) {
            if (recyclerView.isRefreshHeader(position)) {
                return TYPE_REFRESH_HEADER;
            }
            if (recyclerView.isHeader(position)) {
                // The header's index among the header views is added to 10002: with refresh on,
                // position 2 gives 10003.
                return HEADER_INIT_INDEX + position - (recyclerView.pullRefreshEnabled ? 1 : 0);
            }
            if (recyclerView.isFooter(position)) {
                return TYPE_FOOTER;
            }
            return adapter.getItemViewType(position - recyclerView.getStartOffset());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                return new SimpleViewHolder(recyclerView.mRefreshHeader);
            }
            // The type is turned back into an index into mHeaderViews; types past the last header
            // fall through to the inner adapter.
            if (viewType >= HEADER_INIT_INDEX && viewType - HEADER_INIT_INDEX < recyclerView.mHeaderViews.size()) {
                return new SimpleViewHolder(recyclerView.mHeaderViews.get(viewType - HEADER_INIT_INDEX));
            }
            if (viewType == TYPE_FOOTER) {
                return new SimpleViewHolder(recyclerView.mFootView);
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Added rows hold fixed views, so there is nothing to bind.
            if (recyclerView.isHeaderOrFooter(position)) {
                return;
            }
            adapter.onBindViewHolder(holder, position - recyclerView.getStartOffset());
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView rv) {
            super.onAttachedToRecyclerView(rv);
            if (rv.getLayoutManager() instanceof GridLayoutManager) {
                GridLayoutManager grid = (GridLayoutManager) rv.getLayoutManager();
                grid.setSpanSizeLookup(new WrapAdapterSpanSizeLookup(this, grid));
            }
            if (adapter != null) {
                // The inner adapter hears of the attachment after the lookup is set, so a lookup
                // it installs itself replaces this one.
                adapter.onAttachedToRecyclerView(rv);
            }
        }
    }

    /** Redraws the wrapper whenever the wrapped adapter reports a change to its rows. */
    public static class DataObserver extends AdapterDataObserver {
        public final WrapAdapter wrapAdapter;

        public DataObserver(WrapAdapter wrapAdapter) {
            this.wrapAdapter = wrapAdapter;
        }

        @Override
        public void onChanged() {
            // Ranges are not passed on: each change rebinds every row.
            wrapAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }
    }

    public static class SimpleViewHolder extends ViewHolder {
        public SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }
}
