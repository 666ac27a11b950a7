/*
 * Sends three requests for the gift-transfer screen through IActivityHttpAPI and passes each
 * result to ITransferRecordView: a paged list of transfer records, a gift-giving call that returns
 * share-word data, and a transfer detail lookup. Each method builds a parameter map, gets the
 * service from getRequest, and subscribes with a BaseSubscriber through toListSubscriber or
 * toSubscriber. Each callback checks getView() for null first, so a response that arrives while no
 * view is attached is dropped. The three calls share no state and can run in any order.
 */
package cn.gardarel.refuel.ui.activity.presenter;

import android.content.Context;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.ApiException;
import cn.gardarel.refuel.http.BaseSubscriber;
import cn.gardarel.refuel.http.utils.BaseListBean;
import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.http.utils.HttpListBean;
import cn.gardarel.refuel.ui.activity.IActivityHttpAPI;
import cn.gardarel.refuel.ui.activity.model.GiftTextDetail;
import cn.gardarel.refuel.ui.activity.model.ShareWordBean;
import cn.gardarel.refuel.ui.activity.model.TransferRecord;
import cn.gardarel.refuel.ui.activity.view.ITransferRecordView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class TransferRecordPresenter extends BaseMVPPresenter<ITransferRecordView> {

    /**
     * 获取转增记录列表
     * @param userId
     */
    public void loadTransferRecordList(Context context, String userId, int page){
        Map<String,Object> map = new HashMap<>();
        map.put("userId" , userId);
        map.put("couponType",3);    // 优惠券类型（加油券1，加油优惠券2，加气券3）
        map.put("findType",1); //(查找类型1液化天然气;2压缩天然,3两种都查询)
        // The caller picks the page and the page size is fixed at 20. The map is cast to a raw
        // HashMap to match the parameter type of getTrnasferRecordList, so its types are not
        // checked.
        Observable<HttpListBean<TransferRecord>> observable = getRequest(IActivityHttpAPI.class).getTrnasferRecordList((HashMap) map, page, 20);
        // toListSubscriber is used because the response is an HttpListBean. The second
        // BaseSubscriber argument is false here but true in the two single-object requests below.
        toListSubscriber(observable, new BaseSubscriber<BaseListBean<TransferRecord>>(context, false) {
            @Override
            public void onNext(BaseListBean<TransferRecord> noticeMessageList) {
                // super.onNext runs before the view is notified, so the base subscriber's handling
                // always comes first.
                super.onNext(noticeMessageList);
                if (getView() != null) {
                    // Only getList() reaches the view. Nothing else carried by the BaseListBean is
                    // passed on.
                    getView().showTransferRecordSuccess(noticeMessageList.getList());
                }
            }

            @Override
            protected void onError(ApiException e) {
                super.onError(e);
                if (getView() != null) {
                    // Only the message from the ApiException reaches the view, not the exception
                    // itself.
                    getView().showTransferRecordFailed(e.getMsg());
                }
            }
        });
    }

    /**
     * 赠送卡券，获取是否生成分享口令参数
     * @param context
     * @param userId
     * @param id
     */
    public void giftGiving(Context context, String userId, String stationId, int id){
        Map<String,Object> map = new HashMap<>();
        map.put("userId" , userId);
        map.put("stationId" , stationId);
        map.put("giftId" , id);
        // The caller's id goes in as giftId, while giftType is fixed at 3 for every call.
        map.put("giftType" , 3);
        Observable<HttpBean<ShareWordBean>> observable = getRequest(IActivityHttpAPI.class).giftGiving(map);
        toSubscriber(observable, new BaseSubscriber<ShareWordBean>(context, true) {
            @Override
            public void onNext(ShareWordBean submitGoodsOrder) {
                super.onNext(submitGoodsOrder);
                if (getView() != null) {
                    getView().getShareWordsSuccess(submitGoodsOrder);
                }
            }

            @Override
            protected void onError(ApiException e) {
                super.onError(e);
                if (getView() != null) {
                    getView().getShareWordsFailed(e.getMsg());
                }
            }
        });

    }

    /**
     * 三方转赠详情接口
     * @param context
     * @param userId
     * @param wordActivityGiveLogId
     */
    public void giftTextDetails(Context context, String userId, String wordActivityGiveLogId){
        Map<String,Object> map = new HashMap<>();
        map.put("userId" , userId);
        // The log id is passed through unchanged as a string.
        map.put("wordActivityGiveLogId" , wordActivityGiveLogId);
        Observable<HttpBean<GiftTextDetail>> observable = getRequest(IActivityHttpAPI.class).giftTextDetails(map);
        toSubscriber(observable, new BaseSubscriber<GiftTextDetail>(context, true) {
            @Override
            public void onNext(GiftTextDetail giftTextDetail) {
                super.onNext(giftTextDetail);
                if (getView() != null) {
                    getView().getGiftTextDetailSuccess(giftTextDetail);
                }
            }

            @Override
            protected void onError(ApiException e) {
                super.onError(e);
                if (getView() != null) {
                    getView().getGiftTextDetailFailed(e.getMsg());
                }
            }
        });

    }
}
