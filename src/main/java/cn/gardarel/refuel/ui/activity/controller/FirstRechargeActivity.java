/*
 * Shows a first-recharge (new user) activity page. jump2Me puts the activity id in the intent.
 * onCreate binds the views, asks the presenter for the details and logs a tracking event. The
 * presenter then calls back with either the details bean or a failure reason. On success the bean
 * fills the name, member levels, stations, participant cap and an end time that depends on the
 * meet condition, and any prize coupons go to an embedded coupon fragment.
 */
package cn.gardarel.refuel.ui.activity.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPActivity;
import cn.gardarel.refuel.model.ActivityDetialsBean;
import cn.gardarel.refuel.ui.activity.presenter.ActivityDetailsPresenter;
import cn.gardarel.refuel.ui.activity.view.IActivityDetailsView;
import cn.gardarel.refuel.utils.DateUtils;
import cn.gardarel.refuel.utils.DoubleUtil;
import cn.gardarel.refuel.utils.ToastUitl;
import cn.gardarel.refuel.utils.UmTrackUtils;
import cn.gardarel.refuel.view.TitleView;

import java.util.Calendar;

/**
* 功能描述: 新人活动
 */

public class FirstRechargeActivity extends BaseMVPActivity<IActivityDetailsView, ActivityDetailsPresenter> implements IActivityDetailsView {

    /**
     * Extra key shared by jump2Me and initData; both must use it for the id to arrive.
     */
    private static final String DATA_KEY = "data.key";
    private TextView mTvCouponName;
    private TextView mTvActivityEndTime;
    private TextView mTvAttendLevle;
    private TextView mTvAttendStation;
    private TextView tvMaxAttendPeople;
    private AppCompatImageView ivHot;
    private ActivityCouponFragment fragmentFirstRecharge;

    public static void jump2Me(Context context,int activityId){
        Intent intent = new Intent(context,FirstRechargeActivity.class);
        intent.putExtra(DATA_KEY, activityId);
        context.startActivity(intent);
    }

    @Override
    protected ActivityDetailsPresenter createPresenter() {
        return new ActivityDetailsPresenter();
    }

    @Override
    public void getActivityDetialsSuccess(ActivityDetialsBean bean) {
        setDataToView(bean);
    }

    @Override
    public void getActivityDetialsFailed(String reason) {
        // The failure reason is shown as a short toast, and the views keep their layout defaults.
        ToastUitl.showShort(reason);
    }

    /**
     * 填充数据到界面
     * @param bean  activityDetails
     */
    @SuppressLint("NewApi")
    private void setDataToView(ActivityDetialsBean bean){

        //是否显示热门
        if(bean.isHotActivity()) ivHot.setVisibility(View.VISIBLE);

        //活动名称
        mTvCouponName.setText(bean.getActivityName());

        //参与等级
        mTvAttendLevle.setText(bean.getGradeNames());

        //参与站点
        mTvAttendStation.setText(bean.getStationNames());

        //参与人数上限
        tvMaxAttendPeople.setText(bean.getNumLimit() + "");

        // 条件4: 结束时间取注册时间加N日与活动结束时间中较早者
        if(bean.getMeetCondition() == 4 ){
            // Starts the personal end date from mConfig.getCreateTime(), parsed with the
            // year-month-day-hour-minute-second format.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(DateUtils.getDateByFormat(mConfig.getCreateTime(), DateUtils.dateFormatYMDHMS));
            // Adds N - 1 days so the start day counts as day one: with a condition value of 3 and
            // a start on day D, the calendar lands on D + 2. Integer.parseInt needs the rounded
            // text to be plain integer digits, otherwise it throws NumberFormatException.
            calendar.add(Calendar.DATE, Integer.parseInt(DoubleUtil.round4(bean.getPresentCondition())) - 1);

            // before() is strict, so when the computed date equals or passes the activity end
            // time, the activity's own end time is shown instead.
            if(calendar.getTime().before(DateUtils.getDateByFormat(bean.getEndTime(), DateUtils.dateFormatYMDHMS))){
                // The computed date is shown as year-month-day only, while the else branch shows
                // the bean's end time text unchanged.
                mTvActivityEndTime.setText(DateUtils.getStringByFormat(calendar.getTime(), DateUtils.dateFormatYMD));
            }else {
                mTvActivityEndTime.setText(bean.getEndTime());
            }

        }else if(bean.getMeetCondition() == 5){

            // Condition 5 shows the activity end time directly; any other condition leaves the end
            // time view as the layout set it.
            mTvActivityEndTime.setText(bean.getEndTime());

        }

        //赠送优惠券
        if(null != bean.getActivityRelatedPrizeList() &&  bean.getActivityRelatedPrizeList().size() > 0 ) {
            // Only reached when the prize list has at least one entry, so a null or empty list
            // leaves the fragment as it was.
            fragmentFirstRecharge.setCouponFromSource(12);
            fragmentFirstRecharge.setCouponToRv(bean.getActivityRelatedPrizeList());
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because findViewById and the fragment lookup
        // read from it. Views must be bound before initData, because the presenter callback writes
        // into them.
        setContentView(R.layout.activity_first_recharge_activity);
        initView();
        initData();
        UMCustomEvents();
    }

    /**
     * 首充活动埋点
     */
    public void UMCustomEvents() {
        UmTrackUtils.umTrackHaveParameter(this,"index_first_recharge","首充活动");
    }

    private void initView() {

        mTvCouponName = findViewById(R.id.tv_activity_name);
        mTvActivityEndTime = findViewById(R.id.tv_activity_end_time);
        mTvAttendLevle = findViewById(R.id.tv_member_level);
        mTvAttendStation = findViewById(R.id.tv_attend_station);
        tvMaxAttendPeople = findViewById(R.id.tv_max_attend_people_number);
        ivHot = findViewById(R.id.iv_hot);
        // The coupon fragment comes from the layout under fragment_first_recharge; casting null
        // succeeds, so a missing fragment only fails later in setDataToView.
        fragmentFirstRecharge = (ActivityCouponFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_first_recharge);

        new TitleView(this,"活动详情")
                .showBackButton()
                .setBgColor(Color.parseColor("#FFE100"));

    }

    private void initData(){
        // Without the extra the id falls back to 0, which is still sent to the presenter.
        appPresenter.getActivityDetails(getIntent().getIntExtra(DATA_KEY,0),this);
    }


}
