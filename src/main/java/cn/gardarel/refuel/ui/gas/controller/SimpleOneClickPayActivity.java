/*
 * Lets the user pick a fuel gun at a station, key in an amount and place a refuel order, then
 * hands off to RefuelPayActivity. jump2Me passes the station id and name. initData asks the
 * presenter for gun and member data, and the gun list comes back through getOilGunNumListSuccess
 * to fill the gun popup. The popups call back onSelected and OnKeyBoardClick, which set
 * mOilGunBean and money and toggle the order button. Clicking the button checks the amount range,
 * disables the button and sends the map from createPlaceOrderParams; placeOrderSuccess or
 * placeOrderFailed re-enable it.
 */
package cn.gardarel.refuel.ui.gas.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPActivity;
import cn.gardarel.refuel.constant.CommonConstant;
import cn.gardarel.refuel.model.OilGunBean;
import cn.gardarel.refuel.model.RefuelOrderInforBean;
import cn.gardarel.refuel.model.UserDetailBean;
import cn.gardarel.refuel.ui.gas.presenter.ChoiceGunPresenter;
import cn.gardarel.refuel.ui.gas.view.IChoiceGunView;
import cn.gardarel.refuel.utils.MoneyCalculateUtils;
import cn.gardarel.refuel.utils.RxBus;
import cn.gardarel.refuel.utils.RxBusMessage;
import cn.gardarel.refuel.utils.ToastUitl;
import cn.gardarel.refuel.utils.UmTrackUtils;
import cn.gardarel.refuel.view.ChooseOilGunPopup;
import cn.gardarel.refuel.view.NumberKeyboardPopup;
import cn.gardarel.refuel.view.TitleView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SimpleOneClickPayActivity extends BaseMVPActivity<IChoiceGunView, ChoiceGunPresenter> implements IChoiceGunView, View.OnClickListener, ChooseOilGunPopup.OnSelectListener, NumberKeyboardPopup.OnKeyBoardClickListener {

    /**
     * These keys are private, so other screens must start this one through jump2Me for initData to
     * find the extras.
     */
    private static final String DATA_KEY1 = "data.key1";  //merchantId
    private static final String DATA_KEY2 = "data.key2";  //merchantName

    private RelativeLayout layoutOilGuns;
    private ChooseOilGunPopup chooseOilGunDialog;
    private NumberKeyboardPopup numberKeyboardDialog;
    private TextView tvStationName, tvOilName, tvOilPrice, tvOilMoney;
    private Button mBtnAKeyRefuel;
    private Disposable mDisposable;

    /**
     * Null until onSelected; createPlaceOrderParams reads all gun fields from it.
     */
    private OilGunBean mOilGunBean;
    private String merchantId; //油站id
    private String merchantName; //油站name
    /**
     * Raw keyboard text, null until the first key callback; onClick compares it as a decimal
     * string, and createPlaceOrderParams converts it with stringToLongMoney.
     */
    private String money; //加油金额
    /**
     * Last gun list from the presenter; when it is null or empty, the gun popup is not opened and
     * a toast is shown instead.
     */
    private List<OilGunBean> list;
    private RefuelOrderInforBean mRefuelInfor;

    public static void jump2Me(Context context, String merchantId, String merchantName) {
        Intent intent = new Intent(context, SimpleOneClickPayActivity.class);
        intent.putExtra(DATA_KEY1, merchantId);
        intent.putExtra(DATA_KEY2, merchantName);
        context.startActivity(intent);
    }

    @Override
    protected ChoiceGunPresenter createPresenter() {
        return new ChoiceGunPresenter();
    }

    @Override
    public void getOilGunNumListSuccess(List<OilGunBean> list) {
        // The list is kept even when empty, so onClick's gun branch sees the same state; only a
        // non-empty list is given to the popup.
        this.list = list;
        if (null != list && list.size() > 0) {
            chooseOilGunDialog.setData(list);
        } else {
            ToastUitl.showShort("无油枪数据！");
        }
    }

    @Override
    public void getOilGunListFailed(String message) {
        ToastUitl.showShort(message);
    }

    /**
     * 下单成功
     */
    @Override
    public void placeOrderSuccess(String orderNo, UserDetailBean result) {
        // Re-enables the button disabled in onClick, so ordering works again on return; the
        // member's account balance goes to the pay screen together with the order number.
        mBtnAKeyRefuel.setEnabled(true);
        RefuelPayActivity.jump2Me(this, orderNo, result.getAccountBalance());
    }

    @Override
    public void placeOrderFailed(String message) {
        // Re-enabled so the user can retry after a failed order.
        mBtnAKeyRefuel.setEnabled(true);
        ToastUitl.showShort(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_oneclick_pay);
        initView();
        initData();
        UMCustomEvents();
    }

    public void UMCustomEvents() {
        UmTrackUtils.umTrackHaveParameter(this, "index_refuel_pay_simple", "一键买单_极简版");
    }

    private void initView() {
        tvStationName = findViewById(R.id.tv_station_name);
        tvOilName = findViewById(R.id.tv_oil_name);
        tvOilPrice = findViewById(R.id.tv_oil_price);
        tvOilMoney = findViewById(R.id.tv_oil_money);
        layoutOilGuns = findViewById(R.id.layout_oil_gun);
        mBtnAKeyRefuel = findViewById(R.id.btn_refuel);

        mBtnAKeyRefuel.setOnClickListener(this);
        layoutOilGuns.setOnClickListener(this);
        tvOilMoney.setOnClickListener(this);

        TitleView titleView = new TitleView(this, "加油买单");
        titleView.showBackButton();
    }

    /**
     * Both popups are built before the presenter request, because getOilGunNumListSuccess pushes
     * the list into chooseOilGunDialog.
     */
    private void initData() {
        // Both extras are passed on unchanged, to the title, the presenter request and the order
        // map.
        merchantId = getIntent().getStringExtra(DATA_KEY1);
        merchantName = getIntent().getStringExtra(DATA_KEY2);
        //显示油站名
        tvStationName.setText(merchantName);

        //初始化加油枪弹窗
        chooseOilGunDialog = new ChooseOilGunPopup(this, this);
        //初始化数字键盘弹窗
        numberKeyboardDialog = new NumberKeyboardPopup(this, this);
        //获取用户信息和枪信息
        appPresenter.getOilGunAndMemeberInfor(merchantId, mConfig.getUserId(), this);
        registerCloseActivityListenerEvent();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_oil_money: //显示数字键盘
                // The keyboard is anchored to the amount field; the entered value comes back
                // through OnKeyBoardClick.
                numberKeyboardDialog.show(tvOilMoney);
                break;
            case R.id.layout_oil_gun: //显示油枪弹窗
                if (null != list && list.size() > 0) {
                    chooseOilGunDialog.show(layoutOilGuns);
                } else {
                    ToastUitl.showShort("无油枪数据！");
                }
                break;
            case R.id.btn_refuel: //跳转支付
                //金额判断，1分到99999.99元
                if (MoneyCalculateUtils.compareTo(money, "0.01") >= 0 && MoneyCalculateUtils.compareTo(money, "99999.99") <= 0) {
                    // Reached only for amounts from 0.01 to 99999.99 inclusive, so "100000" goes
                    // to the toast instead. The button stays disabled until placeOrderSuccess or
                    // placeOrderFailed, so a second tap cannot place a duplicate order.
                    mBtnAKeyRefuel.setEnabled(false);
                    //下单逻辑
                    appPresenter.placeOrderTask(mConfig.getUserId(), createPlaceOrderParams(), this);
                } else {
                    // An out-of-range amount leaves the button enabled, so the user can correct it
                    // and tap again.
                    ToastUitl.showShort("请输入正确的订单金额");
                }
                break;
        }
    }

    /**
     * 枪支回调
     */
    @Override
    public void onSelected(OilGunBean data) {
        // The button is enabled only if an amount was already entered; OnKeyBoardClick applies the
        // matching rule from the other side.
        mOilGunBean = data;
        tvOilName.setText(mOilGunBean.getShelvesNo() + "号枪");
        // Fills the oilgun_infor_simple resource with the SKU name, then cost price, then original
        // price, both prices formatted by getMoney.
        tvOilPrice.setText(getString(R.string.oilgun_infor_simple,
                data.getSkuName(), CommonConstant.getMoney(data.getCostPrice()), CommonConstant.getMoney(data.getOriginalPrice())));
        if (!TextUtils.isEmpty(money)) {
            mBtnAKeyRefuel.setEnabled(true);
        } else {
            mBtnAKeyRefuel.setEnabled(false);
        }
    }

    /**
     * 金额回调
     */
    @Override
    public void OnKeyBoardClick(String data) {
        money = data;
        tvOilMoney.setText(data);
        // Requires both an amount and a selected gun, so an enabled button means
        // createPlaceOrderParams has a gun to read.
        if (!TextUtils.isEmpty(money) && null != mOilGunBean) {
            mBtnAKeyRefuel.setEnabled(true);
        } else {
            mBtnAKeyRefuel.setEnabled(false);
        }
    }

    /**
     * Builds the order request from the selected gun, the entered amount and the station extras,
     * so onSelected must have set mOilGunBean first.
     */
    private Map<String, Object> createPlaceOrderParams() {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("memberNo", mConfig.getUserId()); //用户id
        paramMap.put("marketPrice", mOilGunBean.getOriginalPrice()); //市场价格
        paramMap.put("memberPrice", mOilGunBean.getCostPrice()); //会员价格
        paramMap.put("oilType", mOilGunBean.getCategoryId()); //油品类型id
        paramMap.put("oilGunNo", mOilGunBean.getShelvesNo()); //油枪Id 货架id
        paramMap.put("productId", mOilGunBean.getSpuNo()); //商品id
        paramMap.put("productName", mOilGunBean.getSkuName()); //商品名称
        paramMap.put("productTypeId", mOilGunBean.getSpuNo()); //productId和productTypeId都给商品spuId
        paramMap.put("productTypeName", mOilGunBean.getSkuName()); //商品类型名称
        paramMap.put("shopId", mOilGunBean.getShopId()); //商户id
        paramMap.put("shopName", mOilGunBean.getShopName()); //商户名称
        // Only the amount is converted, from the keyboard string by stringToLongMoney; the prices
        // are sent exactly as the gun bean returns them.
        paramMap.put("productAmountTotal", CommonConstant.stringToLongMoney(money)); //加油金额
        paramMap.put("orderSource", 41); //订单来源类型
        paramMap.put("orderSourceType", 4); //订单来源子类型
        paramMap.put("merchantId", merchantId); //油站id
        paramMap.put("merchantName", merchantName); //油站名称
        return paramMap;
    }

    /**
     * 关闭该页面
     */
    private void registerCloseActivityListenerEvent() {
        // Subscribes only when no live subscription exists, so a repeated call does not add a
        // second listener.
        if (null == mDisposable || mDisposable.isDisposed()) {
            mDisposable = RxBus.getInstance().toObservable(RxBusMessage.class)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<RxBusMessage>() {
                        @Override
                        public void accept(RxBusMessage rxBusMessage) throws Exception {
                            // 37: close this page
                            if (rxBusMessage.getMessageType() == 37) {
                                // Runs on the main thread because of the observeOn above.
                                finish();
                            }
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the Consumer from calling finish on a destroyed activity and releases
        // its reference to it.
        if (null != mDisposable && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }
}
