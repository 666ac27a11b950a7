/*
 * Shows a time-limited discount activity. jump2Me passes the activity id, and initData asks
 * TimeDiscountDetailsPresenter for the details. getActivityDetialsSuccess fills in the name, the
 * discounted oil types with the per-litre amount, the dates, the weekday range, the member levels
 * and the stations. A failed load leaves the views as they are.
 */
package cn.gardarel.refuel.ui.activity.controller;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPActivity;
import cn.gardarel.refuel.model.ActivityDetialsBean;
import cn.gardarel.refuel.ui.activity.presenter.TimeDiscountDetailsPresenter;
import cn.gardarel.refuel.ui.activity.view.ITimeDiscountDetailsView;
import cn.gardarel.refuel.utils.UmTrackUtils;
import cn.gardarel.refuel.view.TitleView;

public class TimeDiscountDetailsActivity extends BaseMVPActivity<ITimeDiscountDetailsView, TimeDiscountDetailsPresenter>
        implements ITimeDiscountDetailsView {

    private TextView tvActivityName, tvActivityContent,
            tvActivityDate, tvActivityDateRange, tvActivityStation, tvActivityMemberLevel;
    private AppCompatImageView ivHot;
    private static final String DATA_KEY = "data.key";

    @Override
    public void getActivityDetialsSuccess(ActivityDetialsBean activityDetialsBean) {
        //是否是爆款
        if (activityDetialsBean.isHotActivity()) {
            ivHot.setVisibility(View.VISIBLE);
        }

        //标题
        tvActivityName.setText(activityDetialsBean.getActivityName());
        //活动内容
        StringBuffer sb = new StringBuffer();
        // Joins the oil type names, each followed by "、", e.g. types A and B give "A、B、".
        for (ActivityDetialsBean.ActivityRechargeGiveAttend bean : activityDetialsBean.getActivityAttendOilDTOList()) {
            sb.append(bean.getProductTypeName())
                    .append("、");
        }
        // presentCondition must be a numeric string, because parseFloat throws on anything else;
        // zero means no per-litre amount is shown.
        float presentCondition = Float.parseFloat(activityDetialsBean.getPresentCondition());
        if (presentCondition == 0) {
            // With no discount the trailing "、" is cut off, e.g. "A、B、" becomes "A、B"; an empty
            // list stays empty.
            tvActivityContent.setText(TextUtils.isEmpty(sb.toString()) ? "" : sb.toString().substring(0, sb.toString().length() - 1));
        } else {
            // Otherwise the trailing "、" stays and the raw amount string follows, e.g. "0.5" gives
            // "A、B、每升优惠0.5元"; with no oil types the text is still empty.
            tvActivityContent.setText(TextUtils.isEmpty(sb.toString()) ? "" : sb.toString() + "每升优惠" + activityDetialsBean.getPresentCondition() + "元");
        }

        ActivityDetialsBean.ActivityAttendRule rule = activityDetialsBean.getActivityAttendRule();

        // The date line needs both a begin and an end time, otherwise it is cleared rather than
        // showing half a range. Only the text before the first space of each time is kept, and
        // rule.getActivityData() is appended right after the end day.
        if (!TextUtils.isEmpty(activityDetialsBean.getBeginTime()) && !TextUtils.isEmpty(activityDetialsBean.getEndTime())) {
            tvActivityDate.setText(activityDetialsBean.getBeginTime().split(" ")[0] + " 至 " + activityDetialsBean.getEndTime().split(" ")[0]
                    + rule.getActivityData());
        } else {
            tvActivityDate.setText("");
        }
        tvActivityDateRange.setText(rule.getActivityDataRange());
        tvActivityMemberLevel.setText(activityDetialsBean.getGradeNames());
        tvActivityStation.setText(activityDetialsBean.getStationNames());

    }

    @Override
    public void getActivityDetialsFailed(String msg) {
    }

    @Override
    protected TimeDiscountDetailsPresenter createPresenter() {
        return new TimeDiscountDetailsPresenter();
    }

    /**
     * 跳转限时优惠详情页面
     *
     * @param context    上下文
     * @param activityId 活动id
     */
    public static void jump2Me(Context context, String activityId) {
        Intent intent = new Intent(context, TimeDiscountDetailsActivity.class);
        intent.putExtra(DATA_KEY, activityId);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_discount_details);
        initView();
        initData();
        UMCustomEvents();
    }

    public void UMCustomEvents(){
        UmTrackUtils.umTrackHaveParameter(this,"index_time_discount_detail","活动详情_限时优惠");
    }

    private void initView() {
        // Title bar with a back button on a fixed yellow background.
        new TitleView(this, "活动详情").showBackButton().setBgColor(Color.parseColor("#FFE100"));

        tvActivityName = findViewById(R.id.tv_activity_name);
        tvActivityContent = findViewById(R.id.tv_activity_content);
        tvActivityDate = findViewById(R.id.tv_activity_data);
        tvActivityDateRange = findViewById(R.id.tv_discount_data_range);
        tvActivityMemberLevel = findViewById(R.id.tv_member_level);
        tvActivityStation = findViewById(R.id.tv_attend_stations);

        ivHot = findViewById(R.id.iv_hot);

    }

    /**
     * 按活动id获取活动详情
     */
    private void initData() {
        // Reads the id that jump2Me stored; if the screen is started any other way, it is null and
        // passed on as is.
        String activityId = getIntent().getStringExtra(DATA_KEY);
        appPresenter.getActivityDetails(activityId, this);
    }
}
