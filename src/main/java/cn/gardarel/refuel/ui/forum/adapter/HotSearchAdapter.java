/*
 * Supplies hot-search keywords to an AdapterView. Each item shows its keyword, plus a hot icon
 * when the item's status is "1". updateDate swaps the data and turns null into an empty list, so
 * getCount and isContent work without data. isContent tells whether a typed text exactly matches
 * one of the keywords.
 */
package cn.gardarel.refuel.ui.forum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.model.HotSearchBean;

import java.util.ArrayList;
import java.util.List;

public class HotSearchAdapter extends BaseAdapter {

    private Context context;
    private List<HotSearchBean> list;

    public HotSearchAdapter(Context context, List<HotSearchBean> list) {
        this.context = context;
        updateDate(list);
    }


    public void updateDate(List<HotSearchBean> list) {
        // A null list becomes an empty one, so getCount returns 0 and isContent returns false.
        this.list = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }
    
    /**
     * 判断输入框的内容 是否来自热搜关键字
     */
    public boolean isContent(String content) {
        // The match is exact and case-sensitive. Null keywords are skipped, and null content
        // returns false.
        for (HotSearchBean bean : list) {
            if (bean.getKeyword() != null && bean.getKeyword().equals(content)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public HotSearchBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A new view is inflated on every call, and with no parent the layout's root layout
        // attributes are not applied.
        view = LayoutInflater.from(context).inflate(R.layout.layout_item_hot_search, null);
        HotSearchBean item = getItem(position);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        ImageView iconHot = view.findViewById(R.id.icon_hot);
        tvTitle.setText(item.getKeyword());
        // The status must be non-null. Only the exact string "1" shows the hot icon.
        iconHot.setVisibility(item.getStatus().equals("1") ? View.VISIBLE : View.GONE);
        return view;
    }

}
