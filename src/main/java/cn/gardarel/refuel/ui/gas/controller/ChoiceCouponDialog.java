/*
 * Bottom-anchored coupon picker dialog that back presses and outside taps cannot close; within it,
 * only the cancel button dismisses it. getLayoutView inflates the layout and prepares the
 * RecyclerView, and setCouponList must come after it to install a fresh CouponAdapter with the
 * given list and listener. Tapping an enabled coupon only reports it with its position. No
 * selected flag is changed here, so flags change elsewhere and rows are redrawn through
 * notifyItemChanged or clearCouponSelectedCondition. Each row can also expand a use-range panel
 * through its arrow.
 */
package cn.gardarel.refuel.ui.gas.controller;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseAdapter;
import cn.gardarel.refuel.constant.CommonConstant;
import cn.gardarel.refuel.model.RefuelCouponBean;
import cn.gardarel.refuel.view.BaseDialog;

import java.util.List;

public class ChoiceCouponDialog extends BaseDialog {

    private RecyclerView mRvCoupon;
    private CouponAdapter mAdapter;

    public ChoiceCouponDialog(@NonNull Context context) {
        super(context);
        setAnimationStyle(R.style.main_menu_animStyle);
        setGravity(Gravity.BOTTOM);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected View getLayoutView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_choice_coupon, null);
        mRvCoupon = view.findViewById(R.id.rv_coupon);
        // Change animations are disabled right after this, so a row rebound for a selection change
        // redraws in place instead of cross-fading.
        mRvCoupon.setLayoutManager(new LinearLayoutManager(mContext));
        ((SimpleItemAnimator) mRvCoupon.getItemAnimator()).setSupportsChangeAnimations(false);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        return view;
    }

    /**
     * Needs getLayoutView to have run, since mRvCoupon is assigned only there. Each call builds a
     * new adapter rather than updating the old one.
     */
    @SuppressLint("NewApi")
    public void setCouponList(List<RefuelCouponBean> list, OnCouponClickListener mOnCouponClickListener) {
        mAdapter = new CouponAdapter(mOnCouponClickListener);
        mRvCoupon.setAdapter(mAdapter);
        mAdapter.setNewList(list);
    }

    /**
     * Does nothing until setCouponList has created the adapter. The row rebinds from its bean, so
     * set the flag first.
     */
    public void notifyItemChanged(int position) {
        if (mAdapter != null) {
            mAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Clears only the first selected coupon it finds and refreshes that row, which covers the
     * one-selection case. It reads mAdapter directly, so setCouponList must have been called.
     */
    public void clearCouponSelectedCondition() {
        for (int i = 0; i < mAdapter.mDatas.size(); i++) {
            RefuelCouponBean item = mAdapter.mDatas.get(i);
            if (item.isSelected()) {
                item.setSelected(false);
                mAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    public interface OnCouponClickListener {

        void onCouponClick(RefuelCouponBean coupon, int position);
    }

    /**
     * Adapter for the coupon rows; it keeps the click listener and reads the dialog's context for
     * string resources.
     */
    public class CouponAdapter extends BaseAdapter<RefuelCouponBean, CouponAdapter.ViewHolder> {

        private OnCouponClickListener mOnCouponClickListener;

        public CouponAdapter(OnCouponClickListener mOnCouponClickListener) {
            this.mOnCouponClickListener = mOnCouponClickListener;
        }

        @Override
        protected void convert(ViewHolder holder, RefuelCouponBean item, int position) {
            holder.mTvCouponName.setText(item.getCouponName());
            // The resource string is filled with the oil names and then parsed as HTML, so markup
            // in the string resource is rendered. The stations line below works the same way.
            holder.mTvUseOils.setText(Html.fromHtml(String.format(mContext.getResources().getString(R.string.tv_gift_card_oil), item.getOilsName())));
            holder.tvUseStations.setText(Html.fromHtml(String.format(mContext.getResources().getString(R.string.tv_gift_card_station), item.getStationsName())));
            holder.mTvUseTime.setText(item.useTime());
            holder.tvSymbol.setText("元");
            holder.mTvFaceMoney.setText(CommonConstant.getMoney(item.getCouponFaceValue()));
            holder.mTvUseCondition.setText(item.getCouponDesc());

            // Disabled coupons get the grey background and no selection icon at all (resource 0
            // clears the image), and the click handler below ignores them.
            if (item.isEnabled()) {
                holder.mRlCoupon.setBackgroundResource(R.mipmap.oils_coupon_bg);
                if (item.isSelected()) {
                    holder.ivCouponSelect.setImageResource(R.mipmap.ic_coupon_select);
                } else {
                    holder.ivCouponSelect.setImageResource(R.mipmap.ic_coupon_unselect);
                }
            } else {
                holder.ivCouponSelect.setImageResource(0);
                holder.mRlCoupon.setBackgroundResource(R.mipmap.oils_coupon_disable_bg);
            }

            holder.mRlCoupon.setOnClickListener(view -> {
                if (mOnCouponClickListener != null && item.isEnabled()) {
                    mOnCouponClickListener.onCouponClick(item, position);
                }
            });

            // Compared by reference. A recycled holder now showing a different coupon has its
            // arrow tag, rotation and range panel reset. Rebinding the same bean, as after
            // notifyItemChanged for a selection, keeps the panel as the user left it.
            if (holder.mBoundItem != item) {
                holder.mBoundItem = item;
                holder.ivArrow.setTag(null);
                holder.ivArrow.setRotationX(0);
                holder.llUseRange.setVisibility(View.GONE);
            }

            holder.ivArrow.setOnClickListener(v -> {
                // The tag stores whether the range panel is open; a null tag means never toggled
                // and is treated as closed. The tag lives on the view, so it is reset whenever the
                // row is bound to a different coupon.
                if (holder.ivArrow.getTag() == null) {
                    holder.ivArrow.setTag(true);
                    // Flips the arrow about its X axis over 100 ms as the panel opens; the close
                    // branch animates it back to 0.
                    ObjectAnimator.ofFloat(holder.ivArrow, "rotationX", 180).setDuration(100).start();
                    holder.llUseRange.setVisibility(View.VISIBLE);
                } else {
                    // The tag holds the Boolean set by an earlier toggle.
                    boolean isOpen = (boolean) holder.ivArrow.getTag();
                    if (isOpen) {
                        holder.ivArrow.setTag(false);
                        ObjectAnimator.ofFloat(holder.ivArrow, "rotationX", 0).setDuration(100).start();
                        holder.llUseRange.setVisibility(View.GONE);
                    } else {
                        holder.ivArrow.setTag(true);
                        ObjectAnimator.ofFloat(holder.ivArrow, "rotationX", 180).setDuration(100).start();
                        holder.llUseRange.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_choice_coupon;
        }

        @Override
        public ViewHolder getHolder(View v, ViewGroup parent, int viewType) {
            return new ViewHolder(v);
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            private RelativeLayout mRlCoupon;
            private TextView mTvFaceMoney, mTvUseCondition, mTvCouponName, mTvUseOils, mTvUseTime;
            private ImageView ivCouponSelect, ivArrow;
            private LinearLayout llUseRange;

            private TextView tvUseStations;
            private TextView tvSymbol;
            /**
             * Last coupon bound to this holder, used by convert to tell a recycle apart from a
             * rebind of the same bean.
             */
            private RefuelCouponBean mBoundItem;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                mRlCoupon = itemView.findViewById(R.id.rl_coupon);
                mTvFaceMoney = itemView.findViewById(R.id.coupon_tv_money);
                mTvUseCondition = itemView.findViewById(R.id.coupon_tv_use_condition);
                mTvCouponName = itemView.findViewById(R.id.coupon_tv_name);
                mTvUseOils = itemView.findViewById(R.id.coupon_tv_user_range);
                mTvUseTime = itemView.findViewById(R.id.coupon_tv_use_time);
                ivCouponSelect = itemView.findViewById(R.id.iv_coupon_select);
                ivArrow = itemView.findViewById(R.id.iv_coupon_use_range);
                llUseRange = itemView.findViewById(R.id.ll_use_range);
                tvUseStations = itemView.findViewById(R.id.tv_coupon_use_stations);
                tvSymbol = itemView.findViewById(R.id.tv_money_symbol);
            }
        }
    }

}
