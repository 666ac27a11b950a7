/*
 * Lists station articles, each with a cover image, title, station name and converted creation
 * time. The whole list can be replaced, or further pages appended. updateData and addData feed the
 * same list, and each change rebinds every row through notifyDataSetChanged. A tap sends the
 * tapped StationSeek to the StationArticleClickListener set at that moment.
 */
package cn.gardarel.refuel.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.ui.home.model.StationSeek;
import cn.gardarel.refuel.utils.GlideUtil.GlideImgManager;
import cn.gardarel.refuel.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class StationArticleListAdapter extends RecyclerView.Adapter<StationArticleListAdapter.StationArticleViewHolder>{

    /**
     * The constructor sets this to an empty list. After updateData it is the caller's list itself,
     * so a later addData appends into that same list.
     */
    private List<StationSeek> mBeanList;
    private LayoutInflater inflater;
    private StationArticleClickListener listener;
    private Context mContext;

    /**
     * Null is ignored and the current rows stay; an empty list clears the display.
     */
    public void updateData(List<StationSeek> messageBeanList) {
        if (messageBeanList == null) {
            return;
        }
        mBeanList = messageBeanList;
        notifyDataSetChanged();
    }

    /**
     * Appends a further batch after the existing items. Null is ignored, and the list is created
     * first if it is absent.
     */
    public void addData(List<StationSeek> messageBeanList) {
        if (messageBeanList == null) {
            return;
        }
        if (mBeanList == null) {
            mBeanList = new ArrayList<>();
        }
        mBeanList.addAll(messageBeanList);
        notifyDataSetChanged();
    }
    /**
     * The inflater used for every row and the stored Context both come from the given context.
     */
    public StationArticleListAdapter(Context context) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
        this.mBeanList = new ArrayList<>();
    }

    @Override
    public StationArticleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        StationArticleViewHolder holder = new StationArticleViewHolder(inflater.inflate(R.layout.item_layout_home_oil_station_seek, parent,false));
        return holder;
    }

    @Override
    public void onBindViewHolder(StationArticleViewHolder holder, int position) {
        if(mBeanList == null){
            return;
        }
        final StationSeek bean = mBeanList.get(position);

        // The cover loads through GlideImgManager, with ic_rectangle_default as both the
        // placeholder and the error image.
        GlideImgManager.glideImageLoader(bean.getCoverPic(), R.mipmap.ic_rectangle_default, R.mipmap.ic_rectangle_default, holder.iv_home_oil_station_big_pic_pro);

        holder.tv_home_oil_station_detail.setText(bean.getTitle());

        holder.tv_home_oil_station_name.setText(bean.getStationName());

        // createDate is shown through TimeUtils.timeConversion rather than a fixed date format.
        holder.tv_home_oil_station_time_pro.setText(TimeUtils.timeConversion(bean.getCreateDate()));

        // A fresh handler on each bind keeps the captured bean matched to this row. The listener
        // is checked at tap time, so taps before one is set do nothing.
        holder.ll_oil_station_seek_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.StationArticleItemClick(bean);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mBeanList != null ? mBeanList.size() : 0;
    }

    public void setStationArticleClickListener(StationArticleClickListener stationArticleClickListener){
        this.listener = stationArticleClickListener;
    }
    public interface StationArticleClickListener{
        void StationArticleItemClick(StationSeek bean);
    }
    class StationArticleViewHolder extends RecyclerView.ViewHolder{

        LinearLayout ll_oil_station_seek_item;
        ImageView iv_home_oil_station_big_pic_pro;
        TextView tv_home_oil_station_detail,tv_home_oil_station_name,tv_home_oil_station_time_pro;
        
        public StationArticleViewHolder(View itemView) {
            super(itemView);
            ll_oil_station_seek_item = itemView.findViewById(R.id.ll_oil_station_seek_item);
            iv_home_oil_station_big_pic_pro = itemView.findViewById(R.id.iv_home_oil_station_big_pic_pro);
            tv_home_oil_station_detail = itemView.findViewById(R.id.tv_home_oil_station_detail);
            tv_home_oil_station_name = itemView.findViewById(R.id.tv_home_oil_station_name);
            tv_home_oil_station_time_pro = itemView.findViewById(R.id.tv_home_oil_station_time_pro);
        }
    }
}
