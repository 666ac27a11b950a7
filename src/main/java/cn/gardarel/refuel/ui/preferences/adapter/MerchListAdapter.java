/*
 * RecyclerView adapter that shows merchant cards and reports taps on them. setNewList replaces the
 * list and addData appends a page; both ignore null and refresh every row with
 * notifyDataSetChanged. Binding fills each row from its bean and shows the price row only when the
 * adapter's type equals the WASH dictionary id.
 */
package cn.gardarel.refuel.ui.preferences.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.ui.preferences.bean.DictionaryEnum;
import cn.gardarel.refuel.ui.preferences.bean.MerchListBean;
import cn.gardarel.refuel.utils.DoubleUtil;
import cn.gardarel.refuel.utils.GlideUtil.GlideImgManager;
import cn.gardarel.refuel.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：商家列表<p>
 */
public class MerchListAdapter extends RecyclerView.Adapter<MerchListAdapter.ViewHolder> {

    private Context mContext;
    private List<MerchListBean> merchListBeans;

    private OnItemClickListener mListener;
    /**
     * Category id fixed at construction; it is compared with the id of DictionaryEnum.WASH to
     * decide whether the price row is visible.
     */
    private int type;

    public MerchListAdapter(Context context, int type) {
        this.mContext = context;
        this.type = type;
        // Starts with an empty list so getItemCount works before any data arrives.
        this.merchListBeans = new ArrayList<>();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public void setNewList(List<MerchListBean> list) {
        if (list == null) {
            return;
        }
        // Keeps the caller's list object itself, not a copy, so a later addData appends into that
        // same list.
        this.merchListBeans = list;
        notifyDataSetChanged();
    }

    public void addData(List<MerchListBean> list) {
        if (list == null) {
            return;
        }
        if (merchListBeans == null) {
            this.merchListBeans = list;
        } else {
            merchListBeans.addAll(list);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return merchListBeans.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_merch_view, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MerchListBean merchListBean = merchListBeans.get(position);
        if (merchListBean == null) {
            return;
        }
        GlideImgManager.glideLoader(merchListBean.getHeaderPicture(), R.mipmap.icon_placeholder, R.mipmap.icon_placeholder, holder.roundImageView);

        holder.merchName.setText(merchListBean.getMerchantsName());
        holder.tvOriginalPrice.setText(merchListBean.getListingPrice());
        // setFlags replaces all paint flags with strike-through alone, which clears anti-aliasing,
        // so the next line turns it back on.
        holder.tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tvOriginalPrice.getPaint().setAntiAlias(true);
        // Shows the three scores separated by four spaces; for example, scores 4.5, 4.8 and 5 read
        // 质量4.5    服务4.8    环境5.
        holder.tvEvaluate.setText("质量" + merchListBean.getQualityScore() + "    服务" + merchListBean.getServiceRating() + "    环境" + merchListBean.getEnvironmentScore());
        holder.tvNowPrice.setText(merchListBean.getSalePrice());
        holder.tvAddress.setText(merchListBean.getMerchantsAddress());
        // The raw distance goes to DoubleUtil.divide with divisor "1000" and 1 as the last
        // argument, and the result gets a km suffix.
        holder.tvDistance.setText(DoubleUtil.divide(merchListBean.getJuli(), "1000", 1) + "km");

        // Both branches set the visibility because holders are recycled; setting it in only one
        // branch would leave a row showing the state of the item it last held.
        if (type == DictionaryEnum.WASH.getDictionaryId()) {

            holder.llPrice.setVisibility(View.VISIBLE);
        } else {
            holder.llPrice.setVisibility(View.GONE);
        }

        // A new listener is set on every bind so a recycled row reports the bean it now shows.
        // mListener is read at tap time, so a listener set after binding still works.
        holder.llItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener == null) {return;}
                mListener.onItemClick(merchListBean);
            }
        });
    }

    /**
     * Looks up the row's child views once per inflated row so that binding does not search the
     * view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llItemLayout;
        private LinearLayout llPrice;
        private RoundImageView roundImageView;
        private TextView merchName;
        private TextView tvOriginalPrice;
        private TextView tvEvaluate;
        private TextView tvNowPrice;
        private TextView tvAddress;
        private TextView tvDistance;

        public ViewHolder(View itemView) {
            super(itemView);
            llItemLayout = itemView.findViewById(R.id.ll_item_layout);
            llPrice = itemView.findViewById(R.id.ll_price);
            roundImageView = itemView.findViewById(R.id.iv_pic);
            merchName = itemView.findViewById(R.id.tv_merch_name);
            tvEvaluate = itemView.findViewById(R.id.tv_evaluate);
            tvNowPrice = itemView.findViewById(R.id.tv_now_price);
            tvOriginalPrice = itemView.findViewById(R.id.tv_original_price);
            tvAddress = itemView.findViewById(R.id.tv_address);
            tvDistance = itemView.findViewById(R.id.tv_distance);
        }
    }

    /**
     * Receives the MerchListBean of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(MerchListBean merchListBean);
    }

}
