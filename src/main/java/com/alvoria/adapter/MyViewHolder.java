/*
 * Holds the row's text view, found once when the holder is created so binding does not search the
 * view tree again.
 */
package com.alvoria.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvoria.R;

public  class MyViewHolder extends RecyclerView.ViewHolder {
    public TextView contentText;

    public MyViewHolder(View convertView) {
        super(convertView);
        contentText = (TextView) convertView.findViewById(R.id.ir_tv_content);
    }
}
