/*
 * Requests data for the forum's main screen (banner items, the topic list and a jump URL) and
 * routes each result to the attached IForumMainView. Every method builds a request from an API
 * interface obtained through getRequest and hands it, with an anonymous HttpSubscriber, to
 * toSubscriber. Each callback runs the superclass handler first, then forwards the payload or
 * error message to the view only when getView() is not null. The methods share no state of their
 * own, so they can be called in any order.
 */
package cn.gardarel.refuel.ui.forum.presenter;

import android.content.Context;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.HttpSubscriber;
import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.model.BannerBean;
import cn.gardarel.refuel.model.GameRequest;
import cn.gardarel.refuel.model.TopicBean;
import cn.gardarel.refuel.ui.forum.IForumHttpAPI;
import cn.gardarel.refuel.ui.forum.view.IForumMainView;
import cn.gardarel.refuel.ui.home.IHomeHttpAPI;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class ForumMainPresenter extends BaseMVPPresenter<IForumMainView> {


    /**
     * 获取论坛首页的轮播图
     *
     * @param pContext 上下文
     */
    public void getForumBanner(Context pContext) {
        // The body carries one fixed entry, columns set to "03", so no caller input reaches this
        // request.
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("columns", "03");
        Flowable<HttpBean<List<BannerBean>>> bean = getRequest(IForumHttpAPI.class).
                getForumBanner(bodyMap);

        // Unlike getTopicData, this call fixes the second HttpSubscriber argument to false instead
        // of taking it from the caller.
        toSubscriber(bean, new HttpSubscriber<List<BannerBean>>(pContext, false) {
            @Override
            public void onSuccess(List<BannerBean> pStringHttpBean) {
                super.onSuccess(pStringHttpBean);
                // The null check drops the result when no view is attached by the time the
                // response arrives; super.onSuccess has already run by then.
                if (getView() != null) {
                    getView().onLoadBannerSuccess(pStringHttpBean);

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
     * 获取所有的话题
     *
     * @param pContext       上下文
     * @param pIsShowLoading 是否显示弹窗
     */
    public void getTopicData(Context pContext, boolean pIsShowLoading) {
        Flowable<HttpBean<List<TopicBean>>> bean;

        //论坛专区接口
        bean = getRequest(IForumHttpAPI.class).getTopicData();


        toSubscriber(bean, new HttpSubscriber<List<TopicBean>>(pContext, pIsShowLoading) {
            @Override
            public void onSuccess(List<TopicBean> pStringHttpBean) {
                super.onSuccess(pStringHttpBean);
                if (getView() == null) {
                    return;
                }
                getView().onGetTopicSuccess(pStringHttpBean);
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView() == null) {
                    return;
                }
                getView().onGetTopicFail(msg);
            }
        });
    }

    /**
     * 获取跳转地址
     * 请求时需要传入用户userId和平台参数
     *
     * @param pUserId   用户Id
     * @param pPlatform 平台
     * @param pContext  上下文
     */
    public void getPingAnUrl(String pUserId, String pPlatform, Context pContext) {

        // Unlike the map-based requests, this one sends a GameRequest object carrying only the
        // user id and platform, and goes through IHomeHttpAPI rather than the forum API.
        GameRequest pingAnUrlRequest = new GameRequest();

        pingAnUrlRequest.setUserId(pUserId);
        pingAnUrlRequest.setPlatform(pPlatform);

        Flowable<HttpBean<String>> bean = getRequest(IHomeHttpAPI.class).
                getPingAnUrl(pingAnUrlRequest);

        toSubscriber(bean, new HttpSubscriber<String>(pContext, false) {
            @Override
            public void onSuccess(@Nullable String pStringHttpBean) {
                super.onSuccess(pStringHttpBean);
                // The string is marked @Nullable and is forwarded unchanged, so onWebGameSuccess
                // must cope with a null URL.
                if (getView() != null) {
                    getView().onWebGameSuccess(pStringHttpBean);
                }
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView() != null) {
                    getView().onWebGameFail(msg);
                }
            }
        });
    }
}
