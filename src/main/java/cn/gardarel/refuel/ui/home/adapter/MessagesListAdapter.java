/*
 * Shows a mixed list of account notices in one row layout. A numeric type code from 1 to 6 selects
 * the icon, heading, label and value texts, and whether the third line, the divider and the more
 * link are visible. Because rows are recycled, each type case rewrites nearly every field; a type
 * outside 1 to 6 leaves the row as it was last bound. The more link opens a screen chosen by the
 * same type code: order details for consumption and recharge, and an in-app web page for activity,
 * coupon and activity-share notices. setNewData replaces the list, addData grows it and clearData
 * empties it.
 */
package cn.gardarel.refuel.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.ui.home.controller.WebviewActivity;
import cn.gardarel.refuel.ui.home.model.OilPriceBean;
import cn.gardarel.refuel.ui.my.model.MessageListBean;
import cn.gardarel.refuel.ui.order.controller.RefuelOrderDetailActivity;
import cn.gardarel.refuel.ui.recharge.controller.RechargeOrderDetailActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MessagesListAdapter extends RecyclerView.Adapter<MessagesListAdapter.ViewHolder> {

    /**
     * Starts empty so getItemCount works before any data arrives; setNewData and addData may later
     * swap or grow it.
     */
    private List<MessageListBean.ResultBean> mList = new ArrayList<>();
    private ItemClickListener itemClickListener;
    /**
     * Used to start the detail screens from the click handler; inflation uses the parent's context
     * instead.
     */
    private Context mContext;
    public MessagesListAdapter(Context mContext){
        this.mContext=mContext;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Keeps the caller's list rather than a copy, so later addData and clearData change that list
     * too.
     */
    public void setNewData(List<MessageListBean.ResultBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_list, parent, false);
        ViewHolder holder;
        holder = new ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final MessageListBean.ResultBean resultBean = mList.get(position);
        holder.tv_message_time.setText(resultBean.getCreateTime());
        // The listener is set on every bind so it always captures the current resultBean, not an
        // item from before recycling. Type 5 has no case here; its link is hidden below.
        holder.tv_notice_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (resultBean.getType()){
                    case 1://消费
                        // Consumption and recharge both pass the order id from showContent, each
                        // to its own detail screen.
                        RefuelOrderDetailActivity.openActivity(mContext,resultBean.getShowContent().getOrderId());
                        break;
                    case 2://充值
                        RechargeOrderDetailActivity.openActivity(mContext,resultBean.getShowContent().getOrderId());
                        break;
                    case 3://活动
                        // For activity notices the orderId field supplies the activityId query
                        // value of the web page.
                        WebviewActivity.jump2Me(mContext,"https://gateway.fuelapp.example/h5/pages/activeDetail.html?activityId="+resultBean.getShowContent().getOrderId());
                        break;
                    case 4://优惠券
                        // The coupon page is keyed by the message's uid, not by anything in
                        // showContent.
                        WebviewActivity.jump2Me(mContext,"https://gateway.fuelapp.example/h5/pages/couponList.html?userUid="+resultBean.getUid());
                        break;
                    case 6://活动分享
                        // Activity-share pages need both the activity id and the user uid. Type 3
                        // and type 6 rows look alike but open different pages.
                        WebviewActivity.jump2Me(mContext,"https://gateway.fuelapp.example/h5/pages/activeShare.html?activityId="+resultBean.getShowContent().getOrderId()+"&userUid="+resultBean.getUid());
                        break;
                }
            }
        });
        switch (resultBean.getType()){
            case 1://消费
                holder.iv_notice.setBackgroundResource(R.drawable.icon_notice_consume);
                holder.tv_notice_more.setText("查看详情 >");
                holder.tv_message_type.setText("消费通知");
                holder.tv_message_title01.setText("消费金额：");
                // The amount is converted by string concatenation, so it appears with no fixed
                // number of decimal places.
                holder.tv_message_value01.setText(resultBean.getShowContent().getConsumerAmt()+"");
                holder.tv_message_title02.setText("消费站点：");
                holder.tv_message_value02.setText(resultBean.getShowContent().getConsumerStation());
                holder.tv_message_title03.setText("支付方式：");
                holder.tv_message_value03.setText(resultBean.getShowContent().getPayMethod());
                // Only consumption shows the third line, which holds the pay method; the other
                // types hide its container.
                holder.rl_message_title03.setVisibility(View.VISIBLE);
                holder.tv_message_title01_inner.setText("");
                holder.tv_message_value01_inner.setText("");
                holder.tv_notice_more.setVisibility(View.VISIBLE);
                holder.view_item_message_line.setVisibility(View.VISIBLE);

                break;
            case 2://充值
                holder.iv_notice.setBackgroundResource(R.drawable.icon_notice_charge);
                holder.tv_notice_more.setText("查看详情 >");
                holder.tv_message_type.setText("充值通知");
                holder.tv_message_title01.setText("充值金额：");
                holder.tv_message_value01.setText(resultBean.getShowContent().getRechargeAmt()+"");
                holder.tv_message_title02.setText("支付方式：");
                holder.tv_message_value02.setText(resultBean.getShowContent().getPayMethod());
                // Recharge reuses the inner title/value pair for the bonus amount; the other types
                // clear it.
                holder.tv_message_title01_inner.setText("赠送金额：");
                holder.tv_message_value01_inner.setText(resultBean.getShowContent().getGiveAmt()+"");
                holder.rl_message_title03.setVisibility(View.GONE);
                holder.tv_notice_more.setVisibility(View.VISIBLE);
                holder.view_item_message_line.setVisibility(View.VISIBLE);

                break;
            case 3://活动
                holder.iv_notice.setBackgroundResource(R.drawable.icon_notice_active);
                holder.tv_notice_more.setText("查看详情 >");
                holder.tv_message_type.setText("活动通知");
                holder.tv_message_title01.setText("活动名称：");
                holder.tv_message_value01.setText(resultBean.getShowContent().getActiveName());
                holder.tv_message_title02.setText("活动时间：");
                holder.tv_message_value02.setText(resultBean.getShowContent().getActiveTime());
                holder.tv_message_title03.setText("");
                holder.tv_message_value03.setText("");
                holder.tv_message_title01_inner.setText("");
                holder.tv_message_value01_inner.setText("");
                holder.rl_message_title03.setVisibility(View.GONE);
                holder.tv_notice_more.setVisibility(View.VISIBLE);
                holder.view_item_message_line.setVisibility(View.VISIBLE);
                break;
            case 4://优惠券
                holder.iv_notice.setBackgroundResource(R.drawable.icon_notice_quan);
                holder.tv_notice_more.setText("点击查看 >");
                holder.tv_message_type.setText("优惠券通知");
                // A count of exactly "1" drops the multiplier. Otherwise the count is appended
                // right after the name: e.g. name A and count 3 give 优惠券 Ax3已发送到您的账户.
                if ("1".equals(resultBean.getShowContent().getCouponNum())){
                    holder.tv_message_title01.setText("优惠券 "+resultBean.getShowContent().getCouponName()+"已发送到您的账户");
                }else{
                    holder.tv_message_title01.setText("优惠券 "+resultBean.getShowContent().getCouponName()+"x"+resultBean.getShowContent().getCouponNum()+"已发送到您的账户");
                }
                holder.tv_message_value01.setText("");
                // Coupon rows put whole sentences into the title views and blank the value views.
                holder.tv_message_title02.setText("来源 "+resultBean.getShowContent().getCouponSource());
                holder.tv_message_value02.setText("");
                holder.tv_message_title03.setText("");
                holder.tv_message_value03.setText("");
                holder.tv_message_title01_inner.setText("");
                holder.tv_message_value01_inner.setText("");
                holder.rl_message_title03.setVisibility(View.GONE);
                holder.tv_notice_more.setVisibility(View.VISIBLE);
                holder.view_item_message_line.setVisibility(View.VISIBLE);
                break;
            case 5://系统
                holder.iv_notice.setBackgroundResource(R.drawable.icon_notice_sever);
                // System notices show only the text from getSystemText, and they hide both the
                // more link and the divider line.
                holder.tv_notice_more.setVisibility(View.GONE);
                holder.tv_message_type.setText("系统通知");
                holder.tv_message_title01.setText(resultBean.getShowContent().getSystemText());
                holder.tv_message_value01.setText("");
                holder.tv_message_title02.setText("");
                holder.tv_message_value02.setText("");
                holder.tv_message_title03.setText("");
                holder.tv_message_value03.setText("");
                holder.tv_message_title01_inner.setText("");
                holder.tv_message_value01_inner.setText("");
                holder.rl_message_title03.setVisibility(View.GONE);
                holder.tv_notice_more.setVisibility(View.GONE);
                holder.view_item_message_line.setVisibility(View.GONE);

                break;
            case 6://活动分享
                // Activity-share rows render exactly like type 3; only the click target differs.
                holder.iv_notice.setBackgroundResource(R.drawable.icon_notice_active);
                holder.tv_notice_more.setText("查看详情 >");
                holder.tv_message_type.setText("活动通知");
                holder.tv_message_title01.setText("活动名称：");
                holder.tv_message_value01.setText(resultBean.getShowContent().getActiveName());
                holder.tv_message_title02.setText("活动时间：");
                holder.tv_message_value02.setText(resultBean.getShowContent().getActiveTime());
                holder.tv_message_title03.setText("");
                holder.tv_message_value03.setText("");
                holder.tv_message_title01_inner.setText("");
                holder.tv_message_value01_inner.setText("");
                holder.rl_message_title03.setVisibility(View.GONE);
                holder.tv_notice_more.setVisibility(View.VISIBLE);
                holder.view_item_message_line.setVisibility(View.VISIBLE);
                break;
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holds every view the shared layout has, looked up once per row so binding only sets values.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_message_type;
        TextView tv_message_time;
        TextView tv_message_title01;
        TextView tv_message_title02;
        TextView tv_message_title03;
        TextView tv_message_value01;
        TextView tv_message_value02;
        TextView tv_message_value03;
        TextView tv_message_title01_inner;
        TextView tv_message_value01_inner;
        RelativeLayout rl_message_title03;
        View view_item_message_line;
        TextView tv_notice_more;
        ImageView iv_notice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_message_type=itemView.findViewById(R.id.tv_message_type);
            tv_message_time=itemView.findViewById(R.id.tv_message_time);
            tv_message_title01=itemView.findViewById(R.id.tv_message_title01);
            tv_message_title02=itemView.findViewById(R.id.tv_message_title02);
            tv_message_title03=itemView.findViewById(R.id.tv_message_title03);
            tv_message_value01=itemView.findViewById(R.id.tv_message_value01);
            tv_message_value02=itemView.findViewById(R.id.tv_message_value02);
            tv_message_value03=itemView.findViewById(R.id.tv_message_value03);
            tv_message_title01_inner=itemView.findViewById(R.id.tv_message_title01_inner);
            tv_message_value01_inner=itemView.findViewById(R.id.tv_message_value01_inner);

            rl_message_title03=itemView.findViewById(R.id.rl_message_title03);
            view_item_message_line=itemView.findViewById(R.id.view_item_message_line);
            tv_notice_more=itemView.findViewById(R.id.tv_notice_more);
            iv_notice=itemView.findViewById(R.id.iv_notice);
        }
    }

    public interface ItemClickListener {
        void onItemClick(OilPriceBean bean);
    }

    //添加更多数据
    public void addData(List<MessageListBean.ResultBean> messageBeanList) {
        if (messageBeanList == null) {
            return;
        }
        if (mList == null) {
            mList = new ArrayList<>();
        }
        // Appending to an empty list triggers a full refresh; otherwise only the new range is
        // announced. E.g. 10 existing and 5 new items give notifyItemRangeInserted(10, 5).
        int startPosition = mList.size();
        mList.addAll(messageBeanList);
        if (startPosition <= 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(startPosition, mList.size() - startPosition);
        }
    }

    //清空数据
    public void clearData() {
        // Empties the held list in place; if the list came from setNewData, this is the caller's
        // list.
        mList.clear();
    }

    /**
     * Formats with exactly two decimals and at least one integer digit, e.g. 12.5 gives 12.50 and
     * 0.3 gives 0.30.
     */
    private String getPriceValue(double raw) {
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(raw);
    }
}
