/*
 * Shows a points-activity detail page for three activity types. jump2Me passes the activity id and
 * type code. onCreate binds the views, requests the details from the presenter and picks a banner
 * from the intent's type. On success, the callback fills the shared fields and then, based on the
 * bean's own type, builds one of three rule lists in the same RecyclerView: per-station groups, a
 * flat per-region multiplier list, or deduction rules.
 */
package cn.gardarel.refuel.ui.activity.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseAdapter;
import cn.gardarel.refuel.base.BaseMVPActivity;
import cn.gardarel.refuel.model.ActivityDetialsBean;
import cn.gardarel.refuel.ui.activity.adapter.IntegralDeductionGiveRuleAdapter;
import cn.gardarel.refuel.ui.activity.adapter.RechargeGiveRuleAdapter;
import cn.gardarel.refuel.ui.activity.presenter.IntegralDetailsPresenter;
import cn.gardarel.refuel.ui.activity.view.IIntegralDetailsView;
import cn.gardarel.refuel.ui.home.model.IntegralActivityBean;
import cn.gardarel.refuel.utils.ToastUitl;
import cn.gardarel.refuel.view.TitleView;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 功能描述:  积分活动详情页
 */

public class IntegralDetailsActivity extends BaseMVPActivity<IIntegralDetailsView, IntegralDetailsPresenter>
        implements IIntegralDetailsView {

    /**
     * Carries the activity id as a String; initData reads it back with getStringExtra, so the two
     * must agree.
     */
    private static final String DATA_KEY = "data.key";
    /**
     * Carries the type code, which here only selects the banner image.
     */
    private static final String DATA1_KEY = "data1.key";
    private TextView mTvDiscountData;
    private TextView mTvIntegralName;
    private TextView mTvMemberLevel;
    private TextView mTvMemberKind;
    private TextView mTvActivityData;
    private TextView mTvAttendStations;
    private RecyclerView mRvRule;
    private TextView mmTvDiscountTimeRange;
    private AppCompatImageView ivActivityBanner;
    private AppCompatImageView ivHot;
    private NestedScrollView scrollView;

    @Override
    protected IntegralDetailsPresenter createPresenter() {
        return new IntegralDetailsPresenter();
    }




    @Override
    public void getIntegralDetialsSuccess(IntegralActivityBean bean) {
        // The hot badge is only turned on here; a non-hot activity keeps the layout's visibility.
        if(bean.isHotActivity()) ivHot.setVisibility(View.VISIBLE);
        mTvAttendStations.setText(bean.activityStations());
        mTvMemberKind.setText(bean.getMemberType());
        mTvMemberLevel.setText(bean.getMemberLevels());
        ActivityDetialsBean.ActivityAttendRule discountRule = bean.getDiscountRule();
        // The date line is the activityTime() text followed directly by the discount rule's date
        // text; getDiscountRule() must not return null or this throws.
        mTvDiscountData.setText(bean.activityTime() + discountRule.getActivityData());
        mmTvDiscountTimeRange.setText(discountRule.getActivityDataRange());
        // 2: 充值送积分  3: 加油送积分  4: 积分抵扣
        switch (bean.getType()) {
            // Each handled type sets the name; for any other type code both the name and the rule
            // list are left untouched.
            case 2:
                mTvIntegralName.setText(bean.getActivityName());
                createRechargeRuleAdapter(bean.getRegionDTOList());
                break;
            case 3:
                mTvIntegralName.setText(bean.getActivityName());
                createRefuelRuleAdapter(bean.getRegionDTOList());
                break;
            case 4:
                mTvIntegralName.setText(bean.getActivityName());
                createIntegralDeductionRuleAdapter(bean.getDeductionDTOList());
                break;
        }
    }

    @Override
    public void getIntegralDetialsFailed(String reason) {
        // The failure reason is shown as a short toast, and the views keep their layout defaults.
        ToastUitl.showShort(reason);
    }

    @SuppressLint("NewApi")
    private void createRechargeRuleAdapter(List<IntegralActivityBean.IntegralActivityOils> list) {
        // groupBy collects the rows into a map keyed by station id, and the map entries become a
        // list so that one adapter item is one station. For example, rows for stations A, A and B
        // become two groups, [A, A] and [B].
        List<Map.Entry<String, List<IntegralActivityBean.IntegralActivityOils>>> collect = Stream.of(list)
                .groupBy(IntegralActivityBean.IntegralActivityOils::getStationId)
                .collect(Collectors.toList());
        List<List<IntegralActivityBean.IntegralActivityOils>> lists = new ArrayList<>();
        for (Map.Entry<String, List<IntegralActivityBean.IntegralActivityOils>> mapEntry : collect) {
            lists.add(mapEntry.getValue());
        }
        ((SimpleItemAnimator) mRvRule.getItemAnimator()).setSupportsChangeAnimations(false);
        mRvRule.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the nested per-station list and this activity as its context.
        RechargeGiveRuleAdapter adapter = new RechargeGiveRuleAdapter(lists, this);
        mRvRule.setAdapter(adapter);
    }

    private void createRefuelRuleAdapter(List<IntegralActivityBean.IntegralActivityOils> list) {
        RefuelRuleAdapter adapter = new RefuelRuleAdapter();
        adapter.setNewList(list);
        ((SimpleItemAnimator) mRvRule.getItemAnimator()).setSupportsChangeAnimations(false);
        mRvRule.setAdapter(adapter);
        // Set after the adapter; the RecyclerView lays out rows only once it has both, so the
        // order of these two calls does not change the result.
        mRvRule.setLayoutManager(new LinearLayoutManager(this));

    }

    /** * 积分抵扣现金规则页 */
    private void createIntegralDeductionRuleAdapter(List<IntegralActivityBean.IntegralDeduction> list) {
       ((SimpleItemAnimator) mRvRule.getItemAnimator()).setSupportsChangeAnimations(false);
        mRvRule.setLayoutManager(new LinearLayoutManager(this));
        IntegralDeductionGiveRuleAdapter adapter = new IntegralDeductionGiveRuleAdapter();
        mRvRule.setAdapter(adapter);
        adapter.setNewList(list);

    }




    /**
     * activityType should match the code the bean later reports, since the banner follows this
     * value while the rule list follows the bean.
     */
    public static void jump2Me(Context context,String activityId,int activityType){
        Intent intent = new Intent(context,IntegralDetailsActivity.class);
        intent.putExtra(DATA_KEY,activityId);
        intent.putExtra(DATA1_KEY,activityType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout first, then views, then data, since both initData and the presenter callback
        // write into the views that initView binds.
        setContentView(R.layout.activity_integral_detail);
        initView();
        initData();
    }

    private void initView() {
        ivHot = findViewById(R.id.iv_hot);
        mTvIntegralName = findViewById(R.id.tv_integral_name);
        mTvDiscountData = findViewById(R.id.tv_discount_data);
        mmTvDiscountTimeRange = findViewById(R.id.tv_cdiscount_time_range);
        mTvMemberLevel = findViewById(R.id.tv_member_level);
        mTvMemberKind = findViewById(R.id.tv_member_type);
        mTvActivityData = findViewById(R.id.tv_activity_data);
        mTvAttendStations = findViewById(R.id.tv_attend_stations);
        mRvRule = findViewById(R.id.rv_rule);
        ivActivityBanner = findViewById(R.id.iv_banner_type);
        scrollView = findViewById(R.id.scrollview);

        new TitleView(this,"活动详情")
                .showBackButton()
                .setBgColor(Color.parseColor("#FFE100"));

    }

    private void initData(){

        // The banner below depends only on the intent's type code, not on the details returned for
        // this request.
        appPresenter.getIntegralDetails(getIntent().getStringExtra(DATA_KEY), this);
        int type = getIntent().getIntExtra(DATA1_KEY, 0);
        // Type codes other than 2, 3 or 4, including the default 0 when the extra is missing,
        // leave the banner as the layout defines it.
        switch (type) {
            case 2:
                ivActivityBanner.setImageResource(R.mipmap.recharge_integral_details_banner);
                break;
            case 3:
                ivActivityBanner.setImageResource(R.mipmap.refuel_integral_details_banner);
                break;
            case 4:
                ivActivityBanner.setImageResource(R.mipmap.integral_deduction_details_banner);
                break;
        }
    }






    /**
     * 加油送积分规则列表适配器
     */
    class RefuelRuleAdapter extends BaseAdapter<IntegralActivityBean.IntegralActivityOils, RefuelRuleAdapter.ViewHolder> {

        /**
         * Each row shows the region name with a trailing colon and the point multiple: a region A
         * with multiple 2 shows "A: " and "2倍积分".
         */
        @Override
        protected void convert(ViewHolder holder, IntegralActivityBean.IntegralActivityOils item, int position) {
            holder.tvOilName.setText(item.getRegionName() + ": ");
            holder.textView.setText(item.getMultipleIntegral() + "倍积分");
        }

        @Override
        public int getLayoutId() {
            // This row layout must contain tv_content and tv_oil_name, which the ViewHolder looks
            // up.
            return R.layout.item_refuel_give_integral_rule;
        }

        @Override
        public ViewHolder getHolder(View v, ViewGroup parent, int viewType) {
            return new ViewHolder(v);
        }

        /**
         * Both the adapter and this holder are inner, non-static classes, so each instance keeps a
         * reference to its enclosing instance and, through it, to the activity.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            private TextView textView;
            private TextView tvOilName;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.tv_content);
                tvOilName = itemView.findViewById(R.id.tv_oil_name);
            }
        }
    }
}
