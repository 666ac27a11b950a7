/*
 * Shows the details of one discount activity, identified by an int id and an int type passed as
 * extras. onCreate binds the views, then initData requests the details from the presenter and uses
 * the type extra to pick a banner and reveal rows. The success callback renders the bean in
 * setDataToView, and failures show a toast. When prizes are linked, an ActivityCouponFragment is
 * added at runtime and given the data only after an Rx interval sees it is visible. That
 * subscription is kept in mDisposable and disposed either once the data is delivered or in
 * onDestroy.
 */
package cn.gardarel.refuel.ui.activity.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPActivity;
import cn.gardarel.refuel.model.ActivityDetialsBean;
import cn.gardarel.refuel.ui.activity.presenter.ActivityDetailsPresenter;
import cn.gardarel.refuel.ui.activity.view.IActivityDetailsView;
import cn.gardarel.refuel.utils.ToastUitl;
import cn.gardarel.refuel.view.TitleView;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 优惠券详情
 */

public class CouponDetailsActivity extends BaseMVPActivity<IActivityDetailsView, ActivityDetailsPresenter>
        implements IActivityDetailsView {

    /**
     * The activity id goes under this key and the activity type under DATA1_KEY; both are ints and
     * are read back with a default of 0.
     */
    private static final String DATA_KEY = "data.key";
    private static final String DATA1_KEY = "data1.key";
    private TextView mTvCouponName, mTvDiscountTimeRange, mTvAttendLevle, mTvAttendStation, mTvActivityData;
    private AppCompatImageView ivHot,ivActivityBanner;
    private TextView tvAttendShop, tvAttendShopType, tvAttendPayment, tvAttendOils;
    private LinearLayout llAttendShop, mLlRechargeStrategy, llAttendPayment, llAttendOils;
    /**
     * The polling subscription; the consumer reads it to stop itself, and onDestroy reads it to
     * stop it early.
     */
    private Disposable mDisposable;

    public static void jump2Me(Context context, int activityId, int activityType) {
        Intent intent = new Intent(context, CouponDetailsActivity.class);
        intent.putExtra(DATA1_KEY, activityType);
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
        ToastUitl.showShort(reason);
    }

    @SuppressLint("NewApi")
    private void setDataToView(ActivityDetialsBean bean) {
        // The hot badge is only ever made visible here, never hidden.
        if (bean.isHotActivity()) {
            ivHot.setVisibility(View.VISIBLE);
        }
        mTvCouponName.setText(bean.getActivityName());
        mTvAttendLevle.setText(bean.getGradeNames());
        mTvAttendStation.setText(bean.getStationNames());
        ActivityDetialsBean.ActivityAttendRule activityAttendRule = bean.getActivityAttendRule();
        // The activity time and the rule's activity data are joined without a separator.
        mTvActivityData.setText(bean.getActivityTime() + activityAttendRule.getActivityData());
        mTvDiscountTimeRange.setText(activityAttendRule.getActivityDataRange());

        // This branch uses the type from the bean, while the payment and oil rows only become
        // visible in initData when the intent type is also 2.
        if (bean.getActivityTypeId() == 2) {
            tvAttendPayment.setText(bean.getPayName());
            tvAttendOils.setText(bean.getOilsName());
        } else if (bean.getActivityTypeId() == 3) {             //充值赠送
            List<ActivityDetialsBean.ActivityRechargeGiveAttend> list = bean.getActivityAttendOilDTOList();
            if (list != null && list.size() > 0) {
                // The padding is in pixels and is applied only when there are entries, so an empty
                // container takes no extra space.
                mLlRechargeStrategy.setPadding(20, 20, 20, 20);
                // Entries are grouped by station name, and each group becomes one horizontal row:
                // a "name:" label followed by a flow of recharge-name tags.
                List<Map.Entry<String, List<ActivityDetialsBean.ActivityRechargeGiveAttend>>> giveMap = Stream.of(list).groupBy(ActivityDetialsBean.ActivityRechargeGiveAttend::getStationName).collect(Collectors.toList());
                for (Map.Entry<String, List<ActivityDetialsBean.ActivityRechargeGiveAttend>> mapEntry : giveMap) {
                    LinearLayout layout = new LinearLayout(this);
                    layout.setOrientation(LinearLayout.HORIZONTAL);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    TextView textView = new TextView(this);
                    textView.setTextSize(12);
                    // setTextSize(12) uses scaled pixels, the TextView default unit.
                    textView.setTextColor(getResources().getColor(R.color.cEA8A07));
                    textView.setText(mapEntry.getKey() + ":");
                    TagFlowLayout tagFlowLayout = new TagFlowLayout(this);
                    tagFlowLayout.setAdapter(new FlowLayoutAdapter(mapEntry.getValue()));
                    layout.addView(textView, params1);
                    layout.addView(tagFlowLayout, params1);
                    mLlRechargeStrategy.addView(layout, params);
                }
            }
        } else {
            // Any other type shows the product row, and its label changes when the bean reports a
            // goods type.
            llAttendShop.setVisibility(View.VISIBLE);       //优惠券和赠送券
            tvAttendShop.setText(bean.attendProduct());
            if (bean.isGoodsType()) {
                tvAttendShopType.setText("参与商品种类");
            }
        }

        // The fragment is only added when prizes exist; otherwise the container stays empty and no
        // polling starts.
        if (bean.getActivityRelatedPrizeList() != null && bean.getActivityRelatedPrizeList().size() > 0) {
            ActivityCouponFragment fragment = new ActivityCouponFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_activity_coupon_container, fragment).commitAllowingStateLoss();
            // poll until the fragment is attached and visible before handing it the data
            mDisposable = Flowable.interval(200, 100, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            // The first tick comes after 200 ms and later ones every 100 ms.
                            // Because of observeOn, the check and the fragment calls run on the
                            // main thread. If the fragment never becomes visible, ticks continue
                            // until onDestroy.
                            if (fragment.isVisible()) {
                                // Disposing first means later ticks cannot hand the same data to
                                // the fragment again.
                                mDisposable.dispose();
                                int activityTypeId = bean.getActivityTypeId();
                                // The source type is set before the list is handed over.
                                fragment.setCouponFromSource(activityTypeId);
                                fragment.setCouponToRv(bean.getActivityRelatedPrizeList());
                            }
                        }
                    });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount_details);
        initView();
        // Must follow initView, because initData sets the banner image and row visibility on the
        // views bound there.
        initData();
    }

    private void initView() {
        mTvCouponName = findViewById(R.id.tv_activity_name);
        mTvDiscountTimeRange = findViewById(R.id.tv_discount_time_interval);
        mTvAttendLevle = findViewById(R.id.tv_member_level);
        mTvAttendStation = findViewById(R.id.tv_attend_station);
        mTvActivityData = findViewById(R.id.tv_activity_period);
        ivActivityBanner=findViewById(R.id.iv_banner_type);
        ivHot = findViewById(R.id.iv_hot);
        tvAttendShop = findViewById(R.id.tv_attend_shop);
        llAttendShop = findViewById(R.id.ll_attend_shop);
        mLlRechargeStrategy = findViewById(R.id.ll_recharge_strategy);
        tvAttendShopType = findViewById(R.id.tv_attend_shop_type);

        llAttendPayment = findViewById(R.id.ll_attend_payment);
        tvAttendPayment = findViewById(R.id.tv_attend_payment);
        llAttendOils = findViewById(R.id.ll_attend_oils);
        tvAttendOils = findViewById(R.id.tv_attend_oils);

        new TitleView(this, "活动详情").showBackButton().setBgColor(Color.parseColor("#FFE100"));
    }

    private void initData() {
        // A missing id extra falls back to 0 and is still sent to the presenter.
        appPresenter.getActivityDetails(getIntent().getIntExtra(DATA_KEY, 0), this);
        int activityTpye=getIntent().getIntExtra(DATA1_KEY, 0);
        // Types other than 3, 2 and 8 leave the banner as the layout defines it.
        switch (activityTpye){
            case 3:        //充值赠送
                ivActivityBanner.setImageResource(R.mipmap.recharge_give_details_banner);
                break;
            case 2:
                ivActivityBanner.setImageResource(R.mipmap.refuel_give_details_banner);
                llAttendPayment.setVisibility(View.VISIBLE);
                llAttendOils.setVisibility(View.VISIBLE);
                break;
            case 8:
                ivActivityBanner.setImageResource(R.mipmap.nooil_give_activity_banner);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers screens with no prizes, where polling never started; disposing
        // stops ticks that would otherwise still touch the fragment after the screen closes.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    /**
     * An inner adapter that turns each recharge entry of a station group into one tag view.
     */
    class FlowLayoutAdapter extends TagAdapter<ActivityDetialsBean.ActivityRechargeGiveAttend> {

        public FlowLayoutAdapter(List<ActivityDetialsBean.ActivityRechargeGiveAttend> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, ActivityDetialsBean.ActivityRechargeGiveAttend item) {
            // The inflated item's root is cast to TextView; attachToRoot is false, so the flow
            // layout adds the view itself.
            TextView tv = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_recharge_give_flowlayout, parent, false);
            tv.setText(item.getRechargeName());
            return tv;
        }
    }
}
