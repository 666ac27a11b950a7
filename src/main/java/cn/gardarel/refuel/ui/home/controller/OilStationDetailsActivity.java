/*
 * Shows one fuel station's details, prices, promotions and reviews, and starts payment or
 * navigation from there. The caller passes the merchant id, score and distance through jump2Me,
 * and onCreate requests the details. Only on success are the ViewStub sections inflated and the
 * price, activity and comment requests sent, and their callbacks then fill those sections. A
 * failed details load inflates a retry placeholder instead. mBean is set by the details callback
 * and read by the buy, navigation and activity click handlers.
 */
package cn.gardarel.refuel.ui.home.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPActivity;
import cn.gardarel.refuel.ui.gas.controller.GasDeviActivity;
import cn.gardarel.refuel.ui.gas.controller.SimpleOneClickPayActivity;
import cn.gardarel.refuel.ui.home.adapter.OilPriceAdapter;
import cn.gardarel.refuel.ui.home.model.OilAndPriceBean;
import cn.gardarel.refuel.ui.home.model.OilStationActivityBean;
import cn.gardarel.refuel.ui.home.model.OilStationDetailsBean;
import cn.gardarel.refuel.ui.home.persenter.OilStationDetailsPresenter;
import cn.gardarel.refuel.ui.home.view.IOilStationDetailsView;
import cn.gardarel.refuel.ui.my.adapter.StationCommentAdapter;
import cn.gardarel.refuel.ui.my.controller.StationAllCommentActivity;
import cn.gardarel.refuel.ui.order.model.CommentBean;
import cn.gardarel.refuel.utils.GlideUtil.GlideImgManager;
import cn.gardarel.refuel.utils.ToastUitl;
import cn.gardarel.refuel.view.PlaceholderView;
import cn.gardarel.refuel.view.TitleView;

import java.math.BigDecimal;
import java.util.List;

public class OilStationDetailsActivity extends BaseMVPActivity<IOilStationDetailsView, OilStationDetailsPresenter> implements IOilStationDetailsView {

    /**
     * These are the extra keys: DATA_KEY holds the merchant id, DATA_KEY1 the score as a float and
     * DATA_KEY2 the distance as a double. The getters in initData and setDataToView must read the
     * same types, or they fall back to 0.
     */
    private static final String DATA_KEY = "data.key";
    private static final String DATA_KEY1 = "data.key1";
    private static final String DATA_KEY2 = "data.key2";

    /**
     * A ViewStub can be inflated only once, so each init*Stub method below is called at most once
     * per stub.
     */
    private ViewStub stubDataLoadFailed;
    private ViewStub stubStationDeatails;
    private ViewStub stubStationExplain;
    private ViewStub stubStationComment;
    private ViewStub stubNoComment;

    private TextView tvOilStationName;
    private TextView tvTime;
    private TextView tvAddress;
    private TextView tvDistance;
    private TextView tvScore;
    private RatingBar barComment;
    private ImageView ivStationPicture;
    private ImageView ivActivity;
    private RecyclerView rvOilsAndPrice;
    private OilPriceAdapter mOilsAndPriceAdapter;
    private TextView tvStationExplain;
    private Button btnBuy;
    private RecyclerView rvStationComment;
    private TextView tvCheckAllComment;
    private StationCommentAdapter mCommentAdapter;
    private CommonRemindDialog mPayRemindDialog;

    private String merchantId;
    /**
     * This is null until getOilStationDetailsSuccess runs, which is why the click handlers check
     * it before use.
     */
    private OilStationDetailsBean mBean;
    private double mDistance;

    // 点击跳转至此界面
    public static void jump2Me(Context context, String merchantId, float score, double distance) {
        Intent intent = new Intent(context, OilStationDetailsActivity.class);
        intent.putExtra(DATA_KEY, merchantId);
        intent.putExtra(DATA_KEY1, score);
        intent.putExtra(DATA_KEY2, distance);
        context.startActivity(intent);
    }

    @Override
    protected OilStationDetailsPresenter createPresenter() {
        return new OilStationDetailsPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oil_station_details);
        initView();
        initData();
    }

    private void initView() {
        TitleView titleView = new TitleView(this, "油站详情");
        titleView.showBackButton();
        stubDataLoadFailed = findViewById(R.id.stub_data_load_failed);
        stubStationDeatails = findViewById(R.id.stub_station_details);
    }

    private void initData() {
        merchantId = getIntent().getStringExtra(DATA_KEY);
        // A missing distance defaults to 0, which skips the far-away warning on the buy button.
        mDistance = getIntent().getDoubleExtra(DATA_KEY2, 0);
        appPresenter.getOilStationDetails(this, merchantId);
    }

    private void initDataLoadFailedStub() {
        // A layout resource of 0 marks the first failure. In that case the stub is given its
        // layout, inflated, and wired for retry. Later failures only make the existing view
        // visible again, because calling inflate a second time would throw once the stub has
        // replaced itself.
        if (stubDataLoadFailed.getLayoutResource() == 0) {
            // inflate后自动进入视图树，无需手动setVisibility
            stubDataLoadFailed.setLayoutResource(R.layout.stub_data_load_failed);
            PlaceholderView placeholderView = stubDataLoadFailed.inflate().findViewById(R.id.placeholderView);
            placeholderView.showPlaceholderView(R.mipmap.ic_placeholder_no_network, "数据获取失败，请重试~");
            placeholderView.setOnClickListener(v -> {
                // The failure view is hidden before retrying, so that a second failure can show it
                // again through the else branch.
                stubDataLoadFailed.setVisibility(View.GONE);
                appPresenter.getOilStationDetails(this, merchantId);
            });
        } else {
            stubDataLoadFailed.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This must run once, before setDataToView and before any follow-up callback, because those
     * use the views and adapter bound here.
     */
    private void initStationDetailsStub() {
        stubStationDeatails.setLayoutResource(R.layout.stub_oil_station_details);
        View commnetView = stubStationDeatails.inflate();
        tvOilStationName = commnetView.findViewById(R.id.tv_station_name);
        tvTime = commnetView.findViewById(R.id.tv_station_time);
        tvAddress = commnetView.findViewById(R.id.tv_station_address);
        tvDistance = commnetView.findViewById(R.id.tv_station_distance);
        tvScore = commnetView.findViewById(R.id.tv_score);
        ivStationPicture = commnetView.findViewById(R.id.iv_oil_station_picture);
        ivActivity = commnetView.findViewById(R.id.iv_refuel_activity);
        rvOilsAndPrice = commnetView.findViewById(R.id.rv_oils_and_price);
        btnBuy = commnetView.findViewById(R.id.btn_buy);
        barComment = commnetView.findViewById(R.id.rb_score);
        // The explain, comment and no-comment stubs are looked up inside the inflated details
        // layout, so they exist only after this inflation.
        stubDataLoadFailed = commnetView.findViewById(R.id.stub_data_load_failed);
        stubStationDeatails = commnetView.findViewById(R.id.stub_station_details);
        stubStationExplain = commnetView.findViewById(R.id.vStub_oil_staion_explian);
        stubStationComment = commnetView.findViewById(R.id.vStub_oil_staion_comment);
        stubNoComment = commnetView.findViewById(R.id.vStub_oil_staion_no_comment);

        btnBuy.setOnClickListener(v -> {
            if (mBean != null) {
                // At 500 or more (for example 1200), the user must first confirm through the
                // remind dialog. Below that (for example 300), payment opens directly with the
                // station's shop number and name.
                if (mDistance >= 500) {
                    createAndShowRemindDialog();
                } else {
                    SimpleOneClickPayActivity.jump2Me(this, mBean.getShopNo(),
                            mBean.getShopName());
                }
            } else {
                ToastUitl.showShort("油站详情信息获取失败");
            }
        });
        tvDistance.setOnClickListener(v -> {
            // Navigation needs both coordinates to be positive; a 0 from missing data counts as
            // absent.
            if (mBean != null && mBean.getLat() > 0 && mBean.getLng() > 0) {
                GasDeviActivity.openActivity(OilStationDetailsActivity.this, mBean);
            } else {
                ToastUitl.showShort("未获取到经纬度数据！");
            }
        });

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidthDip = dm.widthPixels;

        ViewGroup.LayoutParams params = ivStationPicture.getLayoutParams();

        // The picture height is set to 8/15 of the screen width in pixels; for example, a width of
        // 1080 gives 576.
        params.height = screenWidthDip * 8 / 15;

        // This horizontal list of fuel types and prices is filled later by getOilPriceSuccess.
        rvOilsAndPrice.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvOilsAndPrice.setAdapter(mOilsAndPriceAdapter = new OilPriceAdapter(this));
    }

    /**
     * This runs only when comments exist, and the adapter it creates is the one
     * getOilStationCommentSuccess fills.
     */
    private void initCommentStub() {
        stubStationComment.setLayoutResource(R.layout.stub_oil_station_comment);
        View commnetView = stubStationComment.inflate();
        rvStationComment = commnetView.findViewById(R.id.rv_comment);
        tvCheckAllComment = commnetView.findViewById(R.id.tv_check_all_comment);

        // 查看所有评论跳至所有评论页
        tvCheckAllComment.setOnClickListener(v -> StationAllCommentActivity.jump2Me(this, merchantId));

        rvStationComment.setLayoutManager(new LinearLayoutManager(this));
        rvStationComment.setAdapter(mCommentAdapter = new StationCommentAdapter());
    }

    private void initNoCommentStub() {
        stubNoComment.setLayoutResource(R.layout.stub_oil_station_no_comment);
        stubNoComment.inflate();
    }

    private void initExplainStub(String content) {
        stubStationExplain.setLayoutResource(R.layout.stub_oil_station_explain);
        View explainView = stubStationExplain.inflate();
        tvStationExplain = explainView.findViewById(R.id.tv_station_explain);
        tvStationExplain.setText(content);
    }

    private void createAndShowRemindDialog() {
        // The dialog is built once and reused, so later taps only show it again. Submit opens
        // payment exactly like the near-distance branch, and onCancelClick has no action of its
        // own.
        if (mPayRemindDialog == null) {
            mPayRemindDialog = new CommonRemindDialog.Builder()
                    .setContext(this)
                    .setRemindMsg("您与当前油站距离较远，请向加油员确认加油站是否为买单站点")
                    .setCancelText("取消")
                    .setSubmitText("仍要买单")
                    .setOnClickListener(new CommonRemindDialog.OnClickListener() {
                        @Override
                        public void onCancelClick() {
                        }

                        @Override
                        public void onSubmitClick() {
                            SimpleOneClickPayActivity.jump2Me(OilStationDetailsActivity.this,
                                    mBean.getShopNo(), mBean.getShopName());
                        }
                    })
                    .build();
        }
        mPayRemindDialog.show();
    }

    private void setDataToView() {
        GlideImgManager.glideLoader(mBean.getMerchantShopPic(), R.mipmap.banner_placeholder, ivStationPicture);
        tvOilStationName.setText(mBean.getShopName());
        tvTime.setText("营业时间：" + mBean.getBusinessStartTime() + " - " + mBean.getBusinessEndTime());
        tvAddress.setText(mBean.getProvince() + mBean.getCity() + mBean.getArea() + mBean.getAddress());
        // The score comes from the launching intent, not from the details bean. It is shown as
        // text and, after rounding by getStartValue, as stars.
        float score = getIntent().getFloatExtra(DATA_KEY1, 0);
        barComment.setRating(getStartValue(score));
        tvScore.setText(score + "");
        String distance;
        // Distances of 1000 or more are shown in km with one decimal, for example 1234 becomes
        // 1.2km. Smaller values are shown with an m suffix, for example 456 becomes 456.0m.
        if (mDistance >= 1000) {
            distance = String.format("%.1f", mDistance / 1000);
            tvDistance.setText(distance + "km");
        } else {
            distance = String.format("%.1f", mDistance);
            tvDistance.setText("" + distance + "m");
        }

        // 判断是否有油站说明
        if (!TextUtils.isEmpty(mBean.getShopContent())) {
            initExplainStub(mBean.getShopContent());
        }

    }

    /**
     * Rounds a score to half-star steps. A fraction below 0.5 drops to the whole number, a
     * fraction from 0.5 up to under 0.8 becomes .5, and 0.8 or more rounds up: 3.4 gives 3, 3.6
     * gives 3.5 and 3.85 gives 4. The fraction is computed with BigDecimal built from the float's
     * string, so 3.6 minus 3 is exactly 0.6 rather than a binary float remainder.
     */
    private float getStartValue(float score) {
        int scoreInt = (int) score;
        BigDecimal b1 = new BigDecimal("" + score);
        BigDecimal b2 = new BigDecimal("" + scoreInt);
        if (b1.subtract(b2).floatValue() >= 0.5 && b1.subtract(b2).floatValue() < 0.8) {
            return scoreInt + 0.5f;
        } else if (b1.subtract(b2).floatValue() >= 0.8 && b1.subtract(b2).floatValue() < 1) {
            return scoreInt + 1;
        } else {
            return scoreInt;
        }
    }

    @Override
    public void getOilStaionActivitySuccess(List<OilStationActivityBean> list) {
        // Any list, including an empty one, reveals the activity icon. With exactly one activity,
        // a tap opens that activity's page by its id; any other count opens the station's activity
        // list by shop number.
        ivActivity.setVisibility(View.VISIBLE);
        ivActivity.setOnClickListener(v -> {
            if (list.size() == 1) {
                WebviewActivity.jump2Me(this, "https://gateway.example/h5/pages/activeDetail.html?activityId=" + list.get(0).getActivityId());
            } else {
                WebviewActivity.jump2Me(this, "https://gateway.example/h5/pages/moreActive.html?merchantsId=" + mBean.getShopNo());
            }
        });
    }

    @Override
    public void getOilStationDetailsSuccess(OilStationDetailsBean bean) {
        mBean = bean;
        // Order matters here: the stub views must exist before setDataToView writes into them and
        // before the follow-up callbacks touch the adapters and stubs.
        initStationDetailsStub();
        setDataToView();

        // The three follow-up requests are sent only after a successful details load, so their
        // callbacks can rely on mBean and the inflated layout.
        appPresenter.getOilAndPriceInfor(merchantId, this);

        appPresenter.getOilStationActivity(merchantId, this);
        appPresenter.getCommentInfor(merchantId, this);
    }

    @Override
    public void getOilStationDetailsFailed(String msg) {
        initDataLoadFailedStub();
    }

    @Override
    public void getOilPriceSuccess(List<OilAndPriceBean> list) {

        mOilsAndPriceAdapter.setNewData(list);
    }

    @Override
    public void getOilStationCommentSuccess(List<CommentBean> list) {
        // Exactly one of the comment and no-comment stubs is inflated per details load, and a null
        // list counts as having no comments.
        if (list != null && list.size() > 0) {
            initCommentStub();
            mCommentAdapter.setNewList(list);
        } else {
            initNoCommentStub();
        }
    }

    @Override
    public void getOilPriceOrCommentFailed(String reason) {

    }
}
