/*
 * Drives the home page. Each public method fires one independent request and routes its outcome to
 * one success and one failure method of the view. Two styles are used: Flowable requests go
 * through toSubscriber with an HttpSubscriber (onSuccess/onFail with a status and a message).
 * Observable requests go through toDataSubscriber with a BaseSubscriber (onNext/onError with an
 * ApiException). No state is kept between calls, and every callback is skipped when getView
 * returns null.
 */
package cn.gardarel.refuel.ui.home.persenter;

import android.content.Context;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.ApiException;
import cn.gardarel.refuel.http.BaseSubscriber;
import cn.gardarel.refuel.http.HttpSubscriber;
import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.http.utils.HttpDataBean;
import cn.gardarel.refuel.model.SearchStationListBean;
import cn.gardarel.refuel.model.SelectByBrandBean;
import cn.gardarel.refuel.model.SpuSelectBySelectiveBean;
import cn.gardarel.refuel.ui.home.IHomeHttpAPI;
import cn.gardarel.refuel.ui.home.view.IJsHomePageView;
import cn.gardarel.refuel.ui.main.IMainHttpAPI;
import cn.gardarel.refuel.ui.wallet.IWalletHttpAPI;
import cn.gardarel.refuel.ui.wallet.model.MobileUserInfo;
import cn.gardarel.refuel.ui.wallet.model.SharedInfoBean;
import cn.gardarel.refuel.utils.LogUtils;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JsHomePagePresenter extends BaseMVPPresenter<IJsHomePageView> {


    public void getNoticeStatuInfo(Context context, String uid) {
        // The Integer from the server is passed on unchanged; what its values mean is left to the
        // view.
        Flowable<HttpBean<Integer>> bean = getRequest(IMainHttpAPI.class).getNoticeStatuInfo(uid);
        toSubscriber(bean, new HttpSubscriber<Integer>(context, false) {
            @Override
            public void onSuccess(Integer advertisingConfigInfo) {
                super.onSuccess(advertisingConfigInfo);
                if (getView() != null) {
                    getView().getNoticeStatuSuccess(advertisingConfigInfo);
                }
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView() != null) {
                    getView().getNoticeStatuFailed(msg);
                }
            }
        });
    }


    //查询检索店铺列表 distance=&lat=&lng=&oilMachineBrand=&pageNum=&pageSize=&sortNo=&spuNo=
    public void loadSerchShopList(String distance,
                                  String lat,
                                  String lng,
                                  String oilMachineBrand,
                                  int pageNum,
                                  String pageSize,
                                  String sortNo,
                                  String spuNo, Context context) {
        // Every parameter is put in the map as given, including null or empty strings, unlike the
        // station list, which drops empty coordinates; pageSize is a String while pageNum is an
        // int.
        Map<String, Object> map = new HashMap();

        map.put("distance", distance);
        map.put("lat", lat);
        map.put("lng", lng);
        map.put("oilMachineBrand", oilMachineBrand);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("sortNo", sortNo);
        map.put("spuNo", spuNo);
        // The whole map goes in one call, so the paging and sorting values travel inside it rather
        // than as separate arguments.
        Flowable<HttpBean<SearchStationListBean>> bean = getRequest(IHomeHttpAPI.class).getSerchShopListData(map);
        toSubscriber(bean, new HttpSubscriber<SearchStationListBean>(context, true) {
            @Override
            public void onSuccess(SearchStationListBean s) {
                super.onSuccess(s);
                if (getView() != null) {
                    getView().getSerchShopListDataSuccess(s);
                }
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView() != null) {
                    // The message is logged before the view gets it; the SPU and brand loads use
                    // the same log text, so the log alone does not tell which request failed.
                    LogUtils.e("home失败原因" + msg);
                    getView().getSerchShopListDataFailed(msg);
                }
            }
        });
    }


    //获取SPU数据
    public void loadSpuSelectBySelectiveData(Context context) {
        // An empty map is sent, so the SPU list is requested with no filters.
        Map<String, Object> map = new HashMap();
        Flowable<HttpBean<List<SpuSelectBySelectiveBean>>> bean = getRequest(IHomeHttpAPI.class).getSpuSelectBySelectiveData(map);
        toSubscriber(bean, new HttpSubscriber<List<SpuSelectBySelectiveBean>>(context, false) {
            @Override
            public void onSuccess(List<SpuSelectBySelectiveBean> s) {
                super.onSuccess(s);
                if (getView() != null) {
                    getView().spuSelectBySelectiveSuccess(s);
                }
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView() != null) {
                    LogUtils.e("home失败原因" + msg);
                    getView().spuSelectBySelectiveFailed(msg);
                }
            }
        });
    }

    //获取油机品牌数据
    public void loadSelectByBrandDataData(Context context) {
        Map<String, Object> map = new HashMap();
        // Also sent with an empty map, so all brands come back in one list.
        Flowable<HttpBean<List<SelectByBrandBean>>> bean = getRequest(IHomeHttpAPI.class).getSelectByBrandData(map);
        toSubscriber(bean, new HttpSubscriber<List<SelectByBrandBean>>(context, false) {
            @Override
            public void onSuccess(List<SelectByBrandBean> s) {
                super.onSuccess(s);
                if (getView() != null) {
                    getView().getSelectByBrandDataSuccess(s);
                }
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView() != null) {
                    LogUtils.e("home失败原因" + msg);
                    getView().getSelectByBrandDataFailed(msg);
                }
            }
        });
    }

    //获取用户信息
    public void getMobileUserInfo(Context context, String mobileUserId, boolean isBannerClick) {
        Observable<HttpDataBean<MobileUserInfo>> observable = getRequest(IWalletHttpAPI.class).getMobileUserInfo(mobileUserId);
        // isBannerClick is passed to the subscriber's constructor and echoed back to the view in
        // both callbacks, so the view can tell which trigger a response belongs to.
        toDataSubscriber(observable, new BaseSubscriber<MobileUserInfo>(context, isBannerClick) {
            @Override
            public void onNext(MobileUserInfo mobileUserInfo) {
                super.onNext(mobileUserInfo);
                if (getView() != null) {
                    getView().getMobileUserInfoSuccess(mobileUserInfo, isBannerClick);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    // Unlike the other failures here, the view gets the error code as well as the
                    // message.
                    getView().getMobileUserInfoFailed(ex.getCode(), ex.getMsg(), isBannerClick);
                }
            }
        });
    }


    //查询进行中的邀请满赠
    public void getUnderWayInviteActivityInfo(Context context, String merchantsId) {
        // The merchant id goes straight to the request, and the resulting list is handed to the
        // view as received.
        Observable<HttpDataBean<List<SharedInfoBean>>> observable = getRequest(IHomeHttpAPI.class).getUnderWayInviteActivityInfo(merchantsId);
        toDataSubscriber(observable, new BaseSubscriber<List<SharedInfoBean>>(context, true) {
            @Override
            public void onNext(List<SharedInfoBean> mobileUserInfo) {
                super.onNext(mobileUserInfo);
                if (getView() != null) {
                    getView().getShareInfoSuccess(mobileUserInfo);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().getShareInfoFailed(ex.getMsg());
                }
            }
        });
    }
}
