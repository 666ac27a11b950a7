/*
 * Shows a lottery activity's details. jump2Me starts the screen with the activity id as an extra,
 * and onCreate binds the views and asks the presenter for details with that id.
 * getLotteryDetailsSuccess fills the text views, builds numbered rule lines into two containers,
 * and hosts a prize fragment. Numbering is shared across steps: rulePos counts lines in the
 * recharge container and balanceRulePos counts lines in the balance container, so super-condition
 * lines continue from the plain draw rules. The prize fragment is polled on a timer until it is
 * visible, and mDisposable holds that timer so onDestroy can stop it.
 */
package cn.gardarel.refuel.ui.activity.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatImageView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPActivity;
import cn.gardarel.refuel.model.LotteryDetailsModel;
import cn.gardarel.refuel.ui.activity.presenter.LotteryDetailsPresenter;
import cn.gardarel.refuel.ui.activity.view.ILotteryDetailsView;
import cn.gardarel.refuel.utils.UmTrackUtils;
import cn.gardarel.refuel.view.TitleView;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class LotteryDetailsActivity extends BaseMVPActivity<ILotteryDetailsView, LotteryDetailsPresenter> implements ILotteryDetailsView {

    private TextView mTvCouponName;//标题
    private TextView mTvAttendCondition;//参与条件
    private TextView mTvDiscountData;//活动日期
    private TextView mTvDiscountTimeRange;//活动时段
    private TextView mTvAttendLevle;//参与会员等级
    private TextView mTvAttendStation;//参与场站
    private AppCompatImageView ivHotActivity; //爆款标签
    private LinearLayout llNormalLotteryRules;
    private LinearLayout llHighLotteryRules;
    private LinearLayout llDrawRule;
    /**
     * Intent extra key under which jump2Me stores the activity id and initData reads it back.
     */
    private static final String DATA_KEY = "data.key";
    /**
     * Timer subscription that waits for the prize fragment; it is set only when prize pools exist,
     * so it may stay null.
     */
    private Disposable mDisposable;

    @Override
    protected LotteryDetailsPresenter createPresenter() {
        return new LotteryDetailsPresenter();
    }


    /**
     * Lint limits callers of this method to API level 24 (Android N) and up.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void getLotteryDetailsSuccess(LotteryDetailsModel view) {


        //标题信息
        mTvCouponName.setText(view.getActivityName());
        // This only shows the hot tag and nothing here hides it, so a non-hot activity keeps
        // whatever visibility the layout gives the tag.
        if (view.isHotActivity()) {
            ivHotActivity.setVisibility(View.VISIBLE);
        }
        //活动参与条件
        mTvAttendCondition.setText(String.format(getString(R.string.lottery_attend_condition), view.getUserPartakeMaxCount(), view.getActivityPartakeMaxCount()));
        //活动日期
        mTvDiscountData.setText(view.showAttendDate());
        //活动时段 周 范围
        mTvDiscountTimeRange.setText(view.activityDateRange());
        //参与会员等级
        mTvAttendLevle.setText(view.showAttendMemberLevel());
        //参与场站
        mTvAttendStation.setText(view.showAttendStation());


        // Next number for a line in the recharge container (llNormalLotteryRules), shared with
        // type-1 super conditions below so numbering runs on, e.g. two recharge rules take 1 and 2
        // and the first type-1 range becomes 3.
        int rulePos = 1;
        // Next number for the balance container (llHighLotteryRules), shared by balance,
        // non-balance and type-2 lines; one draw rule with both a balance and a non-balance amount
        // uses 1 and 2 on its own.
        int balanceRulePos = 1;
        //普通抽奖条件

        if (view.getDrawRules() != null && view.getDrawRules().size() > 0) {
            // The wrapper becomes visible as soon as any draw rule exists, even if none of its
            // amounts is positive.
            llDrawRule.setVisibility(View.VISIBLE);
            for (int i = 0; i < view.getDrawRules().size(); i++) {
                LotteryDetailsModel.NormalLotteryAttendConditions normalLotteryBean = view.getDrawRules().get(i);

                // Each amount field is checked on its own, so one draw rule can add up to three
                // lines; an amount of zero or less adds nothing.
                if (normalLotteryBean.getRechargeAmount() > 0) {
                    llNormalLotteryRules.setVisibility(View.VISIBLE);
                    llNormalLotteryRules.addView(createTextView(rulePos + "、充值满" + normalLotteryBean.getRechargeAmount() + "元，抽奖" + normalLotteryBean.getRechargeCount() + "次"));
                    rulePos++;
                }
                if (normalLotteryBean.getBalance() > 0) {
                    llHighLotteryRules.setVisibility(View.VISIBLE);
                    llHighLotteryRules.addView(createTextView(balanceRulePos + "、余额消费满" + normalLotteryBean.getBalance() + "元，抽奖" + normalLotteryBean.getBalanceCount() + "次"));
                    balanceRulePos++;
                }
                if (normalLotteryBean.getNoBalance() > 0) {
                    llHighLotteryRules.setVisibility(View.VISIBLE);
                    llHighLotteryRules.addView(createTextView(balanceRulePos + "、非余额消费满" + normalLotteryBean.getNoBalance() + "元，抽奖" + normalLotteryBean.getNoBalanceCount() + "次"));
                    balanceRulePos++;
                }

            }
        }


        //高级抽奖条件
        List<Map.Entry<Integer, List<LotteryDetailsModel.SuperLotteryAttendConditions>>> superConditionLists = Stream
                .of(view.getDrawSuperConditions())
                .groupBy(LotteryDetailsModel.SuperLotteryAttendConditions::getType)
                .collect(Collectors.toList());
        // Each entry holds all super conditions of one type; within it, conditions with the same
        // four bounds are shown once.
        for (Map.Entry<Integer, List<LotteryDetailsModel.SuperLotteryAttendConditions>> superConditionList : superConditionLists) {
            List<LotteryDetailsModel.SuperLotteryAttendConditions> superLotteryAttendConditions = superConditionList.getValue();
            List<LotteryDetailsModel.SuperLotteryAttendConditions> tempLottery = new ArrayList<>();
            // A grouped list is never empty, so reading element 0 cannot fail; that element then
            // matches itself in the scan below and is not added twice.
            tempLottery.add(superLotteryAttendConditions.get(0));
            //对条件重复的进行排查
            for (LotteryDetailsModel.SuperLotteryAttendConditions superLotteryAttendCondition : superLotteryAttendConditions) {
                boolean isFilter = false;
                for (LotteryDetailsModel.SuperLotteryAttendConditions tempConditionBean : tempLottery) {
                    // Duplicates are judged by equals on all four bounds, e.g. conditions A, A2, B
                    // where A2 has A's regular and super bounds give tempLottery [A, B].
                    if (tempConditionBean.getRegularStart().equals(superLotteryAttendCondition.getRegularStart()) &&
                            tempConditionBean.getRegularEnd().equals(superLotteryAttendCondition.getRegularEnd()) &&
                            tempConditionBean.getSuperStart().equals(superLotteryAttendCondition.getSuperStart()) &&
                            tempConditionBean.getSuperEnd().equals(superLotteryAttendCondition.getSuperEnd())) {
                        isFilter = true;
                        break;
                    }

                }
                if (!isFilter)
                    tempLottery.add(superLotteryAttendCondition);
            }

            //逐条添加显示
            for (int i = 0; i < tempLottery.size(); i++) {
                // Built inline rather than through createTextView so the bottom padding can be 16
                // instead of 6.
                LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                TextView textView = new TextView(this);
                textView.setTextColor(getResources().getColor(R.color.cFFFFFF));
                textView.setTextSize(14);
                textView.setPadding(0, 0, 0, 16);

                //添加值
                LotteryDetailsModel.SuperLotteryAttendConditions superLotteryAttendConditionBean = tempLottery.get(i);
                // Type 1 lines go to the recharge container and type 2 lines to the balance
                // container; any other type is grouped but never shown.
                if (superConditionList.getKey() == 1) {
                    llNormalLotteryRules.setVisibility(View.VISIBLE);
                    textView.setText(rulePos + "、充值金额范围: " + superLotteryAttendConditionBean.getRegularStart() + "至" + superLotteryAttendConditionBean.getRegularEnd() + "时，进行普通抽奖，" + superLotteryAttendConditionBean.getSuperStart() + "至" + superLotteryAttendConditionBean.getSuperEnd() + "时，进行高级抽奖");
                    rulePos++;
                    llNormalLotteryRules.addView(textView,layoutParam);
                }
                else if (superConditionList.getKey() == 2) {
                    llHighLotteryRules.setVisibility(View.VISIBLE);
                    textView.setText(balanceRulePos + "、消费金额范围: " + superLotteryAttendConditionBean.getRegularStart() + "至" + superLotteryAttendConditionBean.getRegularEnd() + "时，进行普通抽奖，" + superLotteryAttendConditionBean.getSuperStart() + "至" + superLotteryAttendConditionBean.getSuperEnd() + "时，进行高级抽奖");
                    balanceRulePos++;
                    llHighLotteryRules.addView(textView,layoutParam);
                }
            }
        }


        //设置奖品列表
        if (view.getPrizePools() != null && view.getPrizePools().size()>0){
            ActivityPrizeFragment fragment = new ActivityPrizeFragment();
            // commitAllowingStateLoss does not throw if state was already saved, and the commit
            // runs later, so the fragment is not ready when this returns.
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_prize_container,fragment).commitAllowingStateLoss();
            // First tick after 200 ms, then one every 100 ms, delivered on the main thread where
            // the fragment's views may be touched.
            mDisposable = Flowable.interval(200, 100, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            if (fragment.isVisible()){
                                // Disposed before the data is handed over so later ticks cannot
                                // feed the prize list again.
                                mDisposable.dispose();
                                //设置奖品
                                fragment.setPrizeSource(1);
                                fragment.setPrizeToRv(view.getPrizePools());

                            }
                        }
                    });
        }

    }

    /**
     * Builds one wrap-content, white, 14sp rule line with 6 px bottom padding; the layout params
     * are set on the view, so addView needs none.
     */
    private TextView createTextView(String text){
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView textView = new TextView(this);
        textView.setTextColor(getResources().getColor(R.color.cFFFFFF));
        textView.setTextSize(14);
        textView.setPadding(0, 0, 0, 6);
        textView.setLayoutParams(layoutParam);
        textView.setText(text);
        return textView;
    }

    @Override
    public void getLotteryDetailsFailed(String reason) {
    }

    /**
     * 跳转抽奖详情页面
     *
     * @param activityId 活动id
     */
    public static void jump2Me(Context context, String activityId) {
        // No FLAG_ACTIVITY_NEW_TASK is added, so an Activity context is expected.
        Intent intent = new Intent(context, LotteryDetailsActivity.class);
        intent.putExtra(DATA_KEY, activityId);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up views, and views must be bound before
        // initData, since the details callback writes into them.
        setContentView(R.layout.activity_draw_lottery_details);
        initView();
        initData();
        UMCustomEvents();
    }

    /**
     * Records an analytics event for opening this screen, with a fixed event id and label.
     */
    public void UMCustomEvents(){
        UmTrackUtils.umTrackHaveParameter(this,"index_lottery_detail","活动详情_抽奖活动");
    }

    private void initView() {
        new TitleView(this, "活动详情").showBackButton();

        //标题
        mTvCouponName = findViewById(R.id.tv_coupon_name);

        //参与条件
        mTvAttendCondition = findViewById(R.id.tv_condition);

        //优惠时段
        mTvDiscountTimeRange = findViewById(R.id.tv_discount_time_interval);

        //活动日期
        mTvDiscountData = findViewById(R.id.tv_activity_period);

        mTvAttendStation = findViewById(R.id.tv_attend_station);

        mTvAttendLevle = findViewById(R.id.tv_member_level);

        ivHotActivity = findViewById(R.id.iv_hot);

        // The two rule containers that getLotteryDetailsSuccess appends numbered lines to; each is
        // made visible only when a line is added.
        llNormalLotteryRules = findViewById(R.id.ll_recharge_draw_rule);
        llHighLotteryRules = findViewById(R.id.ll_balance_draw_rule);
        llDrawRule = findViewById(R.id.ll_draw_rule);

    }


    private void initData() {
        String activityId = getIntent().getStringExtra(DATA_KEY);
        // The id is null if the screen was started without the extra, and it is passed on
        // unchanged.
        appPresenter.getLotteryDetails(activityId, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer if the fragment never became visible before the screen closed, so no
        // tick reaches the fragment afterwards.
        if (mDisposable != null && !mDisposable.isDisposed()){
            mDisposable.dispose();
        }
    }
}
