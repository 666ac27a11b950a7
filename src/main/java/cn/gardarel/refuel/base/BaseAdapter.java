/*
 * Keeps the rows of a RecyclerView in mDatas. setNewList replaces the list and redraws everything,
 * addData appends a page and notifies only the inserted range, and each bind hands the item at the
 * row's position to convert(). Subclasses supply the layout, the holder and the binding.
 */
package cn.gardarel.refuel.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list: each row inflates getLayoutId(), getHolder() wraps it and
 * convert() binds one item. mContext is the RecyclerView's context once the first row is made.
 */
public abstract class BaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context mContext;
    public List<T> mDatas = new ArrayList<>();

    public BaseAdapter() {
    }

    public BaseAdapter(Context context) {
        mContext = context;
    }

    protected abstract int getLayoutId();

    protected abstract VH getHolder(View v, ViewGroup parent, int viewType);

    protected abstract void convert(VH holder, T item, int position);

    /** 当前的数据 */
    public List<T> getList() {
        return mDatas;
    }

    /** 替换全部数据；null 清空 */
    public void setNewList(List<T> list) {
        // The caller's list itself becomes the backing list. With null, a fresh empty list keeps
        // getItemCount() and addData working.
        mDatas = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    /** 在末尾追加一页数据 */
    public void addData(List<T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // Example: with 10 rows and a page of 10, rows 10 to 19 are announced as inserted.
        int start = mDatas.size();
        mDatas.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mContext == null) {
            mContext = parent.getContext();
        }
        View v = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        return getHolder(v, parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }
}
