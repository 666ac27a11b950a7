/*
 * Shows the prizes of a lottery or collect-word activity in a two-column grid where header rows
 * span the full width. setPrizeToRv orders the prizes by currency type, inserts header
 * placeholders when prizes of more than one type exist, and builds a new adapter from the result.
 * Tapping a prize requests coupon details from the presenter by foreign type. The view callbacks
 * then show the result in a dialog, or the error as a toast. setPrizeSource and setPrizeToRv rely
 * on the views and grid set up in initViews and initData.
 */
package cn.gardarel.refuel.ui.activity.controller;

import android.graphics.Color;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPFragment;
import cn.gardarel.refuel.model.NoOilCouponDetailsBean;
import cn.gardarel.refuel.model.OilCouponDetailsBean;
import cn.gardarel.refuel.model.PrizeBean;
import cn.gardarel.refuel.model.WashCarCouponDetailsBean;
import cn.gardarel.refuel.ui.activity.adapter.LotteryPrizeAdapter;
import cn.gardarel.refuel.ui.activity.presenter.CouponDetailsPresenter;
import cn.gardarel.refuel.ui.activity.view.ICouponDetailsView;
import cn.gardarel.refuel.utils.ToastUitl;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 奖品Fragment,常用于抽奖活动、集齐活动。
 */

public class ActivityPrizeFragment extends BaseMVPFragment<ICouponDetailsView, CouponDetailsPresenter<ICouponDetailsView>> implements ICouponDetailsView {
    /**
     * Source codes for setPrizeSource. Only PRIZE_FORM_COLLECT_WORD changes the view; lottery
     * keeps the layout defaults.
     */
    public static final int PRIZE_FORM_LOTTERY = 1;
    public static final int PRIZE_FORM_COLLECT_WORD = 2;

    private RecyclerView rvPrize;
    private TextView tvPrizeType;
    private LotteryPrizeAdapter mAdapter;
    private CouponDetailsDialogHelper mDialogHelper;
    /**
     * The last value given to setPrizeSource; it is 0 until set.
     */
    private int mPrizeSourceType;

    @Override
    protected CouponDetailsPresenter createPresenter() {
        return new CouponDetailsPresenter<>();
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_prize;
    }

    @Override
    protected void initViews() {
        rvPrize = mRootView.findViewById(R.id.rv_prize);
        tvPrizeType = mRootView.findViewById(R.id.tv_type_name);
    }

    @Override
    protected void initData() {
        mDialogHelper = new CouponDetailsDialogHelper(getActivity());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        // The lookup reads the adapter at layout time, and only setPrizeToRv sets that adapter.
        // View type 1 takes both columns and every other type takes one. For example, a header
        // followed by two prizes lays out as one full row and then a pair.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 抬头项占满一行
                if (rvPrize.getAdapter().getItemViewType(position) == 1) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        rvPrize.setLayoutManager(gridLayoutManager);
        ((SimpleItemAnimator) rvPrize.getItemAnimator()).setSupportsChangeAnimations(false);

    }

    /**
     * 设置奖品来源
     */
    public void setPrizeSource(int type) {
        mPrizeSourceType = type;
        setDiffPrizeSourceViewsStatus();
    }

    private void setDiffPrizeSourceViewsStatus() {
        // Only the collect-word source sets the heading and a dark red grid background. Any other
        // value leaves both unchanged, so a later call with 1 does not undo the collect-word
        // style.
        if (mPrizeSourceType == ActivityPrizeFragment.PRIZE_FORM_COLLECT_WORD) {
            tvPrizeType.setText("——集齐奖励——");
            rvPrize.setBackgroundColor(Color.parseColor("#871B35"));
        }
    }

    public void setPrizeToRv(List<PrizeBean> poolList) {
        // A null list skips the rebuild, but the click listener below is still set again on any
        // existing adapter.
        if (poolList != null) {
            List<PrizeBean> nl = new ArrayList<>();
            // Prizes with currency type 0 are dropped, and the rest are grouped by currency type.
            List<Map.Entry<Integer, List<PrizeBean>>> mc = Stream.of(poolList)
                    .filter(value -> value.getCurrencyType() != 0)
                    .groupBy(PrizeBean::getCurrencyType)
                    .collect(Collectors.toList());
            // The groups are sorted by ascending key, so they are visited in a fixed order.
            Collections.sort(mc, new Comparator<Map.Entry<Integer, List<PrizeBean>>>() {
                @Override
                public int compare(Map.Entry<Integer, List<PrizeBean>> o1, Map.Entry<Integer, List<PrizeBean>> o2) {
                    return o1.getKey().compareTo(o2.getKey());
                }
            });
            for (Map.Entry<Integer, List<PrizeBean>> map : mc) {
                // Group 2 is inserted at the front; groups 1, 3 and 4 are appended; any other key
                // is left out. For keys 1, 2 and 4 the result is group 2's prizes, then group 1's,
                // then group 4's.
                switch (map.getKey()) {
                    case 1:
                        nl.addAll(map.getValue());
                        break;
                    case 2:
                        nl.addAll(0, map.getValue());
                        break;
                    case 3:
                        nl.addAll(map.getValue());
                        break;
                    case 4:
                        nl.addAll(map.getValue());
                        break;
                }
            }
            // This groups the unfiltered list by type. Exactly one group with key 0 means no prize
            // has a non-zero type, so no headers are needed. An empty list gives no groups and
            // takes the else branch.
            List<Map.Entry<Integer, List<PrizeBean>>> mapList = Stream.of(poolList).groupBy(PrizeBean::getType).collect(Collectors.toList());
            if (mapList.size() == 1 && mapList.get(0).getKey() == 0) { // 无集齐奖品
                rvPrize.setAdapter(mAdapter = new LotteryPrizeAdapter(nl, getActivity()));
            } else {
                // If mc is empty, no adapter is created in this branch.
                for (Map.Entry<Integer, List<PrizeBean>> map : mc) { // 有集齐奖品，根据属性插入虚假数据用来表示抬头
                    // A header item whose prizeTypeName is the group key goes in front of the
                    // first item whose type equals the key.
                    for (int i = 0; i < nl.size(); i++) {
                        PrizeBean model = nl.get(i);
                        if (map.getKey() == model.getType()) {
                            PrizeBean prize = new PrizeBean();
                            prize.setPrizeTypeName(map.getKey());
                            nl.add(i, prize);
                            break;
                        }
                    }
                    // A new adapter is set on every pass of the outer loop. The one built after
                    // the last group stays, with every inserted header in place.
                    rvPrize.setAdapter(mAdapter = new LotteryPrizeAdapter(nl, getActivity()));
                }
            }
        }
        // 点击
        if (mAdapter == null) return;
        mAdapter.setOnPrizeClickListener((PrizeBean item) -> {
            // Foreign type 1 requests oil details, 2 car-wash and 3 non-oil; any other value is
            // ignored.
            switch (item.getForeignType()) {
                case 1:
                    mAppPresenter.getOilCouponDetails(item.getForeignKey(), getActivity());
                    break;
                case 2:
                    mAppPresenter.getWashCarCouponDetails(item.getForeignKey(), getActivity());
                    break;
                case 3:
                    mAppPresenter.getNoOilCouponDetails(item.getForeignKey(), getActivity());
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Presenter callback for foreign type 1. Each success callback below opens the shared dialog
     * helper, and each failure callback toasts the message.
     */
    @Override
    public void getOilCouponDetailsSuccess(OilCouponDetailsBean bean) {
        mDialogHelper.showDetailsDialog(bean);
    }

    @Override
    public void getOilCouponDetailsFailed(String msg) {
        ToastUitl.showShort(msg);
    }

    @Override
    public void getNoOilCouponDetailsSuccess(NoOilCouponDetailsBean bean) {
        mDialogHelper.showDetailsDialog(bean);
    }

    @Override
    public void getNoOilCouponDetailsFailed(String msg) {
        ToastUitl.showShort(msg);
    }

    @Override
    public void getWashCarCouponDetailsSuccess(WashCarCouponDetailsBean bean) {
        mDialogHelper.showDetailsDialog(bean);
    }

    @Override
    public void getWashCarCouponDetailsFailed(String msg) {
        ToastUitl.showShort(msg);
    }
}
