/*
 * Holds rows in one ArrayList that both data and dataList point to; setData refills it in place so
 * the two stay the same list. Subclasses bind a row in onBindData, which onBindViewHolder calls
 * after attaching click and long-click listeners built with that row's position.
 */
package com.alvoria.recyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdapterItemClickListener;
import unnamed.BaseAdapterLongClickListener;

/**
 * List adapter keeping its rows in one list (reachable as data and dataList) and reporting row
 * clicks and long clicks to the listeners set on it.
 */
public abstract class BaseRecyclerViewAdapter<T, VH extends BaseRecyclerViewHolder> extends RecyclerView.Adapter<VH> {

    public Context mContext;
    public LayoutInflater mInflater;
    /**
     * Assigning a new list to data or dataList would leave the other field pointing at the old
     * one.
     */
    public List<T> data = new ArrayList<>();
    /** The same list as data. */
    public List<T> dataList = data;
    public OnItemClickListener<T> mOnItemClickListener;
    public OnItemLongClickListener<T> mOnItemLongClickListener;

    public BaseRecyclerViewAdapter(Context context) {
        this.mContext = context;
        this.mInflater = context == null ? null : LayoutInflater.from(context);
    }

    public static OnItemClickListener getOnItemClickListener(BaseRecyclerViewAdapter adapter) {
        return adapter.mOnItemClickListener;
    }

    public static OnItemLongClickListener getOnItemLongClickListener(BaseRecyclerViewAdapter adapter) {
        return adapter.mOnItemLongClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> listener) {
        this.mOnItemLongClickListener = listener;
    }

    /** Replaces all rows. */
    public void setData(List<T> list) {
        // Cleared and refilled in place rather than reassigned, which keeps dataList in step; a
        // null list leaves the adapter empty.
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to size minus one.
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // A listener reaches only rows bound after it was set. The position is captured at this
        // bind, so it holds until the row is bound again.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new AdapterItemClickListener(this, position));
        }
        if (mOnItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new BaseAdapterLongClickListener(this, position));
        }
        onBindData(holder, position, data.get(position));
    }

    public abstract void onBindData(VH holder, int position, T item);

    public interface OnItemClickListener<T> {
        void onItemClick(android.view.View view, T data, int position);
    }

    public interface OnItemLongClickListener<T> {
        void onItemLongClick(android.view.View view, T data, int position);
    }
}
