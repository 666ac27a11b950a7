/*
 * Loads one page of notice messages for a user at an enterprise and station, and hands the list or
 * the error text to the attached IMessageView. The request goes through IMainHttpAPI, and
 * toListSubscriber turns the paged HttpListBean response into a BaseListBean before the callbacks
 * run.
 */
package cn.gardarel.refuel.ui.main.presenter;

import android.content.Context;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.ApiException;
import cn.gardarel.refuel.http.BaseSubscriber;
import cn.gardarel.refuel.http.utils.BaseListBean;
import cn.gardarel.refuel.http.utils.HttpListBean;
import cn.gardarel.refuel.ui.main.IMainHttpAPI;
import cn.gardarel.refuel.ui.main.model.NoticeMessage;
import cn.gardarel.refuel.ui.main.view.IMessageView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class NoticeMessagePresenter extends BaseMVPPresenter<IMessageView> {

    public void loadMessageList(Context context, String enterpriseId, String stationId, String userId, int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("beginTime", "");
        map.put("endTime", "");
        map.put("driveType", 1);
        map.put("userId", userId);
        map.put("enterpriseId", enterpriseId);
        map.put("stationId", stationId);
        // The map was created as a HashMap, so this cast always succeeds; each call asks for the
        // given page number with a fixed page size of 20.
        Observable<HttpListBean<NoticeMessage>> observable = getRequest(IMainHttpAPI.class)
                .getNoticeMessage((HashMap<String, Object>) map, page, 20);
        toListSubscriber(observable, new BaseSubscriber<BaseListBean<NoticeMessage>>(context, false) {
            @Override
            public void onNext(BaseListBean<NoticeMessage> noticeMessageList) {
                super.onNext(noticeMessageList);
                // The view may be gone by the time the response arrives; the null check skips
                // delivery instead of throwing.
                if (getView() != null) {
                    getView().showNoticeMessageSuccess(noticeMessageList.getList());
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().showNoticeMessageFailed(ex.getMsg());
                }
            }
        });
    }
}
