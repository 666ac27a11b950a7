/*
 * Loads the merchant-list screen's banner and its paged merchant list through IPreferenceHttpAPI,
 * and reports each result to an IMerchListView. Each request builds a parameter map, then passes
 * the request and a subscriber to toSubscriber or toListSubscriber. The subscriber turns the
 * outcome into a view callback. For the list, the page number decides whether a result counts as a
 * refresh (page 1) or an appended page. It also decides which failure callback is used.
 */
package cn.gardarel.refuel.ui.preferences.presenter;

import android.content.Context;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.ApiException;
import cn.gardarel.refuel.http.BaseSubscriber;
import cn.gardarel.refuel.http.HttpSubscriber;
import cn.gardarel.refuel.http.utils.BaseListBean;
import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.http.utils.HttpListBean;
import cn.gardarel.refuel.model.BannerBean;
import cn.gardarel.refuel.ui.preferences.IPreferenceHttpAPI;
import cn.gardarel.refuel.ui.preferences.bean.DictionaryEnum;
import cn.gardarel.refuel.ui.preferences.bean.MerchListBean;
import cn.gardarel.refuel.ui.preferences.view.IMerchListView;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MerchListPresenter extends BaseMVPPresenter<IMerchListView> {
    public MerchListPresenter() {
    }

    public void getMerchBanner(Context context) {
        Map<String, Object> bodyMap = new HashMap<>();
        // Sends a fixed columns value; the banner list comes from the getForumBanner endpoint.
        bodyMap.put("columns", "03");
        Flowable<HttpBean<List<BannerBean>>> bean =
                getRequest(IPreferenceHttpAPI.class)
                        .getForumBanner(bodyMap);
        toSubscriber(bean,
                new HttpSubscriber<List<BannerBean>>(context, false) {
                    @Override
                    public void onSuccess(List<BannerBean> data) {
                        super.onSuccess(data);
                        // When getView() returns null the result is dropped; the same check guards
                        // every callback in this class.
                        if (getView() != null) {
                            getView().onLoadBannerSuccess(data);
                        }
                    }

                    @Override
                    public void onFail(int status, String msg) {
                        super.onFail(status, msg);
                        if (getView() != null) {
                            getView().onLoadBannerFailed(msg);
                        }
                    }
                });
    }

    /**
     * pageNum is final because the anonymous subscriber reads it later to tell a refresh from a
     * load-more; lat and lng are passed on as given, as strings.
     */
    public void getMerchList(final Context context, final String lat, final String lng, int dictionaryType, final int pageNum, int pageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("distance", true);
        map.put("price", true);
        String merchantsFunctionDictionaryId = "";
        // Types 2 to 6 each pick one DictionaryEnum value; any other type leaves the id empty, and
        // that empty string is still sent.
        switch (dictionaryType) {
            case 2:
                merchantsFunctionDictionaryId = DictionaryEnum.WASH.getDictionaryValue();
                break;
            case 3:
                merchantsFunctionDictionaryId = DictionaryEnum.REPAIR.getDictionaryValue();
                break;
            case 4:
                merchantsFunctionDictionaryId = DictionaryEnum.MAINTAION.getDictionaryValue();
                break;
            case 5:
                merchantsFunctionDictionaryId = DictionaryEnum.WAX.getDictionaryValue();
                break;
            case 6:
                merchantsFunctionDictionaryId = DictionaryEnum.POLISH.getDictionaryValue();
                break;
        }
        map.put("merchantsFunctionDictionaryId", merchantsFunctionDictionaryId);
        map.put("type", 2);
        map.put("lat", lat);
        map.put("lng", lng);
        // Page number and page size go to getMerchList as separate arguments, not in the map.
        Observable<HttpListBean<MerchListBean>> observable = getRequest(IPreferenceHttpAPI.class).getMerchList(map, pageNum, pageSize);
        toListSubscriber(observable, new BaseSubscriber<BaseListBean<MerchListBean>>(context, false) {
            @Override
            public void onNext(BaseListBean<MerchListBean> list) {
                super.onNext(list);

                if (getView() != null) {
                    // Page 1 replaces the list; any later page appends to it.
                    if (pageNum == 1) {
                        getView().onRefreshSuccess(list.getList());
                    } else {
                        getView().onLoadMoreSuccess(list.getList());
                    }

                    // Exact equality: with totalPage 3, loading page 3 appends and then ends
                    // paging; with totalPage 1, page 1 both refreshes and ends paging.
                    if (list.getTotalPage() == pageNum) {
                        getView().onLoadMoreEnd();
                    }
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);

                if (getView() != null) {
                    // On page 1 an error code of 4004 calls onRefreshNoData and any other code
                    // onRefreshFail; on later pages every error calls onLoadMoreFail.
                    if (pageNum == 1) {
                        if (ex.getCode() == 4004) {
                            getView().onRefreshNoData();
                        } else {
                            getView().onRefreshFail();
                        }
                    } else {
                        getView().onLoadMoreFail();
                    }
                }
            }
        });
    }
}
