/*
 * Fragment that lists the incentive rules for the selected enterprise and station. It sets up its
 * RecyclerView in initViews and initData. It fetches nothing by itself, because lazyLoad is empty;
 * the host activity calls getIncentiveRules. The presenter's success callback then replaces the
 * adapter's list.
 */
package cn.gardarel.refuel.ui.my.controller;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPFragment;
import cn.gardarel.refuel.ui.my.adapter.IncentiveRulesAdapter;
import cn.gardarel.refuel.ui.my.model.IncentiveRules;
import cn.gardarel.refuel.ui.my.presenter.IncentiveRulesPresenter;
import cn.gardarel.refuel.ui.my.view.IIncentiveRulesView;

import java.util.List;

/**
 * @PackageName cn.gardarel.refuel.ui.my.controller
 */
public class IncentiveRulesFragment extends BaseMVPFragment<IIncentiveRulesView,
        IncentiveRulesPresenter<IIncentiveRulesView>> implements IIncentiveRulesView {

    private RecyclerView rvIncentiveRules;
    private IncentiveRulesAdapter mAdapter;

    @Override
    protected IncentiveRulesPresenter createPresenter() {
        return new IncentiveRulesPresenter<>();
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_incentive_rules;
    }

    @Override
    protected void initViews() {
        rvIncentiveRules = mRootView.findViewById(R.id.rv_incentive_rules);
    }

    @Override
    protected void initData() {
        rvIncentiveRules.setLayoutManager(new LinearLayoutManager(getActivity()));
        ((SimpleItemAnimator) rvIncentiveRules.getItemAnimator()).setSupportsChangeAnimations(false);
        rvIncentiveRules.setAdapter(mAdapter = new IncentiveRulesAdapter());
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Entry point for the host activity. It needs the presenter and mAdapter to exist already,
     * because the success callback writes straight into mAdapter.
     */
    public void getIncentiveRules(){
        mAppPresenter.getIncentiveRules(mConfig.getEnterpriseId(), mConfig.getSelectStationId(), getActivity());
    }

    @Override
    public void getIncentiveRulesSuccess(List<IncentiveRules> rules) {
        // Replaces the whole list, so each load shows only the latest rules.
        mAdapter.setNewList(rules);
    }

    @Override
    public void getIncentiveRulesFailed(String msg) {

    }
}
