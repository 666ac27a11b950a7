/*
 * Shows a fuel incentive activity's details. jump2Me passes the activity id as an extra, onCreate
 * binds the views and asks TimeDiscountDetailsPresenter for details, and getActivityDetialsSuccess
 * copies the bean's fields into text views. A failed load shows the message as a short toast.
 */
package cn.gardarel.refuel.ui.activity.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPActivity;
import cn.gardarel.refuel.model.ActivityDetialsBean;
import cn.gardarel.refuel.ui.activity.presenter.TimeDiscountDetailsPresenter;
import cn.gardarel.refuel.ui.activity.view.ITimeDiscountDetailsView;
import cn.gardarel.refuel.utils.ToastUitl;
import cn.gardarel.refuel.view.TitleView;

public class OilIncentivesDetailsActivity extends BaseMVPActivity<ITimeDiscountDetailsView, TimeDiscountDetailsPresenter>
        implements ITimeDiscountDetailsView {

    private TextView tvActivityName;
    private TextView tvActivityDate;
    private TextView tvActivityDateRange;
    private TextView tvActivityStation;
    private TextView tvActivityMemberLevel;
    private TextView mTvMemberKind;
    private AppCompatImageView ivHot;
    private RecyclerView mRvRule;
    private static final String DATA_KEY = "data.key";
    //除油站加油外的 其他消费
    private TextView tvConsumeTypeName;

    @Override
    public void getActivityDetialsSuccess(ActivityDetialsBean activityDetialsBean) {
        //是否是爆款
        if (activityDetialsBean.isHotActivity()) {
            // Only shown for hot activities; otherwise the tag keeps the layout's visibility.
            ivHot.setVisibility(View.VISIBLE);
        }
        //标题
        tvActivityName.setText(activityDetialsBean.getActivityName());
        //会员类型
        mTvMemberKind.setText(activityDetialsBean.getMemberType());


        // The date line keeps only the text before the first space of the begin and end times, so
        // a "D T" value shows as "D". It then appends rule.getActivityData() right after the end
        // day with no separator.
        ActivityDetialsBean.ActivityAttendRule rule = activityDetialsBean.getActivityAttendRule();
        //活动日期
        tvActivityDate.setText(activityDetialsBean.getBeginTime().split(" ")[0] + " 至 " + activityDetialsBean.getEndTime().split(" ")[0]
                + rule.getActivityData());
        //活动时段-周
        tvActivityDateRange.setText(rule.getActivityDataRange());
        //参与会员等级
        tvActivityMemberLevel.setText(activityDetialsBean.getGradeNames());
        //参与站
        tvActivityStation.setText(activityDetialsBean.getStationNames());
        //其他消费 活动
        tvConsumeTypeName.setText(activityDetialsBean.getConsumeTypeName());


    }

    @Override
    public void getActivityDetialsFailed(String msg) {
        ToastUitl.showShort(msg);
    }

    @Override
    protected TimeDiscountDetailsPresenter createPresenter() {
        return new TimeDiscountDetailsPresenter();
    }

    /**
     * 加油激励活动详情
     *
     * @param context    上下文
     * @param activityId 活动id
     */
    public static void jump2Me(Context context, String activityId) {
        // No new-task flag is added, so an Activity context is expected; the id goes under
        // DATA_KEY for initData to read.
        Intent intent = new Intent(context, OilIncentivesDetailsActivity.class);
        intent.putExtra(DATA_KEY, activityId);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout comes first, then the views, then the request, since the success callback
        // writes into the bound views.
        setContentView(R.layout.activity_incentives_details);
        initView();
        initData();
    }

    private void initView() {
        new TitleView(this, "活动详情").showBackButton();

        //标题
        tvActivityName = findViewById(R.id.tv_activity_name);
        //活动日期
        tvActivityDate = findViewById(R.id.tv_activity_data);
        //活动时段
        tvActivityDateRange = findViewById(R.id.tv_discount_time_range);
        //会员等级
        tvActivityMemberLevel = findViewById(R.id.tv_member_level);
        // 会员分类
        mTvMemberKind = findViewById(R.id.tv_member_type);
        //站
        tvActivityStation = findViewById(R.id.tv_attend_stations);

        ivHot = findViewById(R.id.iv_hot);

        mRvRule = findViewById(R.id.rv_rule);

        //其他消费
        tvConsumeTypeName = findViewById(R.id.tv_consume);

    }


    private void initData() {
        String activityId = getIntent().getStringExtra(DATA_KEY);
        // Reuses the time-discount presenter's details request; results come back through the two
        // ITimeDiscountDetailsView callbacks above.
        appPresenter.getActivityDetails(activityId, this);
    }
}
