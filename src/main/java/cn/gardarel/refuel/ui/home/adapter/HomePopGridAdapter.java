/*
 * Shows a grid of options for a home-screen pop-up filter, with exactly one option highlighted at
 * a time. An item can be a distance, sort, product or brand value, and each is labelled from its
 * own name field. A tap records the new selection, tells the listener, and then rebinds every cell
 * so that only the chosen one is highlighted.
 */
package cn.gardarel.refuel.ui.home.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.model.SelectByBrandBean;
import cn.gardarel.refuel.model.SpuSelectBySelectiveBean;
import cn.gardarel.refuel.ui.home.model.BaseHomeValue;
import cn.gardarel.refuel.ui.home.model.HomeValueDistanceBean;
import cn.gardarel.refuel.ui.home.model.HomeValueSortBean;

import java.util.List;

public class HomePopGridAdapter extends RecyclerView.Adapter<HomePopGridAdapter.Holder> {
    private List<BaseHomeValue> mList;
    private RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;

    /**
     * popTitle must be non-null. The "选择距离" pop-up starts with the second option (index 1)
     * selected, and any other title starts with the first.
     */
    public HomePopGridAdapter(List<BaseHomeValue> homeValue, String popTitle) {
        this.mList = homeValue;
        if (popTitle.equals("选择距离")) {
            selectPositon = 1;
        } else {
            selectPositon = 0;
        }
    }

    /**
     * Java runs field initializers before the constructor body, so the value the constructor
     * assigns is the one that stays.
     */
    private int selectPositon = 0;


    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_howfar_listitem, null);
        final Holder holder = new Holder(view);
        // The handler is attached once per holder. The position is read at tap time, so a recycled
        // holder reports the row it currently shows. NO_POSITION, which occurs during layout
        // changes, is ignored.
        holder.fruitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // The selection is stored before the callback and the refresh, so the rebind
                // highlights the newly chosen cell.
                selectPositon = position;
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, mList.get(position));
                }
                notifyDataSetChanged();
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The label is picked by the item's runtime type. An item of any other type leaves the
        // text untouched, which can leave a recycled cell's previous label showing.
        if (mList.get(position) instanceof HomeValueDistanceBean)
            holder.mContent.setText(((HomeValueDistanceBean) mList.get(position)).getApplyName());//将数据设置到布局中对应的控件
        else if (mList.get(position) instanceof SpuSelectBySelectiveBean) {
            holder.mContent.setText(((SpuSelectBySelectiveBean) mList.get(position)).getSpuName());
        } else if (mList.get(position) instanceof HomeValueSortBean) {
            holder.mContent.setText(((HomeValueSortBean) mList.get(position)).getApplyName());
        } else if (mList.get(position) instanceof SelectByBrandBean)
            holder.mContent.setText(((SelectByBrandBean) mList.get(position)).getBrandName());

        // Both branches set the background and the text colour, because a recycled holder may
        // still carry the other state.
        if (selectPositon == position) {
            holder.mContent.setBackgroundResource(R.drawable.shape_oil_green_e8f8f1_bg);
            holder.mContent.setTextColor(Color.parseColor("#22B573"));
        } else {
            holder.mContent.setBackgroundResource(R.drawable.shape_oil_gray_f2f4f6_bg);
            holder.mContent.setTextColor(Color.parseColor("#212121"));
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }


    /**
     * fruitView is the whole cell and is used as the tap target.
     */
    class Holder extends RecyclerView.ViewHolder {
        private TextView mContent;
        private View fruitView;
        public Holder(View itemView) {
            super(itemView);
            fruitView = itemView;
            mContent = itemView.findViewById(R.id.tv_home_pop_list_item_content);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, BaseHomeValue data);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
