/*
 * Drives the word-collecting activity: loading its state, gifting a word, drawing a word,
 * receiving a gifted word, combining collected words and reading a gift's details. Each method
 * packs its arguments into a HashMap that IActivityHttpAPI sends as request parameters. It then
 * subscribes through toSubscriber and reports the bean or ex.getMsg() to a paired success and
 * failed callback on ISetWordsView. No state is kept between calls, so ordering, such as loading
 * the activity before drawing or combining, is left to the caller, which supplies every id.
 */
package cn.gardarel.refuel.ui.activity.presenter;

import android.content.Context;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.ApiException;
import cn.gardarel.refuel.http.BaseSubscriber;
import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.ui.activity.IActivityHttpAPI;
import cn.gardarel.refuel.ui.activity.model.GiftTextDetail;
import cn.gardarel.refuel.ui.activity.model.LotteryWordBean;
import cn.gardarel.refuel.ui.activity.model.ShareWordBean;
import cn.gardarel.refuel.ui.activity.model.WordsActivityBean;
import cn.gardarel.refuel.ui.activity.view.ISetWordsView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SetWordsPresenter extends BaseMVPPresenter<ISetWordsView> {

    public void getSetWordsActivity(Context context, int wordActivityId, String enterpriseId, String stationId, String userId, int memberGradeId) {

        // enterpriseId, stationId, userId and memberGradeId are always sent; memberGradeId is
        // boxed to an Integer in the map.
        Map<String, Object> map = new HashMap<>();
        map.put("enterpriseId", enterpriseId);
        map.put("stationId", stationId);
        map.put("userId", userId);
        map.put("memberGradeId", memberGradeId);
        // -1 means no specific activity and leaves the wordActivityId key out entirely: an id of 5
        // adds the key with 5, while -1 sends only the other four keys.
        if (wordActivityId != -1) {
            map.put("wordActivityId", wordActivityId);
        }

        Observable<HttpBean<WordsActivityBean>> observable = getRequest(IActivityHttpAPI.class).getWordsActivity(map);

        // Passes false as the second subscriber argument, whereas every other request in this
        // class passes true.
        toSubscriber(observable, new BaseSubscriber<WordsActivityBean>(context,false) {
            @Override
            public void onNext(WordsActivityBean wordsActivityBean) {
                super.onNext(wordsActivityBean);
                if (getView() != null) {
                    getView().getSetWordsActivitySuccess(wordsActivityBean);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().getSetWordsActivityFailed(ex.getMsg());
                }
            }
        });
    }

    public void giftGiving(Context context, String userId, String stationId, int wordActivityLogId) {

        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("stationId", stationId);
        // The log id is sent under the key giftId together with a fixed giftType of 3, the same
        // key pair that receiveCouponByOtherUser sends.
        map.put("giftId", wordActivityLogId);
        map.put("giftType", 3);

        Observable<HttpBean<ShareWordBean>> observable = getRequest(IActivityHttpAPI.class).giftGiving(map);

        toSubscriber(observable, new BaseSubscriber<ShareWordBean>(context,true) {
            @Override
            public void onNext(ShareWordBean shareWordBean) {
                super.onNext(shareWordBean);
                if (getView() != null) {
                    // The ShareWordBean from the server goes to the view's share-words callback.
                    getView().getShareWordsSuccess(shareWordBean);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().getShareWordsFailed(ex.getMsg());
                }
            }
        });
    }

    public void lotteryWord(Context context, String userId, String stationId, int wordActivityId) {

        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("stationId", stationId);
        // Only the user, station and activity ids are sent; no member grade or enterprise id is
        // included here.
        map.put("wordActivityId", wordActivityId);

        Observable<HttpBean<LotteryWordBean>> observable = getRequest(IActivityHttpAPI.class).lottteryWord(map);

        toSubscriber(observable, new BaseSubscriber<LotteryWordBean>(context,true) {
            @Override
            public void onNext(LotteryWordBean lotteryWordBean) {
                super.onNext(lotteryWordBean);
                if (getView() != null) {
                    getView().getLotteryWordSuccess(lotteryWordBean);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().getLotteryWordFailed(ex.getMsg());
                }
            }
        });

    }

    public void receiveCouponByOtherUser(Context context, String userId, String stationId, int wordActivityGiveLogId) {

        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("giftType", 3);
        // Here the give-log id goes under giftId with giftType 3, using the same keys that
        // giftGiving uses.
        map.put("giftId", wordActivityGiveLogId);
        map.put("stationId", stationId);

        Observable<HttpBean<String>> observable = getRequest(IActivityHttpAPI.class).receiveCouponByOtherUser(map);

        toSubscriber(observable, new BaseSubscriber<String>(context,true) {
            @Override
            public void onNext(String s) {
                // The response body is a String that goes to the base handler but not to the view,
                // whose success callback takes no arguments.
                super.onNext(s);
                if (getView() != null) {
                    getView().getReceiveWordSuccess();
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().getReceiveWordFailed(ex.getMsg());
                }
            }
        });

    }

    public void wordActivitySynthesis(Context context, String stationId, String userId, int wordActivityId, List<Integer> wordActivityLogIds) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("stationId", stationId);
        map.put("wordActivityId", wordActivityId);
        // The list is put into the map as given, so the ids are sent in the caller's order; a null
        // list is stored as a null value, which HashMap permits.
        map.put("wordActivityLogIds", wordActivityLogIds);


        Observable<HttpBean<String>> observable = getRequest(IActivityHttpAPI.class).wordActivitySynthesis(map);

        toSubscriber(observable, new BaseSubscriber<String>(context,true) {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                if (getView() != null) {
                    // As with receiving a word, the string result is not forwarded; the view is
                    // only told that the combine succeeded.
                    getView().getWordActivitySynthesisSuccess();
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().getWordActivitySynthesisFailed(ex.getMsg());
                }
            }
        });
    }

    public void giftTextDetails(Context context, String userId, int wordActivityGiveLogId) {

        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        // The wordActivityGiveLogId argument is sent under the key wordActivityLogId, not under
        // giftId as in the gift calls.
        map.put("wordActivityLogId", wordActivityGiveLogId);

        Observable<HttpBean<GiftTextDetail>> observable = getRequest(IActivityHttpAPI.class).giftTextDetails(map);

        toSubscriber(observable, new BaseSubscriber<GiftTextDetail>(context,true) {
            @Override
            public void onNext(GiftTextDetail giftTextDetail) {
                super.onNext(giftTextDetail);
                if (getView() != null) {
                    getView().getGiftTextDetailSuccess(giftTextDetail);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                // Base error handling runs first; the view then receives only the message text.
                super.onError(ex);
                if (getView() != null) {
                    getView().getGiftTextDetailFailed(ex.getMsg());
                }
            }
        });

    }

}
