/*
 * Flattens a set of groups into one list of rows: for each group an optional header row, then its
 * children, then an optional footer row, laid end to end. Subclasses supply the counts, layouts
 * and binding. groupStart, f, k and b map a flat adapter position back to its group, row kind and
 * child index by walking the groups from the start on every call, so they follow the subclass's
 * current counts. onBindViewHolder uses that mapping to choose the bind method and to give each
 * row a click listener carrying its positions and data.
 */
package com.alvoria.recyclerview.group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvoria.recyclerview.XRecyclerView;
import com.alvoria.recyclerview.adapter.HelperRecyclerViewHolder;

import unnamed.ChildClickWrapper;
import unnamed.GroupSpanSizeLookup;
import unnamed.GroupedItemClickListener;
import unnamed.ItemClickWrapper;

/**
 * Adapter of groups, each with an optional header, its children and an optional footer.
 * Row types: 50000 header, 50001 footer, 50002 child.
 */
public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<HelperRecyclerViewHolder> {

    /**
     * These three values are the only view types getItemViewType returns, and onCreateViewHolder
     * picks the header, footer or child layout by them.
     */
    public static final int TYPE_HEADER = 50000;
    public static final int TYPE_FOOTER = 50001;
    public static final int TYPE_CHILD = 50002;

    public Context mContext;
    /** The XRecyclerView this adapter shows in (through its wrapper), or null. */
    public XRecyclerView i;
    public OnHeaderClickListener mOnHeaderClickListener;
    public OnFooterClickListener mOnFooterClickListener;
    public OnChildClickListener mOnChildClickListener;

    public GroupedRecyclerViewAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Static accessors for the three listener fields; each returns null when no listener was set.
     */
    public static OnHeaderClickListener a(GroupedRecyclerViewAdapter adapter) {
        return adapter.mOnHeaderClickListener;
    }

    public static OnFooterClickListener b(GroupedRecyclerViewAdapter adapter) {
        return adapter.mOnFooterClickListener;
    }

    public static OnChildClickListener c(GroupedRecyclerViewAdapter adapter) {
        return adapter.mOnChildClickListener;
    }

    public void setOnHeaderClickListener(OnHeaderClickListener l) { mOnHeaderClickListener = l; }

    public void setOnFooterClickListener(OnFooterClickListener l) { mOnFooterClickListener = l; }

    public void setOnChildClickListener(OnChildClickListener l) { mOnChildClickListener = l; }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    public abstract int getHeaderLayout(int viewType);

    public abstract int getFooterLayout(int viewType);

    public abstract int getChildLayout(int viewType);

    public abstract void onBindHeaderViewHolder(HelperRecyclerViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(HelperRecyclerViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(HelperRecyclerViewHolder holder, int groupPosition, int childPosition);

    /** Grid spans a child takes; 1 unless overridden. */
    public int getChildSpanSize(int groupPosition, int childPosition) {
        return 1;
    }

    public Object getHeaderData(int groupPosition) { return null; }

    public Object getFooterData(int groupPosition) { return null; }

    public Object getChildData(int groupPosition, int childPosition) { return null; }

    /**
     * Rows one group occupies: header, 2 children and footer give 4; with neither header nor
     * footer it equals the child count, so an empty group without both gives 0.
     */
    public int countGroupItem(int groupPosition) {
        return (hasHeader(groupPosition) ? 1 : 0) + getChildrenCount(groupPosition) + (hasFooter(groupPosition) ? 1 : 0);
    }

    /** Adapter position of the first row of the group. */
    public int groupStart(int groupPosition) {
        int count = 0;
        // Sums the rows of every earlier group, so groupStart(getGroupCount()) is the total row
        // count.
        for (int g = 0; g < groupPosition; g++) {
            count += countGroupItem(g);
        }
        return count;
    }

    @Override
    public int getItemCount() {
        return groupStart(getGroupCount());
    }

    /** Row type of an adapter position. */
    public int k(int position) {
        int g = f(position);
        // A position past the last group falls back to the child type.
        if (g < 0) {
            return TYPE_CHILD;
        }
        int offset = position - groupStart(g);
        // Offset 0 is a header only when the group has one; otherwise it is the first child.
        if (hasHeader(g) && offset == 0) {
            return TYPE_HEADER;
        }
        // For a group with header, 2 children and footer, offset 3 equals countGroupItem - 1 and
        // is the footer.
        if (hasFooter(g) && offset == countGroupItem(g) - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_CHILD;
    }

    /** Group of an adapter position, or -1. */
    public int f(int position) {
        int count = 0;
        for (int g = 0; g < getGroupCount(); g++) {
            count += countGroupItem(g);
            // Example: group 0 has 4 rows and group 1 has 3; position 5 fails 5 < 4, passes 5 < 7,
            // and returns group 1.
            if (position < count) {
                return g;
            }
        }
        return -1;
    }

    /** Child index within its group of an adapter position. */
    public int b(int groupPosition, int position) {
        // Continuing that example, groupStart(1) is 4 and group 1 has no header, so position 5 is
        // child 5 - 4 - 0 = 1; on a header row of a group with a header this gives -1.
        return position - groupStart(groupPosition) - (hasHeader(groupPosition) ? 1 : 0);
    }

    /** Grid span of a child. */
    public int c(int groupPosition, int childPosition) {
        return getChildSpanSize(groupPosition, childPosition);
    }

    @Override
    public int getItemViewType(int position) {
        return k(position);
    }

    @Override
    public HelperRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type itself is handed to the layout getters, so they receive 50000, 50001 or
        // 50002.
        int layout = viewType == TYPE_HEADER ? getHeaderLayout(viewType)
                : viewType == TYPE_FOOTER ? getFooterLayout(viewType) : getChildLayout(viewType);
        return new HelperRecyclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(HelperRecyclerViewHolder holder, int position) {
        // Type and group are recomputed from the position at bind time, each walking the groups,
        // as b does again for child rows.
        int type = k(position);
        int group = f(position);
        if (type == TYPE_HEADER) {
            // The listener is replaced on each bind, so a recycled holder does not keep the
            // positions or data of the row it showed before.
            holder.itemView.setOnClickListener(new GroupedItemClickListener(this, holder, group, getHeaderData(group)));
            onBindHeaderViewHolder(holder, group);
        } else if (type == TYPE_FOOTER) {
            holder.itemView.setOnClickListener(new ChildClickWrapper(this, holder, group, getFooterData(group)));
            onBindFooterViewHolder(holder, group);
        } else {
            int child = b(group, position);
            holder.itemView.setOnClickListener(new ItemClickWrapper(this, holder, group, child, getChildData(group, child)));
            onBindChildViewHolder(holder, group, child);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        i = recyclerView instanceof XRecyclerView ? (XRecyclerView) recyclerView : null;
        // On a GridLayoutManager the span lookup is replaced with one built from this adapter and
        // the manager; other layout managers are left as they are.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            grid.setSpanSizeLookup(new GroupSpanSizeLookup(this, grid));
        }
    }

    /**
     * Each click interface has one method taking the adapter, the clicked holder, the row's group,
     * for children the child index, and the object from the matching get...Data method.
     */
    public interface OnHeaderClickListener {
        void a(GroupedRecyclerViewAdapter adapter, HelperRecyclerViewHolder holder, int groupPosition, Object data);
    }

    public interface OnFooterClickListener {
        void a(GroupedRecyclerViewAdapter adapter, HelperRecyclerViewHolder holder, int groupPosition, Object data);
    }

    public interface OnChildClickListener {
        void a(GroupedRecyclerViewAdapter adapter, HelperRecyclerViewHolder holder, int groupPosition, int childPosition, Object data);
    }
}
