/*
 * Binds each fuel order to one row of a RecyclerView list. It fills the text fields, then picks
 * which of two status labels to show from the order status and whether the order has been rated.
 * Status 0 and 1 show a red text label and hide the pay time. Status 2 shows either a grey "rated"
 * label or a clickable rate button. The rate button opens the comment screen with the order,
 * merchant and shop ids, while a tap elsewhere on the row goes to the listener given at
 * construction, with the status and order number.
 */
package cn.gardarel.refuel.ui.order.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseAdapter;
import cn.gardarel.refuel.constant.CommonConstant;
import cn.gardarel.refuel.ui.gas.bean.CommentParam;
import cn.gardarel.refuel.ui.order.controller.CommentActivity;
import cn.gardarel.refuel.ui.order.model.OilOrderBean;

public class OilOrderAdapter extends BaseAdapter<OilOrderBean, OilOrderAdapter.ViewHolder> {

    /**
     * Set once by the constructor and called directly on every row tap, so it must not be null.
     */
    private OnOrderItemClickListener mOnOrderItemClickListener;

    public OilOrderAdapter(OnOrderItemClickListener onOrderItemClickListener) {
        mOnOrderItemClickListener = onOrderItemClickListener;
    }

    @Override
    protected void convert(ViewHolder holder, final OilOrderBean item, int position) {
        // Joins gun number, product name and litres, e.g. gun 3, product 92#, amount 30 gives "3号枪
        // 92#  30升".
        holder.tvOilOrderItemInfor.setText(item.getOilGunNo() + "号枪  " + item.getProductName() + "  " + item.getProductNumber() + "升");
        holder.tvOilOrderItemTime.setText(item.getPayTime());
        // The total is formatted by CommonConstant.getMoney and prefixed with the yuan sign.
        holder.tvOilOrderItemPrice.setText("¥" + CommonConstant.getMoney(item.getOrderAmountTotal()));
        holder.tvOilOrderItemStation.setText(item.getMerchantName());

        // Rows are recycled, so each handled case sets the visibility of both status labels and
        // the time itself instead of relying on layout defaults.
        switch (item.getOrderStatus()) {
            //支付状态不明
            case 0:
                holder.tvOtherStatus.setText("支付中");
                holder.tvOtherStatus.setTextColor(mContext.getResources().getColor(R.color.cE43129));
                holder.tvOtherStatus.setVisibility(View.VISIBLE);
                holder.tvOrderStatus.setVisibility(View.GONE);
                holder.tvOilOrderItemTime.setVisibility(View.GONE);
                break;
            //支付状态失败
            case 1:
                holder.tvOtherStatus.setText("支付失败");
                holder.tvOtherStatus.setTextColor(mContext.getResources().getColor(R.color.cE43129));
                holder.tvOtherStatus.setVisibility(View.VISIBLE);
                holder.tvOrderStatus.setVisibility(View.GONE);
                holder.tvOilOrderItemTime.setVisibility(View.GONE);
                break;
            //加油完成
            case 2:
                // A rated order shows plain grey text, while an unrated one shows the styled rate
                // button in its place; only that button carries the comment action.
                if (item.isHasEvaluate()) {
                    holder.tvOtherStatus.setText("已评价");
                    holder.tvOtherStatus.setTextColor(mContext.getResources().getColor(R.color.cADADAD));
                    holder.tvOtherStatus.setVisibility(View.VISIBLE);
                    holder.tvOrderStatus.setVisibility(View.GONE);
                    holder.tvOilOrderItemTime.setVisibility(View.VISIBLE);
                } else {
                    holder.tvOrderStatus.setText("立即评价");
                    holder.tvOrderStatus.setBackgroundResource(R.drawable.shape_order_status_bg);
                    holder.tvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.cFFFFFF));
                    holder.tvOtherStatus.setVisibility(View.GONE);
                    holder.tvOrderStatus.setVisibility(View.VISIBLE);
                    holder.tvOilOrderItemTime.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }

        // The listener is set again on every bind and re-checks the same condition at click time,
        // so a tap opens CommentActivity only for a finished, unrated order, passing order number,
        // merchant id and shop id.
        holder.tvOrderStatus.setOnClickListener(v -> {
            if (item.getOrderStatus() == 2 && !item.isHasEvaluate()) {
                CommentParam bean = new CommentParam(item.getOrderNo(), item.getMerchantId(), item.getShopId());
                CommentActivity.jump2Me(mContext, bean);
            }
        });

        // The row tap only reports status and order number; the listener decides where to go, and
        // OrderFragment opens details for 2 and the pay query for 0.
        holder.rlOilOrderItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnOrderItemClickListener.onOrderItemClick(item.getOrderStatus(), item.getOrderNo());
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.view_oil_order_item;
    }


    @Override
    public ViewHolder getHolder(View v,ViewGroup parent, int viewType) {
        return new ViewHolder(v);
    }

    /**
     * Finds every row view once per holder so that convert can reuse them on each bind without
     * lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvOilOrderItemInfor;
        private TextView tvOilOrderItemTime;
        private TextView tvOilOrderItemPrice;
        private TextView tvOilOrderItemStation;
        private TextView tvOrderStatus;
        private TextView tvOtherStatus;
        private RelativeLayout rlOilOrderItem;

        public ViewHolder(View itemView) {
            super(itemView);
            rlOilOrderItem = itemView.findViewById(R.id.rl_oil_order_item);
            tvOilOrderItemInfor = itemView.findViewById(R.id.tv_oil_order_infor);
            tvOilOrderItemTime = itemView.findViewById(R.id.tv_oil_order_item_time);
            tvOilOrderItemPrice = itemView.findViewById(R.id.tv_oil_order_item_price);
            tvOilOrderItemStation = itemView.findViewById(R.id.tv_oil_order_station);
            tvOrderStatus = itemView.findViewById(R.id.tv_status);
            tvOtherStatus = itemView.findViewById(R.id.tv_other_status);
        }
    }

    /**
     * Implemented by OrderFragment; orderStatus uses the same codes as convert: 0 paying, 1
     * failed, 2 finished.
     */
    public interface OnOrderItemClickListener {
        void onOrderItemClick(int orderStatus,String orderNo);
    }
}
