/*
 * Shows new-customer coupons as RecyclerView rows. Each row is inflated from
 * layout_new_customer_coupon_item and filled by onBindViewHolder from the list most recently given
 * to updateData. The constructor starts with an empty list, so the adapter reports zero rows until
 * data arrives. Each bound row shows its amount and rule text by coupon type, then its validity
 * dates. A tap passes that row's bean to whatever OnItemClickListener is set at the moment of the
 * tap.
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
import cn.gardarel.refuel.model.NewCustomerCouponBean;
import cn.gardarel.refuel.utils.BigDecimalUtils;
import cn.gardarel.refuel.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class NewCustomerCouponAdapter extends RecyclerView.Adapter<NewCustomerCouponAdapter.ViewHolder> {

    /**
     * Holds the caller's list itself, not a copy. It is never null, because the constructor sets
     * it and updateData ignores null.
     */
    private List<NewCustomerCouponBean> mNewCustomerCouponBeanList;

    private LayoutInflater mLayoutInflater;

    private Context mContext;

    /**
     * Read when a tap happens, not when the row is bound, so setting or replacing it later also
     * affects rows already on screen.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.mOnItemClickListener = clickListener;
    }

    public NewCustomerCouponAdapter(Context context) {
        this.mContext = context;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mNewCustomerCouponBeanList = new ArrayList<>();
    }

    /**
     * A null list is ignored and the current rows stay. Any other list, an empty one included,
     * replaces the data and every row is rebound.
     */
    public void updateData(List<NewCustomerCouponBean> couponBeanList) {
        if (couponBeanList == null) {
            return;
        }
        mNewCustomerCouponBeanList = couponBeanList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mNewCustomerCouponBeanList != null ? mNewCustomerCouponBeanList.size() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.layout_new_customer_coupon_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final NewCustomerCouponBean couponBean = mNewCustomerCouponBeanList.get(position);
        // A null entry leaves the recycled holder showing its previous content, and the holder
        // gets no new click handler.
        if (couponBean == null) {
            return;
        }

        holder.tvNewCustomerCouponItemTitle.setText(couponBean.activityTitle);

        // useType 1 labels the row 立即领取 (claim now); every other value shows 去加油 (go refuel).
        holder.couponStatus.setText(couponBean.useType == 1 ? "立即领取" : "去加油");

        //优惠券类型：1代金券；2折扣券；3满减券
        if(couponBean.type == 1){
            holder.tvNewCustomerCouponItemDollarSign.setVisibility(View.VISIBLE);
            holder.tvNewCustomerCouponItemDiscount.setVisibility(View.GONE);
           // The amount is the stored discount divided by 100.0 at two decimals. The rule text
           // below uses div without a scale argument.
           holder.tvNewCustomerCouponItemPrice.setText(String.valueOf(BigDecimalUtils.divDouble(couponBean.discount,100.0,2)));

           holder.tvNewCustomerCouponItemRule.setText("满"+BigDecimalUtils.div(couponBean.limitPrice,100.0)+"元可用");
        }else if(couponBean.type == 2){
            holder.tvNewCustomerCouponItemDollarSign.setVisibility(View.GONE);
            holder.tvNewCustomerCouponItemDiscount.setVisibility(View.VISIBLE);
            holder.tvNewCustomerCouponItemPrice.setText(String.valueOf(BigDecimalUtils.mulDouble(couponBean.discount,10.0,1)));

            holder.tvNewCustomerCouponItemRule.setText("最高优惠"+BigDecimalUtils.div(couponBean.limitPrice,100.0)+"元");
        }else if(couponBean.type == 3){
            holder.tvNewCustomerCouponItemDollarSign.setVisibility(View.VISIBLE);
            holder.tvNewCustomerCouponItemDiscount.setVisibility(View.GONE);
            holder.tvNewCustomerCouponItemPrice.setText(String.valueOf(BigDecimalUtils.divDouble(couponBean.discount,100.0,2)));

            holder.tvNewCustomerCouponItemRule.setText("立减"+BigDecimalUtils.div(couponBean.discount,100.0)+"元");
        }



        // The validity range is the two formatted dates joined by a hyphen.
        holder.tvNewCustomerCouponItemDate.setText(TimeUtils.getFormatDate(couponBean.startDate)+"-"+TimeUtils.getFormatDate(couponBean.endDate));

        // A new handler is attached on every bind, so the captured couponBean always matches the
        // row's current position.
        holder.llNewCustomerCouponItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener == null) {
                    return;
                }
                mOnItemClickListener.onItemClick(couponBean);
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(NewCustomerCouponBean couponBean);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout llNewCustomerCouponItemLayout;

        TextView tvNewCustomerCouponItemDollarSign;

        TextView tvNewCustomerCouponItemPrice;

        TextView tvNewCustomerCouponItemDiscount;

        TextView tvNewCustomerCouponItemTitle;

        TextView tvNewCustomerCouponItemRule;

        TextView tvNewCustomerCouponItemDate;

        TextView couponStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            llNewCustomerCouponItemLayout = itemView.findViewById(R.id.ll_new_customer_coupon_item_layout);
            tvNewCustomerCouponItemDollarSign = itemView.findViewById(R.id.tv_new_customer_coupon_item_dollar_sign);
            tvNewCustomerCouponItemPrice = itemView.findViewById(R.id.tv_new_customer_coupon_item_price);
            tvNewCustomerCouponItemDiscount = itemView.findViewById(R.id.tv_new_customer_coupon_item_discount);

            tvNewCustomerCouponItemTitle = itemView.findViewById(R.id.tv_new_customer_coupon_item_title);
            tvNewCustomerCouponItemRule = itemView.findViewById(R.id.tv_new_customer_coupon_item_rule);

            tvNewCustomerCouponItemDate = itemView.findViewById(R.id.tv_new_customer_coupon_item_date);
            couponStatus = itemView.findViewById(R.id.tv_new_customer_coupon_item_status);

        }
    }
}
