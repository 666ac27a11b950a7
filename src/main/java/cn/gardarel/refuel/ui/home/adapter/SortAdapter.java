/*
 * Backs a ListView of cities. Each row is inflated once and reused through its ViewHolder tag, and
 * the index letter shows only on the first row of that letter. getPositionForSection lets an index
 * bar jump to a letter.
 */
package cn.gardarel.refuel.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.model.CitySortModel;

import java.util.List;

/**
 * The city list, sorted by index letter: the first city of each letter shows the letter above it;
 * tapping a city reports its name.
 */
public class SortAdapter extends BaseAdapter {

    public interface CitySelectedListener {
        void onCitySelected(String city);
    }

    private final Context mContext;
    /**
     * May be null; getCount then reports zero rows.
     */
    private List<CitySortModel> mList;
    private CitySelectedListener mListener;

    public SortAdapter(Context context, List<CitySortModel> list) {
        mContext = context;
        mList = list;
    }

    public void setOnCitySelectedListener(CitySelectedListener listener) {
        mListener = listener;
    }

    public void updateListView(List<CitySortModel> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public CitySortModel getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The position of the first city whose index letter is the given one, or -1 when none has it.
     */
    public int getPositionForSection(int section) {
        // Scans from the top on every call, so the first matching row wins even if the list is not
        // sorted.
        for (int i = 0; i < getCount(); i++) {
            String letter = mList.get(i).getSortLetters();
            // The first character is upper-cased before it is compared with the section code, so
            // "a" and "A" both match 'A' (65).
            if (letter != null && !letter.isEmpty() && Character.toUpperCase(letter.charAt(0)) == section) {
                return i;
            }
        }
        return -1;
    }

    private int getSectionForPosition(int position) {
        String letter = mList.get(position).getSortLetters();
        // Returns the raw first character as an int, not upper-cased, or -1 when the letter is
        // missing.
        return letter == null || letter.isEmpty() ? -1 : letter.charAt(0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_sort_city, parent, false);
            holder = new ViewHolder();
            holder.tvLetter = convertView.findViewById(R.id.tv_sort_letter);
            holder.tvCityName = convertView.findViewById(R.id.tv_sort_city_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CitySortModel model = mList.get(position);
        int section = getSectionForPosition(position);
        // For the letters A, A, B, row 1 has section 65 and the scan finds row 0, so row 1 hides
        // its letter while rows 0 and 2 show theirs.
        if (section != -1 && position == getPositionForSection(section)) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(model.getSortLetters());
        } else {
            // Set to GONE on every other row, because a reused view may still show the letter from
            // its previous row.
            holder.tvLetter.setVisibility(View.GONE);
        }
        holder.tvCityName.setText(model.getName());
        holder.tvCityName.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onCitySelected(model.getName());
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView tvLetter;
        TextView tvCityName;
    }
}
