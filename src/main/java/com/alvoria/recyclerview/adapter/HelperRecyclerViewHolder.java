package com.alvoria.recyclerview.adapter;

import android.view.View;
import android.widget.TextView;

/**
 * Holder with shortcuts to set a child's text and tag by id.
 */
public class HelperRecyclerViewHolder extends BaseRecyclerViewHolder {

    public HelperRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public HelperRecyclerViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public HelperRecyclerViewHolder setTag(int viewId, Object tag) {
        getView(viewId).setTag(tag);
        return this;
    }
}
