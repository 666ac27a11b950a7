/*
 * Shows a home screen listing nearby fuel stations, filtered by distance, fuel product, sort order
 * and brand, above a promotional banner whose contents depend on the user's wallet status. Once
 * the user has accepted the agreement, it requests location permissions and starts location
 * updates. Only after the first usable position arrives does it ask the presenter for the first
 * page of stations; the presenter's success and failure callbacks then fill the adapter, paging
 * state and placeholder. The isFirstLocation flag links these steps: refresh sets it, which makes
 * requestListData restart location instead of querying, and the first good position clears it and
 * starts the query. Wallet status from getMobileUserInfo is refetched on resume and on one
 * event-bus message type, and it decides the banner images and what a banner tap opens.
 */
package cn.gardarel.refuel.ui.home.controller;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPFragment;
import cn.gardarel.refuel.model.SearchStationListBean;
import cn.gardarel.refuel.model.SelectByBrandBean;
import cn.gardarel.refuel.model.SpuSelectBySelectiveBean;
import cn.gardarel.refuel.ui.home.adapter.HomeOilStatationAdapter;
import cn.gardarel.refuel.ui.home.model.BaseHomeValue;
import cn.gardarel.refuel.ui.home.model.HomeValueDistanceBean;
import cn.gardarel.refuel.ui.home.model.HomeValueSortBean;
import cn.gardarel.refuel.ui.home.persenter.JsHomePagePresenter;
import cn.gardarel.refuel.ui.home.view.IJsHomePageView;
import cn.gardarel.refuel.ui.main.MainActivity;
import cn.gardarel.refuel.ui.my.controller.LoginActivity;
import cn.gardarel.refuel.ui.wallet.controller.MyWalletActivity;
import cn.gardarel.refuel.ui.wallet.controller.OpenNoCardPayActivity;
import cn.gardarel.refuel.ui.wallet.controller.OpenWalletResultActivity;
import cn.gardarel.refuel.ui.wallet.controller.UploadPhoneidActivity;
import cn.gardarel.refuel.ui.wallet.model.IcbcUserStatusEnum;
import cn.gardarel.refuel.ui.wallet.model.MobileUserInfo;
import cn.gardarel.refuel.ui.wallet.model.SharedInfoBean;
import cn.gardarel.refuel.utils.AMapLocationUtils;
import cn.gardarel.refuel.utils.LocationUtils;
import cn.gardarel.refuel.utils.RxBus;
import cn.gardarel.refuel.utils.RxBusMessage;
import cn.gardarel.refuel.utils.StatusBarUtils;
import cn.gardarel.refuel.utils.ToastUitl;
import cn.gardarel.refuel.utils.UMPushUtils;
import cn.gardarel.refuel.utils.UmTrackUtils;
import cn.gardarel.refuel.view.HomeValuePopupWindow;
import cn.gardarel.refuel.view.MyNestedScrollView;
import cn.gardarel.refuel.view.MySmartRefreshLayout;
import cn.gardarel.refuel.view.PlaceholderView;
import cn.gardarel.refuel.view.RoundImageView2;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class JsHomeFragment extends BaseMVPFragment<IJsHomePageView, JsHomePagePresenter>
        implements View.OnClickListener, IJsHomePageView, OnRefreshLoadMoreListener, AMapLocationListener, MyNestedScrollView.OnClampPrescrollOffsetListener, OnBannerListener {
    /**
     * Request code used when openLocation launches the system location settings screen.
     */
    private static int VALUE_INT_CHOOSE_STATION_REQUEST = 4099;
    private static int VALUE_INT_REFRESH_REQUEST = 4100;
    /**
     * Sent to the station query as a string, so every request asks for ten stations per page.
     */
    private static String  pageSize = "10";
    //权限请求码
    private static final int REQUEST_CODE = 7722;
    //权限数组
    private static final String[] PERMISSIONS  = new String[] {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };
    /**
     * Holds the page most recently passed to loadListData; it is replaced, not appended, so it
     * never holds the whole list.
     */
    private List<SearchStationListBean.DataBean> tempDataList = new ArrayList<>();
    //纬度
    public double mLatitude;
    //经度
    public double mLongitude;
    /**
     * True while the list waits for a position: requestListData restarts location instead of
     * querying while it is set, onLocationChanged clears it on the first usable position, and
     * onRefresh sets it again.
     */
    private boolean isFirstLocation = true;

    /**
     * Assigned in onAttach and used as the context for every popup and for Glide in the banner
     * loader.
     */
    private MainActivity mMainActivity;
    private HomeOilStatationAdapter homeOilStatationAdapter;
    private LocationUtils mLocationUtils;
    private View tvStationValueTop;
    private View mImgTitleMsg;
    private View mImgTitleMsgUp;
    private View mIvActivityShare;
    private List<String> permissionList = new ArrayList<>();
    private HomeValuePopupWindow popupWindowDistance;
    private HomeValuePopupWindow popupWindowOilNum;
    private HomeValuePopupWindow popupWindowSortNum;
    private HomeValuePopupWindow popupWindowPinPai;
    /**
     * Current filter selections; requestListData reads the ids from these on every query.
     */
    private HomeValueDistanceBean distanceBean;
    private HomeValueSortBean sortBean;
    private SelectByBrandBean brandBean;
    private SpuSelectBySelectiveBean spuSelectBySelectiveBean;
    private PlaceholderView mPVPlaceholder;
    private MyNestedScrollView nestedScrollView;
    View value_line;
    View value_lineup;
    private RecyclerView carClubRv;
    private ImageView ivDistance;
    private ImageView ivDistanceup;
    private Handler mHandler = new Handler();
    private Toolbar toolbar;
    private CollapsingToolbarLayout mCollapsLayout;
    private boolean mAppBarIdle = true;
    private View rl_mine_top;
    private MySmartRefreshLayout refreshLayout;
    private ImageView ivOilNum;
    private ImageView ivOilNumUp;
    /**
     * One-based page index; filter changes and refresh reset it to 1, and onLoadMore advances it.
     */
    private int mPageNum=1;
    private ImageView ivSortNum;
    private ImageView ivSortNumUp;
    private ImageView ivPinPai;
    private ImageView ivPinPaiUp;
    private Banner banner;
    /**
     * Set by showBanner; when true the banner holds a single image and OnBannerClick ignores taps.
     */
    private boolean mIsOpenWallet = false;

    /**
     * The cast means this fragment can only attach to MainActivity; any other host throws
     * ClassCastException.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mMainActivity = (MainActivity) context;
    }

    @Override
    protected JsHomePagePresenter createPresenter() {
        return new JsHomePagePresenter();
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.layout_home_content_has_advert;
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Each lazy resume re-runs refreshData, which refetches wallet, invite and notice data and
     * restarts location when permission is held.
     */
    @Override
    protected void onResumeLazyLoad() {
        refreshData();
    }

    @Override
    protected void initViews() {

        // Must run first: it finds refreshLayout and builds the adapter and popups that
        // initListener and loadData rely on.
        initView();
        //监听
        initListener();
        UMCustomEvents();
        //主权 - 加油页数据
        loadData();
    }

    /**
     * Reports a home page view to the analytics helper with a fixed event id and label.
     */
    public void UMCustomEvents() {
        UmTrackUtils.umTrackHaveParameter(getActivity(), "index_main_home", "首页");
    }

    //启动定位权限请求
    public void startRequestLocationAuth() {
        // Permissions are requested only after the stored agreement status is true; until then
        // location never starts from here.
        if (mConfig.getAgreementStatu()) {
            initPermission();
        }
    }

    //初始化定位数据
    protected void initLocationData() {
        mLocationUtils = new LocationUtils(this);
        mLocationUtils.startLocation();
    }
    //请求权限
    private void initPermission(){
        // Below API 23 the loop is skipped, the list stays empty and location starts at once,
        // since runtime permissions do not apply there.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String mPERMISSION : PERMISSIONS) {
                int permissionCheck = ContextCompat.checkSelfPermission(getActivity(), mPERMISSION);
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(mPERMISSION);
                }
            }
        }

        // Requests only the permissions not yet granted; the answer arrives in
        // onRequestPermissionsResult under REQUEST_CODE.
        if (!permissionList.isEmpty()){//存在未授予的权限则请求
            requestPermissions(permissionList.toArray(new String[0]),REQUEST_CODE);
        }else{
            //请求定位
            initLocationData();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Location starts whatever the user chose; refreshData checks the location permission on
        // its own and shows the open-settings placeholder when it is missing.
        if (REQUEST_CODE == requestCode){
            initLocationData();
        }
    }

    private void initView() {
        // Builds the two-image default banner before wallet status is known; this also assigns the
        // banner field that onStart and onStop use.
        showBanner(false);
        getRootView().findViewById(R.id.img_title_right).setOnClickListener(this);
        getRootView().findViewById(R.id.main_location).setOnClickListener(this);
        nestedScrollView = getRootView().findViewById(R.id.main_home_sv);
        rl_mine_top = getRootView().findViewById(R.id.rl_mine_top);
        carClubRv = getRootView().findViewById(R.id.home_car_club_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        homeOilStatationAdapter = new HomeOilStatationAdapter(getActivity());
        carClubRv.setLayoutManager(linearLayoutManager);
        carClubRv.setAdapter(homeOilStatationAdapter);
        mPVPlaceholder = getRootView().findViewById(R.id.pv_placeholder);
        mPVPlaceholder.setOnClickListener(this);
        // With nested scrolling off, the list lays out fully inside the outer scroll view and
        // scrolls as part of it.
        ViewCompat.setNestedScrollingEnabled(carClubRv, false);
        refreshLayout = getRootView().findViewById(R.id.mall_home_content_refresh);
        tvStationValueTop = getRootView().findViewById(R.id.tv_station_value_top);
        mIvActivityShare = getRootView().findViewById(R.id.iv_activity_ad2);
        View rl_hometop = getRootView().findViewById(R.id.rl_hometop);
        mImgTitleMsg = getRootView().findViewById(R.id.img_title_right);
        mImgTitleMsgUp = getRootView().findViewById(R.id.img_title_right_up);
        mImgTitleMsg.setOnClickListener(this);
        mImgTitleMsgUp.setOnClickListener(this);
        View tv_station_article_value = getRootView().findViewById(R.id.tv_station_article_value);
        value_line = getRootView().findViewById(R.id.value_line);
        value_lineup = getRootView().findViewById(R.id.value_lineup);
        // The filter bar exists twice: the inline views and the "_up" copies in the sticky header
        // tvStationValueTop. Every selection and highlight below updates both.
        tvDistance = getRootView().findViewById(R.id.tv_value_distance);
        tvOilNum = getRootView().findViewById(R.id.tv_value_oilnum);
        tvSortNum = getRootView().findViewById(R.id.tv_value_sortnum);
        tvPipai = getRootView().findViewById(R.id.tv_value_pinpai);
        RelativeLayout rlValueDistance = getRootView().findViewById(R.id.rl_value_distance);
        RelativeLayout rlValueOilNum = getRootView().findViewById(R.id.rl_value_oilnum);
        RelativeLayout rlValueSortNum = getRootView().findViewById(R.id.rl_value_sortnum);
        RelativeLayout rlValuePinpai = getRootView().findViewById(R.id.rl_value_pinpai);
        rlValueDistance.setOnClickListener(this);
        rlValueOilNum.setOnClickListener(this);
        rlValueSortNum.setOnClickListener(this);
        rlValuePinpai.setOnClickListener(this);
        tvDistanceup = getRootView().findViewById(R.id.tv_value_distance_up);
        tvOilNumUp = getRootView().findViewById(R.id.tv_value_oilnum_up);
        tvSortNumUp = getRootView().findViewById(R.id.tv_value_sortnum_up);
        tvPinPaiUp = getRootView().findViewById(R.id.tv_value_pinpai_up);

        ivDistance = getRootView().findViewById(R.id.iv_value_distance);
        ivOilNum =getRootView().findViewById(R.id.iv_value_oilnum);
        ivSortNum =getRootView().findViewById(R.id.iv_value_sortnum);
        ivPinPai =getRootView().findViewById(R.id.iv_value_pinpai);
        ivDistanceup = getRootView().findViewById(R.id.iv_value_distance_up);
        ivOilNumUp =getRootView().findViewById(R.id.iv_value_oilnum_up);
        ivSortNumUp =getRootView().findViewById(R.id.iv_value_sortnum_up);
        ivPinPaiUp =getRootView().findViewById(R.id.iv_value_pinpai_up);
        RelativeLayout rlValueDistanceUp = getRootView().findViewById(R.id.rl_value_distance_up);
        RelativeLayout rlValueOilNumUp = getRootView().findViewById(R.id.rl_value_oilnum_up);
        RelativeLayout rlValueSortNumUp = getRootView().findViewById(R.id.rl_value_sortnum_up);
        RelativeLayout rlValuePinPaiUp = getRootView().findViewById(R.id.rl_value_pinpai_up);
        rlValueDistanceUp.setOnClickListener(this);
        rlValueOilNumUp.setOnClickListener(this);
        rlValueSortNumUp.setOnClickListener(this);
        rlValuePinPaiUp.setOnClickListener(this);

        // Each distance option pairs an apply id in metres with a label, for example "5000" with
        // 5km. The 10 km default is kept in distanceBean and is the second entry.
        mPopListDistance = new ArrayList<>();
        distanceBean = new HomeValueDistanceBean("10000", "10km内");
        mPopListDistance.add(new HomeValueDistanceBean("5000", "5km内"));
        mPopListDistance.add(distanceBean);
        mPopListDistance.add( new HomeValueDistanceBean("20000", "20km内"));
        mPopListDistance.add(new HomeValueDistanceBean("50000", "50km内"));
        mPopListOilNum = new ArrayList<>();
        mPopListSortNum = new ArrayList<>();
        // Sort ids "0" to "3" go into the query's sort parameter; "0" is the default.
        sortBean = new HomeValueSortBean("0","智能排序");
        mPopListSortNum.add(sortBean);
        mPopListSortNum.add(new HomeValueSortBean("1","距离排序"));
        mPopListSortNum.add(new HomeValueSortBean("2","油价排序"));
        mPopListSortNum.add(new HomeValueSortBean("3","评分排序"));
        mPopListPinPai = new ArrayList<>();
        // The default brand id "" matches the id of the all-brands entry that
        // getSelectByBrandDataSuccess puts first in the brand list.
        brandBean = new SelectByBrandBean();
        brandBean.setId("");
        // Distance and sort options are fixed, so their popups are built here. The fuel and brand
        // popups are built only in their presenter callbacks and stay null until then.
        popupWindowDistance = new HomeValuePopupWindow(mMainActivity, value_line,value_lineup, mPopListDistance, "选择距离");
        popupWindowSortNum = new HomeValuePopupWindow(mMainActivity, value_line,value_lineup, mPopListSortNum, "选择排序");


        // On confirm it stores the chosen option, updates both labels, empties the adapter,
        // restarts at page 1, queries, and returns both headers to the pull_down arrow and dark
        // text.
        popupWindowDistance.setOnSureClick(new HomeValuePopupWindow.OnSureClick() {
            @Override
            public void onClick(BaseHomeValue t) {
                distanceBean = (HomeValueDistanceBean) t;
                if (t instanceof HomeValueDistanceBean){
                    tvDistance.setText(((HomeValueDistanceBean) t).getApplyName());
                    tvDistanceup.setText(((HomeValueDistanceBean) t).getApplyName());
                    mPageNum=1;
                    homeOilStatationAdapter.clearData();
                    requestListData();
                    ivDistance.setBackgroundResource(R.drawable.pull_down);
                    tvDistance.setTextColor(Color.parseColor("#212121"));
                    ivDistanceup.setBackgroundResource(R.drawable.pull_down);
                    tvDistanceup.setTextColor(Color.parseColor("#212121"));
                }
            }
        });
        popupWindowSortNum.setOnSureClick(new HomeValuePopupWindow.OnSureClick() {
            @Override
            public void onClick(BaseHomeValue t) {
                sortBean = (HomeValueSortBean) t;
                if (t instanceof HomeValueSortBean){
                    tvSortNum.setText(((HomeValueSortBean) t).getApplyName());
                    tvSortNumUp.setText(((HomeValueSortBean) t).getApplyName());
                    homeOilStatationAdapter.clearData();
                    mPageNum=1;
                    ivSortNum.setBackgroundResource(R.drawable.pull_down);
                    tvSortNum.setTextColor(Color.parseColor("#212121"));
                    ivSortNumUp.setBackgroundResource(R.drawable.pull_down);
                    tvSortNumUp.setTextColor(Color.parseColor("#212121"));
                    requestListData();
                }
            }
        });
        // Dismissal restores the unselected header style on both bars, undoing the highlight that
        // updataPopView applied before showing.
        popupWindowDistance.setOnPopDissmiss(new HomeValuePopupWindow.OnPopDissmiss() {
            @Override
            public void ondismiss() {
                ivDistance.setBackgroundResource(R.drawable.pull_down);
                tvDistance.setTextColor(Color.parseColor("#212121"));
                ivDistanceup.setBackgroundResource(R.drawable.pull_down);
                tvDistanceup.setTextColor(Color.parseColor("#212121"));
            }
        });
        popupWindowSortNum.setOnPopDissmiss(new HomeValuePopupWindow.OnPopDissmiss() {
            @Override
            public void ondismiss() {
                ivSortNum.setBackgroundResource(R.drawable.pull_down);
                tvSortNum.setTextColor(Color.parseColor("#212121"));
                ivSortNumUp.setBackgroundResource(R.drawable.pull_down);
                tvSortNumUp.setTextColor(Color.parseColor("#212121"));
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // The sticky bar appears once the inline bar has scrolled under the top layout.
                // The threshold is the bar's y minus the top height plus the bar's height; for
                // example 800 - 120 + 60 = 740, so scrollY 741 shows the sticky bar and 740 hides
                // it.
                if (scrollY > tv_station_article_value.getY() - rl_mine_top.getMeasuredHeight() + tv_station_article_value.getMeasuredHeight()) {
                    if (!tvStationValueTop.isShown()) {
                        tvStationValueTop.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvStationValueTop.setVisibility(View.GONE);
                }

                // The top layout is visible only at scroll position 0; any scroll hides it.
                if (scrollY > 0) {
                    rl_mine_top.setVisibility(View.GONE);
                } else {
                    rl_mine_top.setVisibility(View.VISIBLE);
                }
                // getY is a float, so this is float division. Opacity is four times the ratio of
                // scroll to bar position, capped at 1: with the bar at y = 400, scrollY 50 gives
                // 50 / 400 * 4 = 0.5, and scrollY 100 or more gives 1.
                rl_hometop.setAlpha(scrollY / tv_station_article_value.getY() * 4 > 1 ? 1 : scrollY / tv_station_article_value.getY() * 4);
            }
        });
        toolbar = getRootView().findViewById(R.id.appbar_layout_toolbar);
        // The translucent header is applied only when the layout contains the toolbar.
        if (toolbar != null)
            StatusBarUtils.setTranslucentImageHeader(mContext, 0, toolbar);
        mCollapsLayout =getRootView().findViewById(R.id.collapse_layout);
    }

    /**
     * 设置监听
     */
    private void initListener() {
        // Pull-to-refresh and load-more both come back to this fragment through onRefresh and
        // onLoadMore.
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    /**
     * Starts the permission and location flow and subscribes to the event bus; onDestroy disposes
     * of the subscription.
     */
    @Override
    protected void initData() {
        //签署协议后启动定位权限请求
        startRequestLocationAuth();
        registerRxBusMessageEvent();
    }

    //主权 - 加油页数据
    private void loadData() {
        // Starts with the no-data placeholder so the list area is not blank before the first query
        // answers.
        mPVPlaceholder.showPlaceholderView(R.drawable.ic_js_placeholder_no_data, "暂未发现更多油站");
        mPVPlaceholder.setOpenButtonVisiable(false);
        // Push tags are bound only when an enterprise id is stored, together with the stored
        // station id.
        if (mConfig.getEnterpriseId() != null) {
            //注册集团标签
            UMPushUtils.bindTags(mContext, mConfig.getEnterpriseId(), mConfig.getStationId() );
        }
        //加载精选类型
        mAppPresenter.loadSpuSelectBySelectiveData(getActivity());
        //加载品牌数据
        mAppPresenter.loadSelectByBrandDataData(getActivity());
        // The unread-message indicator is fetched only for logged-in users.
        if(mConfig.isLogged()){
            mAppPresenter.getNoticeStatuInfo(getActivity(),mConfig.getUserId());
        }

    }

    /**
     * Filter, paging and placeholder-retry paths all come through here, so each query uses the
     * current distance, brand, sort and fuel choices.
     */
    private void requestListData(){
        //判断第一次定位成功再查询数据
        if (isFirstLocation){
            refreshData();
        }else{
            // A product picked in the fuel popup replaces the default youpinNo taken from the
            // first product in spuSelectBySelectiveSuccess.
            if (spuSelectBySelectiveBean!=null){
                youpinNo = spuSelectBySelectiveBean.getId();
            }
            // Coordinates are sent as strings built from the doubles; if permission was denied
            // they are still the default 0.0.
            mAppPresenter.loadSerchShopList(distanceBean.getApplyId(), "" + mLatitude,"" + mLongitude, brandBean.getId(), mPageNum, pageSize,sortBean.getApplyId(),youpinNo, getActivity());
        }
    }

    /**
     * Shared by resume, pull-to-refresh and the pre-position query path. It refetches wallet
     * status without banner-click handling, invite activity info and notices, then either shows
     * the no-permission placeholder or restarts location.
     */
    private void refreshData() {
        mAppPresenter.getMobileUserInfo(mContext, mConfig.getUserId(), false);
        mAppPresenter.getUnderWayInviteActivityInfo(getActivity(), "1");
        if(mConfig.isLogged()){
            mAppPresenter.getNoticeStatuInfo(getActivity(),mConfig.getUserId());
        }
        // Without location permission it stops both refresh indicators, empties the list and shows
        // a placeholder whose button opens location settings. The early return keeps location from
        // starting.
        if (!AMapLocationUtils.checkLocationPermission(mMainActivity)){
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            homeOilStatationAdapter.clearData();
            homeOilStatationAdapter.notifyDataSetChanged();
            mPVPlaceholder.showPlaceholderView(R.drawable.ic_js_placeholder_no_location, "您尚未打开定位权限，无法找到优惠加油站");
            mPVPlaceholder.setOpenButtonVisiable(true);
            mPVPlaceholder.setOpenClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openLocation(mMainActivity);
                }
            });
            return;
        }
        // mLocationUtils exists only after initLocationData has run at the end of the permission
        // flow; before that, refresh does not start location.
        if (mLocationUtils != null) {
            mLocationUtils.startLocation();
        }
    }

    /**
     * Static, so any activity can call it; it opens the system location settings under
     * VALUE_INT_CHOOSE_STATION_REQUEST.
     */
    public static void openLocation(Activity context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        context.startActivityForResult(intent, VALUE_INT_CHOOSE_STATION_REQUEST);
    }

    //获取到位置权限
    @Override
    public void getLocationPermission() {
        //启动定位
        mLocationUtils.startLocation();
    }

    //没有获取到位置权限
    @Override
    public void noGetLocationPermission(String message) {
        // Clearing the flag lets requestListData query without a position, using whatever
        // coordinates are stored.
        isFirstLocation = false;
        ToastUitl.showShort(message);
    }

    /**
     * Most taps open a filter popup through updataPopView; its second argument says whether the
     * tap came from the sticky copy of the bar.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_location:
                startActivityForResult(new Intent(getActivity(), SelectedCityActivity.class), 888);
                break;
            // Tapping the placeholder retries the query with the current filters.
            case R.id.pv_placeholder:
                requestListData();
                break;
            case R.id.img_title_right:
                UmTrackUtils.umTrackHaveParameter(mContext, "index_NotificationCenter", "消息中心");
                startActivity(new Intent(getActivity(), MessageListActivity.class));
                break;
            // The inline message icon opens the list directly; this upper icon sends guests to
            // login first.
            case R.id.img_title_right_up:
                UmTrackUtils.umTrackHaveParameter(mContext, "index_NotificationCenter", "消息中心");
                if (mConfig.isLogged()) {
                    startActivity(new Intent(getActivity(), MessageListActivity.class));
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.rl_value_distance:
                updataPopView(popupWindowDistance,false);
                break;

            case R.id.rl_value_distance_up:
                updataPopView(popupWindowDistance,true);
                break;

            case R.id.rl_value_oilnum:
               updataPopView(popupWindowOilNum,false);
                break;

            case R.id.rl_value_oilnum_up:
                updataPopView(popupWindowOilNum,true);
                break;

            case R.id.rl_value_sortnum:
                updataPopView(popupWindowSortNum,false);
                break;
            case R.id.rl_value_sortnum_up:
                updataPopView(popupWindowSortNum,true);
                break;
            case R.id.rl_value_pinpai:
                updataPopView(popupWindowPinPai,false);
                break;
            case R.id.rl_value_pinpai_up:
                updataPopView(popupWindowPinPai,true);
                break;
            default:
                break;
        }
    }

    /**
     * Shows one filter popup at a time. It dismisses all four, highlights the chosen header pair
     * with the up arrow and highlight colour, then shows the chosen one. A null popup returns at
     * once; the fuel and brand popups are null until their data callbacks have run.
     */
    private void updataPopView(HomeValuePopupWindow view,boolean isShowBindUpView){
        if (view == null) {
            return;
        }
        // Distance and sort popups are created in initView and are not null here; only the other
        // two need the check.
        if (popupWindowPinPai != null) {
            popupWindowPinPai.dismiss();
        }
        popupWindowDistance.dismiss();
        if (popupWindowOilNum != null) {
            popupWindowOilNum.dismiss();
        }
        popupWindowSortNum.dismiss();
        if (view==popupWindowDistance){
            ivDistance.setBackgroundResource(R.drawable.icon_arrow_up_homepop);
            tvDistance.setTextColor(Color.parseColor("#22B573"));
            ivDistanceup.setBackgroundResource(R.drawable.icon_arrow_up_homepop);
            tvDistanceup.setTextColor(Color.parseColor("#22B573"));
        }else if(view==popupWindowOilNum){
            ivOilNum.setBackgroundResource(R.drawable.icon_arrow_up_homepop);
            tvOilNum.setTextColor(Color.parseColor("#22B573"));
            ivOilNumUp.setBackgroundResource(R.drawable.icon_arrow_up_homepop);
            tvOilNumUp.setTextColor(Color.parseColor("#22B573"));
        }else if(view==popupWindowSortNum){
            ivSortNum.setBackgroundResource(R.drawable.icon_arrow_up_homepop);
            tvSortNum.setTextColor(Color.parseColor("#22B573"));
            ivSortNumUp.setBackgroundResource(R.drawable.icon_arrow_up_homepop);
            tvSortNumUp.setTextColor(Color.parseColor("#22B573"));
        }else{
            ivPinPai.setBackgroundResource(R.drawable.icon_arrow_up_homepop);
            tvPipai.setTextColor(Color.parseColor("#22B573"));
            ivPinPaiUp.setBackgroundResource(R.drawable.icon_arrow_up_homepop);
            tvPinPaiUp.setTextColor(Color.parseColor("#22B573"));
        }
        // The flag is handed to the popup's show, which gets both anchor lines at construction.
        view.show(isShowBindUpView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    //初始化加油站数据
    @Override
    public void getSerchShopListDataSuccess(SearchStationListBean bean) {
        // Stops both indicators, then takes the response's getPageSize value as the total page
        // count that paging compares against.
        List<SearchStationListBean.DataBean> list = bean.getData();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        totalPage = bean.getPageSize();
        // Example: with totalPage 3, page 3 marks no more data, while page 2 re-enables load-more.
        if (mPageNum >= totalPage) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
        // A non-empty later page is appended; an empty later page leaves the list unchanged.
        if (mPageNum > 1) {
            if (list.size() > 0) {
                mPVPlaceholder.hidePlaceholderView();
                loadListData(list);
            }
        } else {
            // Page 1 replaces the list; an empty first page shows the no-data placeholder.
            homeOilStatationAdapter.clearData();
            if (list.size() > 0) {
                mPVPlaceholder.hidePlaceholderView();
                loadListData(list);
            } else {
                homeOilStatationAdapter.notifyDataSetChanged();
                mPVPlaceholder.showPlaceholderView(R.drawable.ic_js_placeholder_no_data, "暂未发现更多油站");
                mPVPlaceholder.setOpenButtonVisiable(false);
            }
        }
    }

    //初始化加油站数据失败
    @Override
    public void getSerchShopListDataFailed(String e) {
        //显示暂没有数据
        homeOilStatationAdapter.clearData();
        // On any page, including load-more, a failure empties the list, toasts the message and
        // shows the network placeholder.
        homeOilStatationAdapter.notifyDataSetChanged();
        ToastUitl.showShort(e);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        mPVPlaceholder.showPlaceholderView(R.drawable.ic_js_placeholder_no_data, "网络异常");
        mPVPlaceholder.setOpenButtonVisiable(false);
    }

    TextView tvDistance;
    TextView tvSortNum;
    TextView tvPipai;
    TextView tvDistanceup;
    TextView tvSortNumUp;
    TextView tvPinPaiUp;
    private List<BaseHomeValue> mPopListDistance;
    private List<BaseHomeValue> mPopListOilNum;
    private List<BaseHomeValue> mPopListSortNum;
    private List<BaseHomeValue> mPopListPinPai;
    String distance = "1000000000";
    /**
     * Fuel product id sent with each query; it stays "" until the product list arrives or a
     * product is picked.
     */
    String youpinNo = "";
    String sortNo = "1";
    String spuNo = "4";
    TextView tvOilNum;
    TextView tvOilNumUp;

    //精选列表
    @Override
    public void spuSelectBySelectiveSuccess(List<SpuSelectBySelectiveBean> spuList) {
        // Fills the fuel options and makes the first product the default id and label. It then
        // refreshes, which restarts location and so leads to the station query, and rebuilds the
        // popup. A null list leaves the options empty and skips the refresh.
        if (mPopListOilNum != null) {
            mPopListOilNum.clear();
        }
        if (spuList != null) {
            mPopListOilNum.addAll(spuList);
            if (spuList.size() != 0) {
                youpinNo = spuList.get(0).getId();
                tvOilNum.setText(spuList.get(0).getSpuName());
                tvOilNumUp.setText(spuList.get(0).getSpuName());
            }
            refreshData();
        }
        initOilNumPop();
    }

    /**
     * Each call creates a new popup over mPopListOilNum and replaces the earlier one; after a
     * failure that list can be empty.
     */
    private void initOilNumPop() {
        popupWindowOilNum = new HomeValuePopupWindow(mMainActivity, value_line,value_lineup, mPopListOilNum, "选择油品");
        popupWindowOilNum.setOnSureClick(new HomeValuePopupWindow.OnSureClick() {
            @Override
            public void onClick(BaseHomeValue t) {
                // Picking a product sets spuSelectBySelectiveBean, which requestListData prefers
                // over the default youpinNo.
                spuSelectBySelectiveBean = (SpuSelectBySelectiveBean) t;
                if (t instanceof SpuSelectBySelectiveBean){
                    tvOilNum.setText(((SpuSelectBySelectiveBean) t).getSpuName());
                    tvOilNumUp.setText(((SpuSelectBySelectiveBean) t).getSpuName());
                    homeOilStatationAdapter.clearData();
                    mPageNum=1;
                    requestListData();
                    ivOilNum.setBackgroundResource(R.drawable.pull_down);
                    tvOilNum.setTextColor(Color.parseColor("#212121"));
                    ivOilNumUp.setBackgroundResource(R.drawable.pull_down);
                    tvOilNumUp.setTextColor(Color.parseColor("#212121"));
                }
            }
        });
        popupWindowOilNum.setOnPopDissmiss(new HomeValuePopupWindow.OnPopDissmiss() {
            @Override
            public void ondismiss() {
                ivOilNum.setBackgroundResource(R.drawable.pull_down);
                tvOilNum.setTextColor(Color.parseColor("#212121"));
                ivOilNumUp.setBackgroundResource(R.drawable.pull_down);
                tvOilNumUp.setTextColor(Color.parseColor("#212121"));
            }
        });
    }

    /**
     * The popup is still built after a failure so the header opens, showing whatever options the
     * list holds.
     */
    @Override
    public void spuSelectBySelectiveFailed(String e) {
        ToastUitl.showLong(e);
        initOilNumPop();
    }

    //品牌列表
    @Override
    public void getSelectByBrandDataSuccess(List<SelectByBrandBean> selectByBrandList) {
        // Rebuilds the brand options with an all-brands entry of id "" first and the server's
        // brands after it, then recreates the popup.
        if (mPopListPinPai != null) {
            mPopListPinPai.clear();
        }
        SelectByBrandBean selectByBrandBean = new SelectByBrandBean();
        selectByBrandBean.setId("");
        selectByBrandBean.setBrandName("全部品牌");
        mPopListPinPai.add(selectByBrandBean);
        mPopListPinPai.addAll(selectByBrandList);
        setPinPaiPop();
    }

    @Override
    public void getSelectByBrandDataFailed(String e) {
        ToastUitl.showLong(e);
        setPinPaiPop();
    }

    /**
     * Follows the same pattern as initOilNumPop; choosing a brand sets brandBean, whose id goes
     * into every later query.
     */
    private void setPinPaiPop() {
        popupWindowPinPai = new HomeValuePopupWindow(mMainActivity, value_line,value_lineup,mPopListPinPai,  "选择品牌");
        popupWindowPinPai.setOnSureClick(new HomeValuePopupWindow.OnSureClick() {
            @Override
            public void onClick(BaseHomeValue t) {
                brandBean = (SelectByBrandBean) t;
                if (t instanceof SelectByBrandBean){
                    tvPipai.setText(((SelectByBrandBean) t).getBrandName());
                    tvPinPaiUp.setText(((SelectByBrandBean) t).getBrandName());
                    homeOilStatationAdapter.clearData();
                    mPageNum=1;
                    ivPinPai.setBackgroundResource(R.drawable.pull_down);
                    tvPipai.setTextColor(Color.parseColor("#212121"));
                    ivPinPaiUp.setBackgroundResource(R.drawable.pull_down);
                    tvPinPaiUp.setTextColor(Color.parseColor("#212121"));
                    requestListData();
                }
            }
        });
        popupWindowPinPai.setOnPopDissmiss(new HomeValuePopupWindow.OnPopDissmiss() {
            @Override
            public void ondismiss() {
                ivPinPai.setBackgroundResource(R.drawable.pull_down);
                tvPipai.setTextColor(Color.parseColor("#212121"));
                ivPinPaiUp.setBackgroundResource(R.drawable.pull_down);
                tvPinPaiUp.setTextColor(Color.parseColor("#212121"));
            }
        });
    }
    /**
     * 是否有未读消息
     * @param bean
     */
    @Override
    public void getNoticeStatuSuccess(Integer bean) {
        // A nonzero unread count switches both message icons to their dotted versions; zero
        // restores the plain ones.
        if (bean!=0){
            mImgTitleMsg.setBackgroundResource(R.drawable.icon_message_white_dot);
            mImgTitleMsgUp.setBackgroundResource(R.drawable.icon_message_black_dot);
        }else{
            mImgTitleMsg.setBackgroundResource(R.drawable.icon_message_whitee);
            mImgTitleMsgUp.setBackgroundResource(R.drawable.icon_message_black);
        }
    }

    @Override
    public void getNoticeStatuFailed(String e) {
        ToastUitl.showLong(e);
    }

    /**
     * Only appends; resetting the list for page 1 happens through the adapter's clearData.
     */
    private void loadListData(List<SearchStationListBean.DataBean> list) {
        tempDataList = list;
        homeOilStatationAdapter.addData(list);
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Example: with totalPage 3 and mPageNum 2, page 3 is requested; at page 3 the footer
        // shows no more data. totalPage starts at 0, so load-more before any response only stops
        // the indicators.
        if (totalPage > mPageNum) {
            mPageNum++;
            requestListData();
        } else {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }
    int totalPage=0;
    /**
     * Resets paging and the base class's isDataInitiated flag, then sets isFirstLocation so the
     * list reloads only after onLocationChanged delivers a new position.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPageNum=1;
                isDataInitiated=false;
                isFirstLocation = true;
                refreshData();
    }

    /**
     * Stops and releases the location client and ends the event-bus subscription, so no callbacks
     * reach the destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLocationUtils != null) {
            mLocationUtils.stopLocation();
            mLocationUtils.destoryLocation();
        }
        if( mRxBusDisposable != null ) mRxBusDisposable.dispose();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Error code 0 is AMap's success result; the coordinates are also saved to mConfig as
            // strings.
            if (aMapLocation.getErrorCode() == 0) {
                mLatitude = aMapLocation.getLatitude();
                mLongitude = aMapLocation.getLongitude();
                mConfig.setLat(mLatitude + "");
                mConfig.setLng(mLongitude + "");

                System.out.println("onLocationChanged           " +isFirstLocation);
                // A position with latitude or longitude exactly 0 is rejected with a toast;
                // updates keep running, so a later position can still arrive.
                if (mLatitude == 0 || mLongitude == 0) {
                    ToastUitl.showShort("获取站点信息失败");
                } else {
                    // A usable position stops updates. Only the first one after start or refresh
                    // triggers a query, and because the flag is cleared first, requestListData
                    // queries instead of restarting location.
                    mLocationUtils.stopLocation();
                    if (isFirstLocation) {
                        isFirstLocation = false;
                        requestListData();
                    }
                }
            } else {
                // A failed position only toasts; unlike the null case below, it leaves the refresh
                // indicators running.
                ToastUitl.showShort("获取站点信息失败");
            }
        } else {
            ToastUitl.showShort("获取站点信息失败");
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Allows the custom scroll view to clamp its prescroll offset only while mAppBarIdle is true
     * and nested scrolling is disabled on it.
     */
    @Override
    public boolean clampPrescrollOffsetListener() {

        return mAppBarIdle && !nestedScrollView.isNestedScrollingEnabled();
    }

    /**
     * An open wallet gives a single image. Otherwise there are two images, and the first one
     * starts the wallet flow in OnBannerClick.
     */
    public void showBanner(boolean isOpenWallet) {
        mIsOpenWallet = isOpenWallet;
        int[] imageResourceID;
        String[] mtitle;
        if (isOpenWallet) {
            imageResourceID = new int[]{R.drawable.icon_home_banner_two};
            mtitle = new String[]{"图片2"};
        } else {
            imageResourceID = new int[]{R.drawable.icon_home_banner_one, R.drawable.icon_home_banner_two};
            mtitle = new String[]{"图片1", "图片2"};
        }

        List<Integer> imgeList = new ArrayList<>(); // 图片集合
        List<String> titleList = new ArrayList<>(); // 标题集合
        banner = (Banner) findViewById(R.id.main_banner);
        banner.setOnBannerListener(this);
        //放图片地址的集合
        for (int i = 0; i < imageResourceID.length; i++) {
            // Loader and style are set again on each pass; the image list is complete only after
            // the last pass, before start runs.
            imgeList.add(imageResourceID[i]);
            titleList.add(mtitle[i]);
            //设置图片加载器
            banner.setImageLoader(new ImageLoader() {

                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    Glide.with(mMainActivity).load(path).into(imageView);
                }

                @Override
                public ImageView createImageView(Context context) {
                    //圆角效果
                    RoundImageView2 img = new RoundImageView2(context);
                    return img;
                }
            });
            banner.setVisibility(View.VISIBLE);
            banner.setBackgroundResource(0);
            //设置banner样式
            banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
            //设置图片集合
            banner.setImages(imgeList);
            //设置banner动画效果
            banner.setBannerAnimation(Transformer.ScaleInOut);
            //设置自动轮播
            banner.isAutoPlay(true);
            //设置轮播时间
            banner.setDelayTime(3000);
            //设置指示器位置（当banner模式中有指示器时）
            banner.setIndicatorGravity(BannerConfig.CENTER);
        }
        // start comes after the loop so the banner displays every collected image.
        banner.start();

    }


    /**
     * Paired with onStop, so autoplay runs only while the fragment is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        banner.stopAutoPlay();
    }

    public void noBanner() {
        banner.setVisibility(View.GONE);
        banner.setBackgroundResource(R.mipmap.banner);
    }

    /**
     * Only the first image in the two-image state reacts. Guests go to login; logged-in users
     * trigger a user-info fetch with the banner-click flag set.
     */
    @Override
    public void OnBannerClick(int position) {
        if(position==0&&!mIsOpenWallet){
            if (mConfig.isLogged()) {
                mAppPresenter.getMobileUserInfo(mContext, mConfig.getUserId(), true);
            } else {
                openActivity(LoginActivity.class);
            }
        }

    }

    /**
     * With the flag false (background refresh) it only chooses the banner; with the flag true
     * (banner tap) it can also open dialogs or screens.
     */
    @Override
    public void getMobileUserInfoSuccess(MobileUserInfo mobileUserInfo, boolean isBannerClick) {
        if (mobileUserInfo != null) {
            // On a tap, status -1 opens the result screen. Its message comes from matching the
            // status against IcbcUserStatusEnum codes and stays empty when none match.
            if (mobileUserInfo.getUserStatus() == -1 && isBannerClick) {
                String msg = "";
                if (mobileUserInfo.getUserStatus() == IcbcUserStatusEnum.BANK_APPLYING.getCode()) {
                    msg = IcbcUserStatusEnum.BANK_APPLYING.getDesc();
                } else if (mobileUserInfo.getUserStatus() == IcbcUserStatusEnum.APPLYING.getCode()) {
                    msg = IcbcUserStatusEnum.APPLYING.getDesc();
                } else if (mobileUserInfo.getUserStatus() == IcbcUserStatusEnum.FREEZE.getCode()) {
                    msg = IcbcUserStatusEnum.FREEZE.getDesc();
                } else if (mobileUserInfo.getUserStatus() == IcbcUserStatusEnum.CANCELLATION.getCode()) {
                    msg = IcbcUserStatusEnum.CANCELLATION.getDesc();
                }
                OpenWalletResultActivity.openActivity(mContext, -1, msg, mobileUserInfo.getMobileNo());
            }
            // On a tap, any status other than -1 or 1 offers to open wallet payment.
            if( mobileUserInfo.getUserStatus() != -1  && mobileUserInfo.getUserStatus() != 1 && isBannerClick){
                createOpenEPayDialog();
            }
            if (mobileUserInfo.getUserStatus() == 1 && mobileUserInfo.getHasOpenPayment() == 0 && isBannerClick) {   //签约成功未开通无卡支付则提示开通
                createOpenNoCardPayDialog(mobileUserInfo.getMobileNo());
            }
            // The wallet counts as fully open only when status is 1 and both payment flags are 1:
            // a tap then opens the wallet and a refresh switches to the single-image banner. Every
            // other case, taps included, rebuilds the two-image banner.
            if (mobileUserInfo.getUserStatus() == 1 && mobileUserInfo.getHasOpenPayment() == 1 && mobileUserInfo.getHasOpenEpay() == 1) {    //钱包及支付均已开通
                if (isBannerClick) {
                    MyWalletActivity.openActivity(mContext);
                }else{
                    showBanner(true);
                }
            }else{
                showBanner(false);
            }

        }
    }

    /**
     * The four listed codes only show the server message. Any other failure on a tap offers to
     * open the wallet; other failures during background refreshes stay silent.
     */
    @Override
    public void getMobileUserInfoFailed(int code, String messsage, boolean isBannerClick) {
        if (code == 1110 || code == 1111 || code == 1113 || code == 1114) {
            ToastUitl.showShort(messsage);
        } else {
            if(isBannerClick){
                createOpenEPayDialog();
            }
        }
    }

    /**
     * Submitting opens the phone id upload screen; cancelling only closes the dialog.
     */
    private void createOpenEPayDialog() {
        new CommonRemindDialog.Builder()
                .setContext(mContext)
                .setRemindTitle("您尚未开通加油钱包支付，请开通后重试")
                .setRemindMsg("立即开通享更多优惠")
                .setCancelText("取消")
                .setSubmitText("立即开通")
                .setOnClickListener(new CommonRemindDialog.OnClickListener() {
                    @Override
                    public void onCancelClick() {
                    }

                    @Override
                    public void onSubmitClick() {
                        UploadPhoneidActivity.openActivity(mContext);
                    }
                })
                .build()
                .show();

    }

    /**
     * The mobile number from the user info is passed on to the no-card payment screen.
     */
    private void createOpenNoCardPayDialog(String mobileNo) {
        new CommonRemindDialog.Builder()
                .setContext(mContext)
                .setRemindTitle("您尚未开通无卡支付，请开通后重试")
                .setRemindMsg("立即开通享更多优惠")
                .setCancelText("取消")
                .setSubmitText("立即开通")
                .setOnClickListener(new CommonRemindDialog.OnClickListener() {
                    @Override
                    public void onCancelClick() {
                    }
                    @Override
                    public void onSubmitClick() {
                        OpenNoCardPayActivity.openActivity(mContext, mobileNo);
                    }
                })
                .build()
                .show();
    }

    /**
     * The share icon is shown only when at least one activity exists. A tap opens a web page built
     * from the first activity's id and the user id, or sends guests to login.
     */
    @Override
    public void getShareInfoSuccess(List<SharedInfoBean> sharedInfoBeans) {
        if (sharedInfoBeans!=null&&sharedInfoBeans.size()>0){
            mIvActivityShare.setVisibility(View.VISIBLE);
            mIvActivityShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mConfig.isLogged()){
                        String activityId = sharedInfoBeans.get(0).getActivityId();
                        WebviewActivity.jump2Me(getActivity(),"https://gateway.example/h5/pages/activeShare.html?activityId="+activityId+"&userUid="+mConfig.getUserId());
                    }else{
                        openActivity(LoginActivity.class);
                    }
                }
            });
        }else{
            mIvActivityShare.setVisibility(View.GONE);
        }
    }

    /**
     * After a failure the share icon stays hidden.
     */
    @Override
    public void getShareInfoFailed(String e) {
        mIvActivityShare.setVisibility(View.GONE);
    }

    private Disposable mRxBusDisposable = null;
    /**
     * Messages are handled on the main thread. Type 48 refetches user info as a background
     * refresh, which can switch the banner. The disposable is kept for onDestroy.
     */
    private void registerRxBusMessageEvent() {
        mRxBusDisposable = RxBus.getInstance().toObservable(RxBusMessage.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<RxBusMessage>() {
            @Override
            public void accept(RxBusMessage rxBusMessage) throws Exception {
                if (rxBusMessage.getMessageType() == 48) {
                    mAppPresenter.getMobileUserInfo(mContext, mConfig.getUserId(), false);
                }
            }
        });

    }
}
