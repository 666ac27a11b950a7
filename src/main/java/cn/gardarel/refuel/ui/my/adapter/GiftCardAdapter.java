package cn.gardarel.refuel.ui.my.adapter;

import android.animation.ObjectAnimator;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseAdapter;
import cn.gardarel.refuel.model.GiftCardBean;
import cn.gardarel.refuel.utils.DoubleUtil;

public class GiftCardAdapter extends BaseAdapter<GiftCardBean, GiftCardAdapter.ViewHolder> {

    //我的礼品卡 选挂卡支付 历史礼品卡
    public static final int SOURCE_MY_GIFT_CARD=1;
    public static final int SOURCE_OIL_PAY=2;
    public static final int SOURCE_HISTORY_GIFT_CARD=3;

    /**
     * Defaults to SOURCE_MY_GIFT_CARD. For that value, or any value other than the other two,
     * convert sets neither the background nor the right icon.
     */
    private int mType=1;//当前页面是从哪个页面使用的


    public void setAdapterSource(int type){
        this.mType=type;
    }


    @Override
    protected void convert(ViewHolder holder, GiftCardBean item, int position) {
        holder.tvCardName.setText(item.getCardDistributeName());
        // The balance and face value both pass through DoubleUtil.parse2Decimal; only the face
        // value gets a label and a 元 suffix.
        holder.tvCardBalance.setText(DoubleUtil.parse2Decimal(item.getBalance()));
        holder.tvCardFaceValue.setText("面额："+DoubleUtil.parse2Decimal(item.getCardAmount())+"元");
        // Only the text before the first space of the expiry time is shown, so a value with a date
        // and then a time shows just the date. A null or empty value shows the label alone.
        holder.tvCardUserTime.setText("使用截止日期："+(TextUtils.isEmpty(item.getExpireTime())?"":item.getExpireTime().split(" ")[0]));
        // The string resource is used as a String.format pattern with the product types as its
        // argument, and the result is parsed as HTML, so the resource can mark up parts of the
        // text; the stations line is built the same way.
        holder.tvCardUseOils.setText(Html.fromHtml(String.format(mContext.getResources().getString(R.string.tv_gift_card_oil),item.getProductTypes())));
        holder.tvCardUseStations.setText(Html.fromHtml(String.format(mContext.getResources().getString(R.string.tv_gift_card_station),item.getStations())));

        // Each card gets exactly two clauses, one about coupons and one about time-limited
        // discounts, with the allowed ones first and a full-width comma between them. For example,
        // a card with no coupon but with a time-limited discount shows 可与限时直降活动叠加使用，不能与优惠券叠加使用.
        StringBuffer buffer=new StringBuffer();
        if(item.isHasCoupon()){
            buffer.append("可与优惠券叠加使用");
        }
        if(item.isHasTimeLimitDiscount()){
           buffer.append(TextUtils.isEmpty(buffer.toString())?"可与限时直降活动叠加使用":"，可与限时直降活动叠加使用");
        }

        if(!item.isHasCoupon()){
            buffer.append(TextUtils.isEmpty(buffer.toString())?"不能与优惠券叠加使用":"，不能与优惠券叠加使用");
        }
        if(!item.isHasTimeLimitDiscount()){
            buffer.append(TextUtils.isEmpty(buffer.toString())?"不能与限时直降活动叠加使用":"，不能与限时直降活动叠加使用");
        }
        if(!TextUtils.isEmpty(buffer.toString())){
            holder.tvCardUseCondition.setVisibility(View.VISIBLE);
            holder.tvCardUseCondition.setText(buffer.toString());
        }else {
            holder.tvCardUseCondition.setVisibility(View.GONE);
        }



        // The arrow's tag holds the expanded state: null means never toggled and acts as
        // collapsed, true means expanded. Each tap flips it, rotating the arrow 180° about X and
        // showing or hiding the range block. It is reset when the row is bound to a different card.
        if(holder.mBoundItem!=item){
            holder.mBoundItem=item;
            holder.ivArrow.setTag(null);
            holder.ivArrow.setRotationX(0);
            holder.llUseRange.setVisibility(View.GONE);
        }
        // The listener reads the tag when tapped, not at bind time, so it sees the state left by
        // earlier taps. Each 100 ms animation starts from the arrow's current rotation and ends at
        // 180 or 0.
        holder.ivArrow.setOnClickListener(v->{
            if(holder.ivArrow.getTag()==null){
                holder.ivArrow.setTag(true);
                ObjectAnimator.ofFloat(holder.ivArrow,"rotationX",180f).setDuration(100).start();;
                holder.llUseRange.setVisibility(View.VISIBLE);
            }else {
                if((boolean)holder.ivArrow.getTag()){
                    holder.ivArrow.setTag(false);
                    ObjectAnimator.ofFloat(holder.ivArrow,"rotationX",0f).setDuration(100).start();;
                    holder.llUseRange.setVisibility(View.GONE);
                }else {
                    holder.ivArrow.setTag(true);
                    ObjectAnimator.ofFloat(holder.ivArrow,"rotationX",180f).setDuration(100).start();;
                    holder.llUseRange.setVisibility(View.VISIBLE);
                }
            }
        });

        // In the history screen a balance of exactly zero gives the used background, and any other
        // balance gives the overdue one.
        if(mType==SOURCE_HISTORY_GIFT_CARD){
            if(item.getBalance()==0){
                holder.rlCardInfor.setBackgroundResource(R.mipmap.gift_card_used_bg);
            }else {
                holder.rlCardInfor.setBackgroundResource(R.mipmap.gift_card_overdue_bg);
            }
        }else if(mType==SOURCE_OIL_PAY){
            // In the payment screen a usable card gets the normal background and a select or
            // unselect icon, depending on isSelected. An unusable card gets the disabled
            // background, and setImageResource(0) clears its icon.
            if(item.isCanUse()){
                holder.rlCardInfor.setBackgroundResource(R.mipmap.gift_card_bg);
                if(item.isSelected()){ //判断是否选中
                    holder.ivRight.setImageResource(R.mipmap.ic_coupon_select);
                }else {
                    holder.ivRight.setImageResource(R.mipmap.ic_coupon_unselect);
                }
            }else {
                holder.rlCardInfor.setBackgroundResource(R.mipmap.gift_card_cannotuse_bg);
                holder.ivRight.setImageResource(0);
            }
        }


        // The position passed on is the one captured at this bind, together with this adapter and
        // the item.
        holder.ivRight.setOnClickListener(v->{
            // In the payment screen taps on unusable cards stop here. In the other screens every
            // tap reaches the listener when one is set.
            if(mType==SOURCE_OIL_PAY){ //为选挂卡支付，礼品卡不可用时点击无效

                if(!item.isCanUse()){ //不可用点击无效
                    return;
                }
            }
            if(onRightIvClickListener!=null){
                onRightIvClickListener.onRightIvClick(GiftCardAdapter.this,position,item);
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_gift_card;
    }

    @Override
    public ViewHolder getHolder(View v, ViewGroup parent, int viewType) {
        return new ViewHolder(v);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlCardInfor;
        private TextView tvCardName;//礼品卡名称
        private TextView tvCardBalance;//卡余额
        private TextView tvCardFaceValue;//卡面额
        private TextView tvCardUserTime;//使用截止时间
        private ImageView ivRight;//右侧选择图标
        private ImageView ivArrow;//箭头
        private TextView tvCardUseOils;//可用油品
        private TextView tvCardUseStations;//可用站点
        private TextView tvCardUseCondition;//使用条件
        private LinearLayout llUseRange;//使用范围
        private GiftCardBean mBoundItem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.rlCardInfor=itemView.findViewById(R.id.rl_gift_card_infor);
            this.tvCardName=itemView.findViewById(R.id.tv_gift_card_name);
            this.tvCardBalance=itemView.findViewById(R.id.tv_gift_card_balance);
            this.tvCardFaceValue=itemView.findViewById(R.id.tv_gift_card_facevalue);
            this.tvCardUserTime=itemView.findViewById(R.id.tv_gift_card_usetime);
            this.ivRight=itemView.findViewById(R.id.iv_gift_card_right);
            this.ivArrow=itemView.findViewById(R.id.iv_gift_card_use_range);
            this.tvCardUseOils=itemView.findViewById(R.id.tv_card_use_oils);
            this.tvCardUseStations=itemView.findViewById(R.id.tv_card_use_stations);
            this.tvCardUseCondition=itemView.findViewById(R.id.tv_card_use_condition);
            this.llUseRange=itemView.findViewById(R.id.ll_use_range);
        }
    }

    /**
     * Null until setOnRecordClickListener is called, and while null, taps on the right icon have
     * no effect.
     */
    private OnRightIvClickListener onRightIvClickListener;

    public void setOnRecordClickListener(OnRightIvClickListener onRecordClickListener) {
        this.onRightIvClickListener = onRecordClickListener;
    }

    public interface OnRightIvClickListener {
        void onRightIvClick(BaseAdapter adapter, int position, GiftCardBean enty);
    }
}
