/*
 * Binds one CouponInforBean price tier per row. The header is built from the tier's price bounds
 * and the current source code. The tier's prizes are regrouped by currency type into a nested list
 * that uses CouponConsumeTypeAdapter. setCouponFromSource and setOnItemClickListener are read at
 * bind time, so they must be called before the rows are bound. The listener is passed down to the
 * nested adapter, and through it to the prize tags.
 */
package cn.gardarel.refuel.ui.activity.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseAdapter;
import cn.gardarel.refuel.model.CouponInforBean;
import cn.gardarel.refuel.model.PrizeBean;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 优惠券分类
 */

public class CouponGiveAdapter extends BaseAdapter<CouponInforBean, CouponGiveAdapter.CouponConsumeRangeHolder> {
    private OnItemClickListener onItemClickListener;
    /**
     * Read on every bind. 2 or 8 select the spending header, 3 or 12 select the recharge header,
     * and any other value leaves the header text untouched. 12 also switches the colors and the
     * icon.
     */
    private int mCouponFromSource;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * Only rows bound after this call see the new value.
     */
    public void setCouponFromSource(int couponFromSource) {
        mCouponFromSource = couponFromSource;
    }

    @SuppressLint("NewApi")
    @Override
    protected void convert(CouponConsumeRangeHolder holder, CouponInforBean item, int position) {
        //优惠券名单
        ((SimpleItemAnimator) holder.rvCoupon.getItemAnimator()).setSupportsChangeAnimations(false);
        // A fresh layout manager is set on every bind, before the adapter is attached.
        holder.rvCoupon.setLayoutManager(new LinearLayoutManager(mContext));
        if (mCouponFromSource == 12) {
            holder.tvConsumeRange.setTextColor(Color.parseColor("#114ABE"));
            holder.llCouponGive.setBackgroundColor(Color.parseColor("#E8FDFF"));
            holder.tvConsumeRange.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_activity_rule1, 0, 0, 0);
        } else {
            holder.tvConsumeRange.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_activity_rule, 0, 0, 0);
        }
        switch (mCouponFromSource) {
            case 2:
            case 8:
                // Bounds of 100 and 200 give "消费100~200(含)，赠送：".
                holder.tvConsumeRange.setText("消费" + item.getLimitPriceA() + "~" + item.getLimitPriceB() + "(含)，赠送：");
                break;
            case 3:
            case 12:
                holder.tvConsumeRange.setText("充值" + item.getLimitPriceA() + "~" + item.getLimitPriceB() + "(含)，赠送：");
                break;
            default:
                break;
        }
        // A null or empty prize list skips the whole nested setup for this row.
        if (item.getRelatedPrizeList() != null && item.getRelatedPrizeList().size() > 0) {
            CouponConsumeTypeAdapter adapter = new CouponConsumeTypeAdapter();
            holder.rvCoupon.setAdapter(adapter);
            //优惠券名单的"优惠券"
            List<CouponInforBean.Coupon> list = new ArrayList<CouponInforBean.Coupon>();
            //按照类型分组
            if (mCouponFromSource == 12) {
                holder.tvConsumeRange.setTextColor(Color.parseColor("#114ABE"));
            }
            // Drops prizes of currency type 0, then groups the rest by type. Types 2, 1, 2, 0
            // become entries 1→[p] and 2→[p, p].
            List<Map.Entry<Integer, List<PrizeBean>>> collect = Stream.of(item.getRelatedPrizeList()).filter(prizeBean -> prizeBean.getCurrencyType() != 0).groupBy(bean -> bean.getCurrencyType()).collect(Collectors.toList());
            // Sorts the groups by ascending key, so they are visited as 1, 2, 3, 4; the
            // index-based inserts below rely on that order.
            Collections.sort(collect, new Comparator<Map.Entry<Integer, List<PrizeBean>>>() {
                @Override
                public int compare(Map.Entry<Integer, List<PrizeBean>> o1, Map.Entry<Integer, List<PrizeBean>> o2) {
                    return o1.getKey().compareTo(o2.getKey());
                }
            });
            for (Map.Entry<Integer, List<PrizeBean>> mapEntry : collect) {
                // Coupon is an inner class, so each group needs a throwaway enclosing
                // CouponInforBean instance.
                CouponInforBean couponInforBean = new CouponInforBean();
                CouponInforBean.Coupon couponData = couponInforBean.new Coupon();
                couponData.setList(mapEntry.getValue());
                couponData.setCouponType(mapEntry.getKey());
                couponData.setCouponFromSource(mCouponFromSource);
                // Keys outside 1 to 4 build a group that is never added to the list.
                switch (mapEntry.getKey()) {
                    case 2:
                        couponData.setCouponName("电子券：");
                        // Coupons always go to the front, whatever has been added before them.
                        list.add(0,couponData);
                        break;
                    case 1:
                        //实物集合
                        couponData.setCouponName("赠送实物：");
                        // Items come first in key order and are appended, so the coupon and coin
                        // inserts later push them back to third place.
                        list.add(couponData);
                        break;
                    case 3:
                        //虚拟币集合
                        couponData.setCouponName("赠送虚拟币：");
                        // Virtual coins go straight after coupons: index 1 when coupons exist,
                        // else 0. Since keys arrive sorted, coupons are already in place, so the
                        // order becomes coupons, coins, items, words.
                        list.add(Stream.of(collect).anyMatch(e -> e.getKey() == 2) ? 1 : 0, couponData);
                        break;
                    case 4:
                        //集字集合
                        couponData.setCouponName("集字文字：");
                        // Word groups come last in key order and are appended, so they end the
                        // list.
                        list.add(couponData);
                        break;
                    default:
                        break;
                }
            }
            // Passes the grouped list to the nested adapter; the list holds at most one entry per
            // currency type.
            adapter.setNewList(list);
            if (onItemClickListener != null) {
                // The listener is forwarded only if one was set before this bind.
                adapter.setOnItemClickListener(onItemClickListener);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_coupon_parent;
    }

    @Override
    public CouponConsumeRangeHolder getHolder(View v, ViewGroup parent, int viewType) {
        return new CouponConsumeRangeHolder(v);
    }

    static class CouponConsumeRangeHolder extends RecyclerView.ViewHolder {
        private TextView tvConsumeRange;
        private RecyclerView rvCoupon;
        private LinearLayout llCouponGive;

        public CouponConsumeRangeHolder(@NonNull View itemView) {
            super(itemView);
            tvConsumeRange = itemView.findViewById(R.id.tv_coupon_type);
            rvCoupon = itemView.findViewById(R.id.rv_coupon_type);
            llCouponGive = itemView.findViewById(R.id.ll_coupon_give);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates unchanged, so all rows share one view type.
        return super.getItemViewType(position);
    }

    /**
     * 奖品点击回调
     */
    public interface OnItemClickListener {
        /**
         * Receives the PrizeBean behind the tapped tag.
         */
        public void onItemClick(PrizeBean prizeBean);
    }
}
