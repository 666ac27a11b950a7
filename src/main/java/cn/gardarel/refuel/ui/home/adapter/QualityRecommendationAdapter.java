/*
 * Renders recommended mall products as rows. Each row shows a sale price, a points cost or both,
 * along with a name and an image taken from the product's coupons. updateData swaps in the product
 * list together with a mallType that all rows share. That mallType is handed back unchanged with
 * each tapped product. Each bind first resets the image to a drawable chosen by presentType, then
 * starts the coupon image load.
 */
package cn.gardarel.refuel.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.model.MallProductBean;
import cn.gardarel.refuel.model.ProductCouponBean;
import cn.gardarel.refuel.utils.GlideUtil.GlideImgManager;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 精品推荐适配器
 */
public class QualityRecommendationAdapter extends RecyclerView.Adapter<QualityRecommendationAdapter.ViewHolder> {

    /**
     * Starts empty. updateData replaces it with the caller's list, which must not be null because
     * getItemCount reads it directly.
     */
    private List<MallProductBean> mQualityRecommendationBeanList = new ArrayList<>();

    private OnClickItemListener mOnClickItemListener;

    /**
     * One value for the whole list, set together with the data and sent with every click.
     */
    private int mallType;

    public void setOnClickItemListener(OnClickItemListener onClickItemListener){
        this.mOnClickItemListener = onClickItemListener;
    }

    public void updateData(List<MallProductBean> qualityRecommendationBeanList, int mallType){

        this.mQualityRecommendationBeanList = qualityRecommendationBeanList;
        this.mallType = mallType;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mQualityRecommendationBeanList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_quality_recommendation_item, parent,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MallProductBean qualityRecommendationBean = mQualityRecommendationBeanList.get(position);

        // The price and the RMB sign appear only for a positive sale price. Otherwise both are
        // hidden and the price text is cleared.
        if(qualityRecommendationBean.getSalePrice() > 0){
            holder.tvRmb.setVisibility(View.VISIBLE);
            holder.tvQualityRecommendationScore.setVisibility(View.VISIBLE);
            holder.tvQualityRecommendationScore.setText(qualityRecommendationBean.getSalePrice()+"");
        }else {
            holder.tvRmb.setVisibility(View.GONE);
            holder.tvQualityRecommendationScore.setText("");
            holder.tvQualityRecommendationScore.setVisibility(View.GONE);
        }

        // Points text appears only for a positive giveCondition, with a leading + when a price is
        // also shown. For example, salePrice 20 and giveCondition 100 give 20 and +100积分, while
        // salePrice 0 with the same points gives just 100积分.
        if(qualityRecommendationBean.getGiveCondition() > 0){
            holder.tvQualityRecommendationScore2.setVisibility(View.VISIBLE);
            if(qualityRecommendationBean.getSalePrice() > 0){
                holder.tvQualityRecommendationScore2.setText("+"+ qualityRecommendationBean.getGiveCondition()+"积分");
            }else {
                holder.tvQualityRecommendationScore2.setText(qualityRecommendationBean.getGiveCondition()+"积分");
            }

        }else {
            holder.tvQualityRecommendationScore2.setText("");
            holder.tvQualityRecommendationScore2.setVisibility(View.GONE);
        }

        holder.tvQualityRecommendationName.setText(qualityRecommendationBean.getActivityName());
        List<ProductCouponBean> couponDTOList = qualityRecommendationBean.getCouponDTOList();

        // The image comes from the first coupon only. With no coupons, or a null first coupon, the
        // row shows its placeholder instead of the picture from the row it last showed.
        Glide.with(holder.ivQualityRecommendationPic).clear(holder.ivQualityRecommendationPic);
        // presentType 1 picks the coupon drawable; every other value picks the entity drawable.
        holder.ivQualityRecommendationPic.setImageResource(qualityRecommendationBean.getPresentType() == 1 ? R.mipmap.mall_circle_coupon_sall_image : R.mipmap.mall_circle_entity_small_image);
        if ( couponDTOList != null && couponDTOList.size()>0) {
            ProductCouponBean couponDTOListBean = couponDTOList.get(0);

            if (couponDTOListBean != null) {

                // The coupon's image path is appended to a fixed base address. The drawable
                // matching presentType serves as both the placeholder and the error image, and 5
                // is passed as the rounding argument.
                if (qualityRecommendationBean.getPresentType() == 1) {
                    GlideImgManager.loadRoundImage("https://gateway.refuel-app.example/su-oil-app/" + couponDTOListBean.getImgUrl(), R.mipmap.mall_circle_coupon_sall_image , R.mipmap.mall_circle_coupon_sall_image, 5, holder.ivQualityRecommendationPic);

                } else {
                    GlideImgManager.loadRoundImage("https://gateway.refuel-app.example/su-oil-app/" + couponDTOListBean.getImgUrl(), R.mipmap.mall_circle_entity_small_image , R.mipmap.mall_circle_entity_small_image, 5, holder.ivQualityRecommendationPic);

                }
            }

        }

        // The handler is reattached on each bind so it carries this row's product. The listener is
        // checked at tap time, so a tap before one is set does nothing.
        holder.llQualityRecommendationItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnClickItemListener == null){
                    return;
                }
                mOnClickItemListener.onClickItem(qualityRecommendationBean,mallType);
            }
        });
    }
    /**
     * The fields are private, but the enclosing adapter can still reach them because this is an
     * inner class.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        /**
         * 单个item布局
         */
        private LinearLayout llQualityRecommendationItem;

        /**
         * 精品推荐图
         */
        private ImageView ivQualityRecommendationPic;

        /**
         * 精品推荐名称
         */
        private TextView tvQualityRecommendationName;

        /**
         * 精品推荐售价
         */
        private TextView tvQualityRecommendationScore;
        /**
         * 精品推荐积分
         */
        private TextView tvQualityRecommendationScore2;
        /**
         * 人民币符号
         */
        private TextView tvRmb;

        public ViewHolder(View itemView) {
            super(itemView);
            llQualityRecommendationItem = itemView.findViewById(R.id.ll_quality_recommendation_item);
            ivQualityRecommendationPic = itemView.findViewById(R.id.iv_quality_recommendation_pic);
            tvQualityRecommendationName = itemView.findViewById(R.id.tv_quality_recommendation_name);
            tvQualityRecommendationScore = itemView.findViewById(R.id.tv_quality_recommendation_score);

            tvQualityRecommendationScore2 = itemView.findViewById(R.id.tv_quality_recommendation_score2);
            tvRmb = itemView.findViewById(R.id.tv_rmb);
        }
    }

    /**
     * Receives the tapped product and the adapter's current mallType.
     */
    public interface OnClickItemListener{
        void onClickItem(MallProductBean qualityRecommendationBean, int mallType);
    }
}
