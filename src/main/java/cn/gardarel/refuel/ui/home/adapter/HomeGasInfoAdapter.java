/*
 * Fills a grid with a station's fuel products, each cell showing the product type name and its
 * price per litre. It uses the list-adapter recycling pattern: a new cell stores its view holder
 * in the view tag, and a recycled cell reads the holder back from that tag.
 */
package cn.gardarel.refuel.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.model.GetStationByRangeBean;
import cn.gardarel.refuel.view.NoScrollGridView;

import java.util.List;

/**
 * 油站加油信息
 */
public class HomeGasInfoAdapter extends BaseAdapter {

    /**
     * Uses the caller's list as given. A null list shows an empty grid because getCount then
     * returns 0.
     */
    private List<GetStationByRangeBean.WalkerProductVOListBean> mList;
    private Context mContext;
    private NoScrollGridView gv;

    public HomeGasInfoAdapter(NoScrollGridView gv, Context context, List<GetStationByRangeBean.WalkerProductVOListBean> list) {
        this.gv = gv;
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public GetStationByRangeBean.WalkerProductVOListBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HomeGasInfoAdapter.ViewHolder viewHolder = null;
        // A cell is inflated and its holder created only when no recycled view is offered. Setting
        // the tag here is what lets the else branch read the holder back later.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_home_gas_info_item, null);

            viewHolder = new ViewHolder();
            viewHolder.oilName = convertView.findViewById(R.id.home_gas_info_item_oil_name);
            viewHolder.oilPrice = convertView.findViewById(R.id.home_gas_info_item_oil_price);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HomeGasInfoAdapter.ViewHolder) convertView.getTag();
        }

        viewHolder.oilName.setText(mList.get(position).getProductTypeName());
        // The price is printed as stored, followed by the per-litre unit, so a price of 7.5 shows
        // as "7.5元/升".
        viewHolder.oilPrice.setText(mList.get(position).getPrice() + "元/升");
        return convertView;
    }

    /**
     * Caches the two text views of one cell so rebinding skips the view lookups.
     */
    private final class ViewHolder {
        TextView oilName;
        TextView oilPrice;
    }
}
