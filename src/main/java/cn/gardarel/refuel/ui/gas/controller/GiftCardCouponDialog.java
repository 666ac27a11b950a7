/*
 * Bottom dialog for picking a gift card from a list. getLayoutView inflates the view and wires up
 * the list and the dismiss targets. setList then installs a fresh GiftCardAdapter with the
 * caller's listener and data. The later methods use that adapter, so setList must run before them;
 * selection is a flag on each GiftCardBean.
 */
package cn.gardarel.refuel.ui.gas.controller;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.model.GiftCardBean;
import cn.gardarel.refuel.ui.my.adapter.GiftCardAdapter;
import cn.gardarel.refuel.view.BaseDialog;

import java.util.List;

public class GiftCardCouponDialog extends BaseDialog {
    private RecyclerView mRvCoupon;
    private LinearLayout llNoData;
    private GiftCardAdapter mAdapter;
    public GiftCardCouponDialog(@NonNull Context context) {
        super(context);
        // Slides up from the bottom; a back press or an outside tap closes it.
        setAnimationStyle(R.style.main_menu_animStyle);
        setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected View getLayoutView() {
        View view = LayoutInflater.from(mContext).
                inflate(R.layout.dialog_choice_coupon, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText("选择礼品卡");
        mRvCoupon = view.findViewById(R.id.rv_coupon);
        llNoData = view.findViewById(R.id.ll_no_data);
        mRvCoupon.setLayoutManager(new LinearLayoutManager(mContext));
        ((SimpleItemAnimator)mRvCoupon.getItemAnimator()).setSupportsChangeAnimations(false);

        view.findViewById(R.id.ll_top).setOnClickListener(v -> dismiss());
        // Both the top area and the submit button only dismiss; neither reads the selection.
        view.findViewById(R.id.tv_submit).setOnClickListener(v -> dismiss());
        return view;
    }

    /**
     * Builds a new adapter on each call, replacing any earlier one; needs mRvCoupon from
     * getLayoutView.
     */
    public void setList(List<GiftCardBean> list, GiftCardAdapter.OnRightIvClickListener onRightIvClickListener) {
        mAdapter = new GiftCardAdapter();
        mAdapter.setOnRecordClickListener(onRightIvClickListener);
        mAdapter.setAdapterSource(2);
        mRvCoupon.setAdapter(mAdapter);
        mAdapter.setNewList(list);
    }

    public void showEmptyView() {
        llNoData.setVisibility(View.VISIBLE);
    }

    public void clearAdapterCheckedItem() {
        List<GiftCardBean> list = mAdapter.getList();
        for (GiftCardBean bean : list) {
            bean.setSelected(false);
        }
        mAdapter.notifyDataSetChanged();
    }

    public void nodify() {
        mAdapter.notifyDataSetChanged();
    }
}
