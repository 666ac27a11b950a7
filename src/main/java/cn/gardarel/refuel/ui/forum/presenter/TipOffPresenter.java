/*
 * Fetches the list of tip-off types and submits a tip-off, routing each result to the matching
 * success or failure callback on ITipOffView. The Context is fixed at construction and reused by
 * both requests, so callers pass only the request data and the flag given to HttpSubscriber.
 */
package cn.gardarel.refuel.ui.forum.presenter;

import android.content.Context;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.HttpSubscriber;
import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.model.TipOffTypeBean;
import cn.gardarel.refuel.ui.forum.IForumHttpAPI;
import cn.gardarel.refuel.ui.forum.view.ITipOffView;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TipOffPresenter extends BaseMVPPresenter<ITipOffView> {

    /**
     * This field is kept for the presenter's lifetime and handed to both subscribers, which is why
     * neither method takes a Context.
     */
    private Context mContext;

    public TipOffPresenter(Context context) {
        mContext = context;
    }

    /**
     * 获取举报类型
     *
     * @param isShowLoading
     */
    public void getTipOffType(boolean isShowLoading) {
        Flowable<HttpBean<List<TipOffTypeBean>>> bean = getRequest(IForumHttpAPI.class)
                .getTipOffType();
        toSubscriber(bean, new HttpSubscriber<List<TipOffTypeBean>>(mContext, isShowLoading) {
            @Override
            public void onSuccess(List<TipOffTypeBean> data) {
                super.onSuccess(data);
                // A null view drops the result, and by that point the superclass handler has
                // already run.
                if (getView() == null) {
                    return;
                }
                getView().onGetTipOffTypeSuccess(data);
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView() == null) {
                    return;
                }
                getView().onGetTipOffTypeFail(msg);
            }
        });
    }

    /**
     * 提交举报
     *
     * @param strUserId
     * @param strReportedId
     * @param strType
     * @param strArticleId
     * @param strQuestion
     * @param strContent
     * @param isShowLoading
     */
    public void setTipOff(String strUserId,
                          String strReportedId,
                          String strType,
                          String strArticleId,
                          String strQuestion,
                          String strContent,
                          boolean isShowLoading) {
        // All six arguments are stored without checks, and null values are kept because HashMap
        // permits them.
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("userId", strUserId);
        // The key is spelled reporteeId although the parameter is strReportedId, and the key
        // spelling is what setTipOff receives.
        bodyMap.put("reporteeId", strReportedId);
        bodyMap.put("type", strType);
        bodyMap.put("articleId", strArticleId);
        bodyMap.put("question", strQuestion);
        bodyMap.put("content", strContent);
        Flowable<HttpBean<String>> bean = getRequest(IForumHttpAPI.class).setTipOff(bodyMap);
        toSubscriber(bean, new HttpSubscriber<String>(mContext, isShowLoading) {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                if (getView() == null) {
                    return;
                }
                // The String payload is ignored, so success carries no data to the view.
                getView().onSetTipOffSuccess();
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView() == null) {
                    return;
                }
                getView().onSetTipOffFail(msg);
            }
        });
    }
}
