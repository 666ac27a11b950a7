/*
 * Screen that lets the user pick a nearby station and bind their account to it. On start the
 * presenter is asked for the location; locationSuccess stores the coordinates and requests
 * stations, whose result fills the list, shows an empty state or shows a retry placeholder.
 * Tapping a list item stores it in mCurrentStation and enables the bind button, whose click sends
 * that station and the user id to the presenter. If the licence number is already in use the
 * licence screen opens, and a bus message of type 18 later resends the bind; success resets push
 * tags and alias and shows a dialog leading to the main screen.
 */
package cn.gardarel.refuel.ui.my.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPActivity;
import cn.gardarel.refuel.model.CurrentStationResult;
import cn.gardarel.refuel.model.GetUserInfoBean;
import cn.gardarel.refuel.ui.main.MainActivity;
import cn.gardarel.refuel.ui.my.adapter.StationsAdapter;
import cn.gardarel.refuel.ui.my.presenter.BindStationPresenter;
import cn.gardarel.refuel.ui.my.view.IBindStationView;
import cn.gardarel.refuel.utils.RxBus;
import cn.gardarel.refuel.utils.RxBusMessage;
import cn.gardarel.refuel.utils.ToastUitl;
import cn.gardarel.refuel.utils.UMPushUtils;
import cn.gardarel.refuel.utils.UmTrackUtils;
import cn.gardarel.refuel.view.BaseDialog;
import cn.gardarel.refuel.view.PlaceholderView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class BindStationActivity extends BaseMVPActivity<IBindStationView, BindStationPresenter> implements IBindStationView {

    private LinearLayout mLlBindingStation;
    private RecyclerView mRvStations;
    private Button mBtnBinding;
    private PlaceholderView mPVPlaceholder;
    private Disposable mDisposable;
    private StationsAdapter mAdapter;
    /**
     * Station last chosen in the list; null until a choice is made, and read by both the button
     * handler and the bus handler.
     */
    private CurrentStationResult mCurrentStation;
    private BaseDialog mDialog;
    /**
     * Last coordinates from locationSuccess, reused when the station load is retried.
     */
    private double latitude;
    private double longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_stations);
        initView();
        initData();
        UMCustomEvents();
    }

    public void UMCustomEvents(){ //友盟统计
        UmTrackUtils.umTrackHaveParameter(this, "index_bind_station", "绑定站点");
    }

    private void initView() {
        mRvStations = findViewById(R.id.rv_stations);
        mBtnBinding = findViewById(R.id.btn_binding);
        mPVPlaceholder = findViewById(R.id.pv_placeholder);
        mLlBindingStation = findViewById(R.id.ll_binding_tation);

        mBtnBinding.setOnClickListener(v -> {
            if (mCurrentStation != null) {
                // Disabled while the request runs so repeated taps cannot send it twice;
                // bindStationSuccess and bindStationFail both enable it again.
                mBtnBinding.setEnabled(false);
                appPresenter.bindingStation(mCurrentStation.getStationId(), mConfig.getUserId(), this);
            }
        });
    }

    private void initData() {
        mAdapter = new StationsAdapter();
        registerModifyLicenceNumEvent(); // 注册修改车牌事件监听

        ((SimpleItemAnimator) mRvStations.getItemAnimator()).setSupportsChangeAnimations(false);
        mRvStations.setLayoutManager(new LinearLayoutManager(this));
        mRvStations.setAdapter(mAdapter);
        // Starts the chain: the presenter answers with locationSuccess or locationFailed.
        appPresenter.loadLocation(BindStationActivity.this);
        mAdapter.setOnStationClickListener(new StationsAdapter.OnStationClickListener() {
            @Override
            public void onStationClick(CurrentStationResult item) {
                mCurrentStation = item;
                // A null item disables the button again, so binding needs a current selection.
                if (item == null) {
                    mBtnBinding.setEnabled(false);
                } else {
                    mBtnBinding.setEnabled(true);
                }
            }
        });
    }

    @Override
    protected BindStationPresenter createPresenter() {
        return new BindStationPresenter();
    }

    @Override
    public void getStationSuccess(List<CurrentStationResult> data) {
        // Makes the station section visible and replaces the list contents with the new data.
        mLlBindingStation.setVisibility(View.VISIBLE);
        mAdapter.setNewList(data);
    }

    @Override
    public void getStationFail(String msg) {
        mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_network, "数据加载失败，请重试");
        mPVPlaceholder.setOnClickListener(v -> {
            mPVPlaceholder.hidePlaceholderView();
            // The retry skips the location step and reloads stations with the last stored
            // coordinates; locationSuccess does not use the city name.
            locationSuccess("",latitude, longitude);
        });
    }

    @Override
    public void noStation() {
        mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_data, "暂无数据");
    }

    @Override
    public void bindStationSuccess(GetUserInfoBean result) {
        mBtnBinding.setEnabled(true);
        // 删除推送Tag
        if(mConfig.getPhoneNum() != null){
            UMPushUtils.deleteAllTags(BindStationActivity.this);
        }
        // 重新绑定别名
        if(mConfig.getEnterpriseId() != null){
            // The alias is the phone number followed directly by the enterprise id with no
            // separator; tags use the enterprise and station ids.
            UMPushUtils.bindAlias(BindStationActivity.this,mConfig.getPhoneNum() + mConfig.getEnterpriseId());
            UMPushUtils.bindTags(BindStationActivity.this,mConfig.getEnterpriseId(),mConfig.getStationId());
        }

        showBindingSuccessDialog();
    }

    @Override
    public void bindStationFail(String msg) {
        mBtnBinding.setEnabled(true);
        ToastUitl.showShort(msg);
    }

    /**
     * 绑定站点时跳转修改车牌
     */
    @Override
    public void licenceNumHasUseFail() {
        // The bind is not resent here; it is resent when the bus message of type 18 arrives (see
        // registerModifyLicenceNumEvent).
        openActivity(ModifyLicenceNumActivity.class);
    }

    @Override
    public void locationSuccess(String cityName, double latitude, double longitude) {
        // Stored so the getStationFail retry can reload without locating again.
        this.latitude = latitude;
        this.longitude = longitude;
        appPresenter.getStations(latitude, longitude, BindStationActivity.this);
    }

    @Override
    public void locationFailed(String msg) {
        // Tapping the placeholder hides it and restarts location.
        mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_network,msg+"，请重试");
        mPVPlaceholder.setOnClickListener(v -> {
            mPVPlaceholder.hidePlaceholderView();
            appPresenter.loadLocation(BindStationActivity.this);
        });
    }

    /**
     * 显示绑定成功弹框
     */
    private void showBindingSuccessDialog(){
        mDialog = new BaseDialog(this) {
            @Override
            protected View getLayoutView() {
                View contentView = LayoutInflater.from(BindStationActivity.this).inflate(R.layout.dialog_register_success, null);//填充注册成功弹窗布局
                ImageView ivIcon = contentView.findViewById(R.id.iv_icon);
                TextView tvRemindMsg = contentView.findViewById(R.id.tv_remind_msg);
                TextView tvBinding = contentView.findViewById(R.id.tv_sure);
                tvRemindMsg.setText("恭喜 ！绑定成功！");
                ivIcon.setImageResource(R.mipmap.icon_binding_success);
                tvBinding.setText("立即体验");
                // Confirming closes the dialog, opens the main screen and finishes this one, so
                // back does not return here.
                tvBinding.setOnClickListener(v -> {
                    mDialog.dismiss();
                    openActivity(MainActivity.class);
                    finish();
                });
                return contentView;
            }
        };
        mDialog.show();
    }

    /**
     * 注册修改车牌成功事件
     */
    private void registerModifyLicenceNumEvent(){
        // Delivered on the main thread because the handler calls the presenter with this activity
        // as its view; the subscription lives until onDestroy disposes it.
        mDisposable = RxBus.getInstance().toObservable(RxBusMessage.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<RxBusMessage>() {
            @Override
            public void accept(RxBusMessage event) throws Exception {
                // Resends the bind for the station chosen before the licence screen was opened.
                if(event.getMessageType() == 18){
                    appPresenter.bindingStation(mCurrentStation.getStationId(), mConfig.getUserId(),BindStationActivity.this);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the activity is destroyed would outlive its window, so it is
        // closed here.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Stops bus delivery so no event reaches a destroyed activity.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
}
