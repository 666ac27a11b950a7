/*
 * Presenter that loads a page of card balances and queries a recharge result, passing each outcome
 * to an ICardBalanceView. Both methods build a request map, get an API proxy through the inherited
 * getRequest, and hand the resulting stream to toSubscriber. Each anonymous subscriber checks
 * getView() before touching the view, because a response can arrive after the view is gone.
 */
package cn.gardarel.refuel.ui.pay.persenter;

import android.content.Context;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.ApiException;
import cn.gardarel.refuel.http.BaseSubscriber;
import cn.gardarel.refuel.http.HttpSubscriber;
import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.model.CardBalanceData;
import cn.gardarel.refuel.ui.home.IHomeHttpAPI;
import cn.gardarel.refuel.ui.home.model.RechargeResult;
import cn.gardarel.refuel.ui.pay.IPayHttpAPI;
import cn.gardarel.refuel.ui.pay.view.ICardBalanceView;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class CardBalancePresenter extends BaseMVPPresenter<ICardBalanceView> {

    /**
     * Context given to the balance-list subscriber; getRechargeResult uses its own context
     * argument instead.
     */
    private Context mContext;

    public CardBalancePresenter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * nPageNun is the page number to request, and the page size is fixed at 10. isShowLoading is
     * passed unchanged to the HttpSubscriber constructor.
     */
    public void getBalanceList(int nPageNun, String phoneNumber, String enterpriseId, String stationId, String userId, boolean isShowLoading) {

        Map<String, Object> bodyMap = new HashMap<>();
        // The map mixes value types: page 2 is stored as the string "2", while the page size stays
        // the integer 10.
        bodyMap.put("currentPage", String.valueOf(nPageNun));
        bodyMap.put("mPageSize", 10);
        bodyMap.put("phoneNumber", phoneNumber);
        bodyMap.put("enterpriseId", enterpriseId);
        bodyMap.put("stationId", stationId);
        bodyMap.put("userId", userId);

        Flowable<HttpBean<CardBalanceData>> bean = getRequest(IPayHttpAPI.class)
                .getCardBalanceList(bodyMap);

        toSubscriber(bean, new HttpSubscriber<CardBalanceData>(mContext, isShowLoading) {
            @Override
            public void onSuccess(CardBalanceData data) {
                super.onSuccess(data);
                // 当界面关闭时 getView() 为 null
                if (getView() == null) {
                    return;
                }
                getView().onBalanceListSuccess(data);
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView() == null) {
                    return;
                }
                getView().onError(status, msg);
            }
        });
    }

    /**
     * 获取充值结果
     */
    public void getRechargeResult(Context context, String enterpriseId, String rechargeNo) {
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("enterpriseId", enterpriseId);
        requestParams.put("rechargeNo", rechargeNo);
        // Recharge lookups go through the home-area API interface rather than IPayHttpAPI.
        Observable<HttpBean<RechargeResult>> observable = getRequest(IHomeHttpAPI.class).rechargeResult(requestParams);
        toSubscriber(observable, new BaseSubscriber<RechargeResult>(context, true){
            @Override
            public void onNext(RechargeResult rechargeResult) {
                if(getView() != null)
                    getView().getRechargeResultSuccess(rechargeResult);
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if(getView() != null)
                    getView().getRechargeResultFailed(ex.getMsg());
            }
        });

    }

}
