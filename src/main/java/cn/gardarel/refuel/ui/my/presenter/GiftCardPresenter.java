/*
 * Pages through a user's gift cards with status 1 and looks up one card's use record, reporting
 * results to IGiftCardView. Requests come from IMyHttpAPI, are wrapped by toListSubscriber or
 * toSubscriber, and are handled in anonymous BaseSubscriber callbacks that do nothing when
 * getView() returns null. Apart from the status value and the view type, the logic matches
 * GiftCardHistoryPresenter.
 */
package cn.gardarel.refuel.ui.my.presenter;

import android.content.Context;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.ApiException;
import cn.gardarel.refuel.http.BaseSubscriber;
import cn.gardarel.refuel.http.utils.BaseListBean;
import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.http.utils.HttpListBean;
import cn.gardarel.refuel.model.GiftCardBean;
import cn.gardarel.refuel.model.GiftCardRecordBean;
import cn.gardarel.refuel.ui.my.IMyHttpAPI;
import cn.gardarel.refuel.ui.my.view.IGiftCardView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GiftCardPresenter extends BaseMVPPresenter<IGiftCardView> {

    /**
     * Only pageNum 1 reaches the refresh callbacks, and any other value reaches the load-more
     * ones, so paging must start at 1. pageNum is final so the subscriber can use it.
     */
    public void getGiftCardList(String userId, Context context, final int pageNum, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("status", 1);
        Observable<HttpListBean<GiftCardBean>> giftCardList = getRequest(IMyHttpAPI.class).getGiftCardList(params, pageNum, pageSize);
        toListSubscriber(giftCardList, new BaseSubscriber<BaseListBean<GiftCardBean>>(context, false) {
            @Override
            public void onNext(BaseListBean<GiftCardBean> giftCardList) {
                super.onNext(giftCardList);
                if (getView() != null) {
                    if (pageNum == 1) {
                        // An empty first page goes to onRefreshNoData. An empty later page still
                        // goes to onLoadMoreSuccess, with the empty list.
                        if (giftCardList.getList().size() == 0) {
                            getView().onRefreshNoData();
                        } else {
                            getView().onRefreshSuccess(giftCardList.getList());
                        }
                    } else {
                        getView().onLoadMoreSuccess(giftCardList.getList());
                    }
                    // Example: with totalPage 5, the request for pageNum 5 delivers
                    // onLoadMoreSuccess and then onLoadMoreEnd, while pageNum 3 leaves load-more
                    // open.
                    if (giftCardList.getTotalPage() == pageNum) {
                        getView().onLoadMoreEnd();
                    }
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    // The error path uses the same page-1 test, so a failed first page and a
                    // failed later page are reported separately.
                    if (pageNum == 1) {
                        getView().onRefreshFail();
                    } else {
                        getView().onLoadMoreFail();
                    }
                }
            }
        });
    }

    public void queryGiftCardUseRecord(String cardNum, Context mContext) {
        Observable<HttpBean<List<GiftCardRecordBean>>> requestObservable = getRequest(IMyHttpAPI.class).queryGiftCardUseRecord(cardNum);
        // This request passes true to BaseSubscriber where the list request passes false. The
        // record list is forwarded to the view as received.
        toSubscriber(requestObservable, new BaseSubscriber<List<GiftCardRecordBean>>(mContext, true) {
            @Override
            public void onNext(List<GiftCardRecordBean> resultBean) {
                super.onNext(resultBean);
                if (getView() != null) {
                    getView().getGiftCardRecordSuccess(resultBean);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().getGiftCardRecordFailed(ex.getMsg());
                }
            }
        });
    }
}
