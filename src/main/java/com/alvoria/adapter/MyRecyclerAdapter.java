/*
 * Shows a list of strings, one per row, using the item_recycler layout and MyViewHolder. There is
 * no constructor, so the public context and items fields must be set before the RecyclerView asks
 * for rows. If items is still null, getItemCount and binding will throw.
 */
package com.alvoria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvoria.R;

import java.util.List;

public class MyRecyclerAdapter extends RecyclerView.Adapter<MyViewHolder> {



    public Context context;
    public List<String> items;

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // The row text is the string at the same index in items.
        holder.contentText.setText(items.get(position));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent keeps the layout params the row's root declares.
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycler, parent, false);
        return new MyViewHolder(view);
    }

}
