/*
 * Builds the signed-in top section of the home screen: a banner carousel, score and balance text,
 * a horizontal oil-price list, a five-column attendance grid and a row of shortcut entries. The
 * constructor inflates the layout, looks up the children and attaches adapters and click handlers.
 * After that the host fills it through the update methods, showBanner and setViewTheme. Shortcut
 * taps reach OnLoginQuickListener through onClick or two RxView click streams, and banner taps
 * reach OnLoginBannerListener with the stored banner list. The quick listener is called on each
 * shortcut tap without a null check, so it needs to be set before the user can touch the view.
 */
package cn.gardarel.refuel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.model.BannerBean;
import cn.gardarel.refuel.ui.home.adapter.HorizontalItemDecoration;
import cn.gardarel.refuel.ui.home.adapter.OilPriceAdapter;
import cn.gardarel.refuel.ui.home.adapter.SpaceItemDecoration;
import cn.gardarel.refuel.ui.home.adapter.UserAttendAdapter;
import cn.gardarel.refuel.ui.home.model.OilPriceBean;
import cn.gardarel.refuel.ui.home.model.UserAttendBean;
import cn.gardarel.refuel.utils.GlideUtil.GlideImageLoader4Banner;
import cn.gardarel.refuel.utils.ViewUtils;

import com.jakewharton.rxbinding2.view.RxView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * @Description: 首页登录布局
 */
public class HomeLoginTopView extends LinearLayoutCompat implements
        View.OnClickListener {

    private Context mContext;
    private View mView;

    private Banner banner;
    private TextView mTVHomeTopScore;
    private TextView mTVHomeTopBalance;
    private ImageView ivFirstRecharge;

    /**
     * Holds the list last given to showBanner, so that a banner click can hand the whole list and
     * the tapped position to the listener.
     */
    private List<BannerBean> mBannerList;

    public void setOnLoginBannerListener(OnLoginBannerListener onLoginBannerListener) {
        mOnLoginBannerListener = onLoginBannerListener;
    }

    private OnLoginBannerListener mOnLoginBannerListener;

    public void setOnLoginQuickListener(OnLoginQuickListener onLoginQuickListener) {
        mOnLoginQuickListener = onLoginQuickListener;
    }

    private OnLoginQuickListener mOnLoginQuickListener;

    private TextView gasStationName;
    private RecyclerView rvOilPrice;
    private TextView tvRefuel;
    private TextView tvRecharge;

    private OilPriceAdapter oilPriceAdapter;

    private RecyclerView rvUserAttend;
    private UserAttendAdapter userAttendAdapter;

    public HomeLoginTopView(@NonNull Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public HomeLoginTopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        //加载布局
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // Inflated without a parent. The WRAP_CONTENT params built above are applied in the final
        // addView.
        mView = LayoutInflater.from(mContext).inflate(R.layout.layout_home_login_top, null);

        banner = (Banner) mView.findViewById(R.id.main_banner);

        mTVHomeTopScore = (TextView) mView.findViewById(R.id.tv_intergral);
        mTVHomeTopBalance = (TextView) mView.findViewById(R.id.tv_balance);

        ivFirstRecharge = (ImageView) mView.findViewById(R.id.iv_first_recharge);

        // Each of these views routes to onClick below, which picks the listener method by view id.
        mView.findViewById(R.id.ll_home_maintenance).setOnClickListener(this);
        mView.findViewById(R.id.ll_member_code).setOnClickListener(this);
        mView.findViewById(R.id.ll_home_driving_license).setOnClickListener(this);
        mView.findViewById(R.id.ll_home_break_rules).setOnClickListener(this);
        mView.findViewById(R.id.ll_home_park).setOnClickListener(this);
        mView.findViewById(R.id.tv_check_station).setOnClickListener(this);
        mView.findViewById(R.id.tv_home_oilcard_recharge).setOnClickListener(this);

        gasStationName = mView.findViewById(R.id.tv_home_page_station_name);
        rvOilPrice = mView.findViewById(R.id.rv_oil_price);

        tvRefuel = mView.findViewById(R.id.tv_home_key_refuel);
        tvRecharge = mView.findViewById(R.id.tv_home_oilcard_recharge);

        // Must run after tvRefuel and tvRecharge are looked up, because it subscribes to their
        // click streams.
        registerRxjavaClicksEvent();

        //默认横向
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvOilPrice.setLayoutManager(linearLayoutManager);
        // Spacing between the horizontal price items comes from HorizontalItemDecoration, built
        // with a value of 5.
        rvOilPrice.addItemDecoration(new HorizontalItemDecoration(5, mContext));

        oilPriceAdapter = new OilPriceAdapter(mContext);
        rvOilPrice.setAdapter(oilPriceAdapter);

        rvUserAttend = mView.findViewById(R.id.rv_user_attend);
        // Five columns per row. The decoration below is given 6 and the same column count of 5.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 5);
        rvUserAttend.setLayoutManager(gridLayoutManager);
        rvUserAttend.addItemDecoration(new SpaceItemDecoration(6, 5, mContext));

        userAttendAdapter = new UserAttendAdapter(mContext);
        rvUserAttend.setAdapter(userAttendAdapter);

        addView(mView, layoutParams);
    }

    private void registerRxjavaClicksEvent() {
        // throttleFirst lets the first click through and drops further clicks for two seconds. For
        // example, taps at 0 s, 0.5 s and 2.1 s deliver the first and the third, so a quick double
        // tap fires the listener once.
        RxView.clicks(tvRefuel).throttleFirst(2, TimeUnit.SECONDS).subscribe(view -> mOnLoginQuickListener.onClickLoginQuickAKeyRefuel());
        RxView.clicks(tvRecharge).throttleFirst(2, TimeUnit.SECONDS).subscribe(view -> mOnLoginQuickListener.onClickLoginQuickOilCardRecharge());
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id. An id with no matching case does nothing.
        switch (view.getId()) {
            case R.id.ll_home_maintenance:
                mOnLoginQuickListener.onClickLoginQuickMaintenance();
                break;
            case R.id.ll_member_code:
                mOnLoginQuickListener.onClickLoginQuickMemberCode();
                break;
            case R.id.ll_home_driving_license:
                mOnLoginQuickListener.onClickLoginQuickDrivingLicense();
                break;
            case R.id.ll_home_break_rules:
                mOnLoginQuickListener.onClickLoginQuickBreakRules();
                break;
            case R.id.ll_home_park:
                mOnLoginQuickListener.onClickLoginQuickPark();
                break;
            case R.id.ll_home_oilcard_recharge:
                mOnLoginQuickListener.onClickLoginQuickOilCardRecharge();
                break;
            case R.id.tv_check_station:
                mOnLoginQuickListener.onClickLoginQuickCheckStation();
                break;
        }
    }

    public void showOilPriceDown(List<OilPriceBean> oilPriceBeanList) {
    }

    /**
     * Hands the list straight to the adapter's setNewData without a null check.
     */
    public void updateAttend(List<UserAttendBean> bean) {
        userAttendAdapter.setNewData(bean);
    }

    public void showBanner(List<BannerBean> bannerList, boolean isWordActivity) {
        // Returns early only when there are no banners and the extra activity image is not
        // requested. With isWordActivity true, a null or empty list still shows a one-image
        // carousel.
        if ((bannerList == null || bannerList.size() == 0) && !isWordActivity) {
            return;
        }

        mBannerList = bannerList;
        List<String> images = new ArrayList<>();
        // The extra image goes first, so carousel positions count it before the banners. For
        // example, with two banners the carousel shows three images at positions 0 to 2.
        if (isWordActivity) {
            images.add("https://static.fuelapp.example/app/wKgoKl7wUpOAW8qqAASl_p3RZWg444.png");
        }
        // The null test in the loop condition covers the case where isWordActivity is true and
        // bannerList is null.
        for (int i = 0; mBannerList != null && i < mBannerList.size(); i++) {
            images.add(mBannerList.get(i).fileUrl);
        }

        // Undoes noBanner: makes the carousel visible again and clears the placeholder background
        // that noBanner set.
        banner.setVisibility(VISIBLE);
        banner.setBackgroundResource(0);
        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader4Banner());
        //设置图片集合
        banner.setImages(images);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置自动轮播，默认为true
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (mOnLoginBannerListener == null) {
                    return;
                }
                // Passes the stored list together with the carousel position that the banner
                // library reports.
                mOnLoginBannerListener.onClickLoginBanner(mBannerList, position);
            }
        });
        //开始轮播
        banner.start();
    }

    /**
     * Hides the carousel and sets the placeholder banner image as its background. showBanner
     * reverses both.
     */
    public void noBanner() {
        banner.setVisibility(View.GONE);
        banner.setBackgroundResource(R.mipmap.banner);
    }

    public void updateStationName(String stationName) {
        gasStationName.setText(stationName);
    }

    public void updateScore(String score) {
        //显示积分
        mTVHomeTopScore.setText(score);
    }

    public void updateBalance(String balance) {
        mTVHomeTopBalance.setText(balance);
    }

    /**
     * Theme 2 puts the alternate background images on the refuel and recharge buttons and clears
     * their text. Any other value restores the default images and the two labels.
     */
    public void setViewTheme(int theme) {
        if (theme == 2) {
            ViewUtils.setViewImageResource(tvRefuel, R.mipmap.home_akey_refuel_bg_2);
            ViewUtils.setViewImageResource(tvRecharge, R.mipmap.home_oil_card_recharge_bg_2);
            ViewUtils.setViewText(tvRefuel, "");
            ViewUtils.setViewText(tvRecharge, "");
        } else {
            ViewUtils.setViewImageResource(tvRefuel, R.mipmap.home_akey_refuel_bg);
            ViewUtils.setViewImageResource(tvRecharge, R.mipmap.home_oil_card_recharge_bg);
            ViewUtils.setViewText(tvRefuel, "一键买单");
            ViewUtils.setViewText(tvRecharge, "充值");
        }
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE and passes it straight to the
     * image.
     */
    public void setFirstRechargeVisibility(int firstRechargeVisibility) {
        ivFirstRecharge.setVisibility(firstRechargeVisibility);
    }

    public interface OnLoginQuickListener {
        /**
         * 点击一键加油
         */
        void onClickLoginQuickAKeyRefuel();

        /**
         * 点击保养预约
         */
        void onClickLoginQuickMaintenance();

        /**
         * 点击会员码
         */
        void onClickLoginQuickMemberCode();

        /**
         * 点击行驶证
         */
        void onClickLoginQuickDrivingLicense();

        /**
         * 点击违章查询
         */
        void onClickLoginQuickBreakRules();

        /**
         * 点击寻找停车
         */
        void onClickLoginQuickPark();

        /**
         * 点击寻找站点
         */
        void onClickLoginQuickCheckStation();

        /**
         * 点击充值
         */
        void onClickLoginQuickOilCardRecharge();
    }

    public interface OnLoginBannerListener {
        /**
         * 点击Banner
         */
        void onClickLoginBanner(List<BannerBean> bannerBeanList, int position);
    }
}
