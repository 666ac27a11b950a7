package com.alvoria.recyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Adapter whose rows are inflated from the given layout (the first one for every view type) and
 * filled by convert.
 */
public abstract class HelperRecyclerViewAdapter<T> extends BaseRecyclerViewAdapter<T, HelperRecyclerViewHolder> {

    public int[] layoutIds;

    public HelperRecyclerViewAdapter(Context context, int... layoutIds) {
        super(context);
        this.layoutIds = layoutIds;
    }

    @Override
    public HelperRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = layoutIds[viewType < layoutIds.length ? viewType : 0];
        return new HelperRecyclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindData(HelperRecyclerViewHolder holder, int position, T item) {
        convert(holder, position, item);
    }

    public abstract void convert(HelperRecyclerViewHolder helper, int position, T item);
}
