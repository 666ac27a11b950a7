/*
 * Shows one gas station on an AMap map and offers navigation to it. openActivity passes the
 * station as a Serializable extra. onCreate then runs initView before initData, because initData
 * adds the code-built MapView to the map_container found by initView. initData also reads the
 * station that setAMapOptions and setMarker depend on. The map is centred on the station with a
 * marker whose info window opens at once, and the navi button hands the name and coordinates to a
 * navigation dialog. The activity forwards its lifecycle calls to the MapView, guarding onResume,
 * onPause, onSaveInstanceState and onDestroy against a null view.
 */
package cn.gardarel.refuel.ui.gas.controller;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPActivity;
import cn.gardarel.refuel.ui.gas.presenter.GasDeviPresenter;
import cn.gardarel.refuel.ui.gas.view.IGasNaviView;
import cn.gardarel.refuel.ui.home.model.OilStationDetailsBean;
import cn.gardarel.refuel.utils.ToastUitl;
import cn.gardarel.refuel.view.TitleView;
import cn.gardarel.refuel.view.XNavigationDialog;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

/**
 * 描述：   加油站导航
 */
public class GasDeviActivity extends BaseMVPActivity<IGasNaviView, GasDeviPresenter> implements IGasNaviView,View.OnClickListener  {
    private OilStationDetailsBean bean;
    private MapView        mMapView = null;

    private AMap aMap=null;
    private MyLocationStyle myLocationStyle;

    private LinearLayout map_container;

    private Button btnNavi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gas_navi);
        initView();
        initData(savedInstanceState);
    }

    /**
     * The extra key must match the one read back in initData.
     */
    public static void openActivity(Context context,OilStationDetailsBean bean){
        Intent intent = new Intent(context,GasDeviActivity.class);
        intent.putExtra("station",bean);
        context.startActivity(intent);
    }

    private void initData(Bundle savedInstanceState) {
        // The station must be read before the map is built, because the map options take their
        // centre from it.
        bean = (OilStationDetailsBean)getIntent().getSerializableExtra("station");

        //地图
        mMapView = new MapView(this,setAMapOptions());
        map_container.addView(mMapView);
        // Hands the saved state to the map so it can restore itself after recreation.
        mMapView.onCreate(savedInstanceState);

        // Fetched once; later calls keep the same map.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        setMarker();
    }

    private void setMarker(){
        MarkerOptions markerOptions = new MarkerOptions()
                .position(new LatLng(bean.getLat(), bean.getLng()))
                .title(bean.getShopName()).snippet(bean.getAddress()).icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon)))
                .draggable(true);
        // With a distance, the title becomes name, space, distance: a station named Depot with
        // distance 2km shows "Depot 2km". Without one, the title stays just the name.
        if (!TextUtils.isEmpty(bean.getDistance())){
            markerOptions.title(bean.getShopName() + " " + bean.getDistance());
        }
        Marker marker = aMap.addMarker(markerOptions);
        // Opens the marker's title and address bubble without waiting for a tap.
        marker.showInfoWindow();
    }

    private void initView() {
        TitleView titleView = new TitleView(this,"油站位置");
        titleView.showBackButton();
        map_container= (LinearLayout) findViewById(R.id.map_container);
        btnNavi= (Button)findViewById(R.id.btn_navi);
        btnNavi.setOnClickListener(this);
    }

    private AMapOptions setAMapOptions(){
        //以油站坐标为地图中心
        LatLng centerBJPoint = new LatLng(bean.getLat(), bean.getLng());
        AMapOptions mapOptions = new AMapOptions();
        // Camera target is the station, at zoom 16, tilted 30 degrees, with bearing 0 (north up).
        mapOptions.camera(new CameraPosition(centerBJPoint, 16f, 30, 0));
        return mapOptions;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_navi) {
            // Guards against a missing station extra before building the navigation dialog.
            if (bean == null) {
                ToastUitl.showShort("位置数据异常，请返回重试！");
                return;
            }
            XNavigationDialog xNavigationDialog = new XNavigationDialog(this, bean.getShopName(), R.style.DialogTheme, bean.getLat(), bean.getLng());
            xNavigationDialog.show();
        }

    }

    @Override
    protected GasDeviPresenter createPresenter() {
        return new GasDeviPresenter();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null){
            mMapView.onResume();
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null)
             mMapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapView != null)
            mMapView.onSaveInstanceState(outState);
    }
}
