/*
 * Shows the stations a user can switch to, one row each with name, address and an optional
 * distance, and passes taps back to a listener. The adapter keeps a single list. setData replaces
 * it and addData appends to it, and both trigger a full rebind. Each bind attaches new click
 * handlers that capture that row's station. The listener field is read only when a tap happens, so
 * it can be set before or after the rows are bound.
 */
package cn.gardarel.refuel.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.ui.home.model.SwitchStationBean;

import java.util.ArrayList;
import java.util.List;

public class ChooseStationAdapter extends RecyclerView.Adapter<ChooseStationAdapter.StationArticleViewHolder> {


    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Holds the list that setData received, not a copy, so a later addData appends into the
     * caller's list as well.
     */
    private List<SwitchStationBean.ListBean> list;

    private OnItemClickChooseStationListener listener;

    public void setListener(OnItemClickChooseStationListener listener) {
        this.listener = listener;
    }

    /**
     * 设置初始数据
     */
    public void setData(List<SwitchStationBean.ListBean> b) {
        // A null list is ignored and the rows already shown stay in place.
        if (b == null) {
            return;
        }
        list = b;
        notifyDataSetChanged();
    }

    /**
     * 设置增加的数据
     */
    public void addData(List<SwitchStationBean.ListBean> moreBeans) {
        if (moreBeans == null) {
            return;
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        // New rows go after the existing ones, so 10 rows plus 5 new ones gives 15. The whole list
        // is then rebound rather than only the added range.
        list.addAll(moreBeans);
        notifyDataSetChanged();
    }

    public ChooseStationAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
        list = new ArrayList<>();
    }

    @Override
    public StationArticleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row use the parent's layout params
        // while RecyclerView does the attaching itself.
        StationArticleViewHolder holder = new StationArticleViewHolder(inflater.inflate(R.layout.item_choose_station, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(StationArticleViewHolder holder, int position) {
        if (list == null) {
            return;
        }
        int itemPosition = position;
        // The position indexes the list directly, and getItemCount keeps it inside the list's
        // size.
        final SwitchStationBean.ListBean bean = list.get(itemPosition);
        holder.tvStationName.setText(bean.getStationName());
        holder.tvStationAddress.setText(bean.getAddress());

        // The distance view is only written when there is a value. A row with no distance
        // has its text cleared.
        if (bean.getDistance() != null && !"".equals(bean.getDistance())) {
            // The stored distance string gets a unit suffix, so "3.2" is shown as "3.2km".
            holder.tvStationDistance.setText(bean.getDistance() + "km");
        } else {
            holder.tvStationDistance.setText("");
        }

        // A tap on the whole row reports a selection, and the navigation area below reports
        // separately. If no listener is set, both taps do nothing.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.ChooseStationItemClick(bean);
                }
            }
        });

        holder.llNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.GasDavigation(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * Looks up the row's views once per inflated row, so each rebind only sets text and handlers.
     */
    class StationArticleViewHolder extends RecyclerView.ViewHolder {
        TextView tvStationName;
        TextView tvStationAddress;
        TextView tvStationDistance;
        TextView tvNavigation;
        LinearLayout llNavigation;
        LinearLayout llItem;

        public StationArticleViewHolder(View itemView) {
            super(itemView);
            llNavigation = itemView.findViewById(R.id.ll_navigation);
            tvStationName = itemView.findViewById(R.id.tv_oil_type_name);
            tvStationAddress = itemView.findViewById(R.id.tv_oil_station_address);
            tvNavigation = itemView.findViewById(R.id.tv_navigation);

            tvStationDistance = itemView.findViewById(R.id.tv_oil_station_distance);
            llItem = itemView.findViewById(R.id.ll_item);
        }
    }

    /**
     * Both callbacks receive the station bound to the tapped row. GasDavigation comes from the
     * navigation area and ChooseStationItemClick comes from the rest of the row.
     */
    public interface OnItemClickChooseStationListener {

        void GasDavigation(SwitchStationBean.ListBean stationbean);

        void ChooseStationItemClick(SwitchStationBean.ListBean stationbean);
    }
}
