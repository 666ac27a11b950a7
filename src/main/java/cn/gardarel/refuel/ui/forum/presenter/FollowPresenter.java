/*
 * Loads follow and fan lists and sends follow or unfollow requests through IForumAPI, relaying the
 * outcome to IFollowView. Each method gets a Flowable from getRequest, subscribes it with a
 * loading-enabled HttpSubscriber via toSubscriber, and calls the view only while getView() is not
 * null. The caller builds every request body, and the presenter adds nothing to it.
 */
package cn.gardarel.refuel.ui.forum.presenter;

import android.content.Context;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.HttpSubscriber;
import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.model.FollowRequest;
import cn.gardarel.refuel.model.UserByFollowedResponse;
import cn.gardarel.refuel.ui.forum.IForumAPI;
import cn.gardarel.refuel.ui.forum.view.IFollowView;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * 关注列表
 */
public class FollowPresenter extends BaseMVPPresenter<IFollowView> {

    /**
     * The caller-supplied map is sent unchanged. On success only the list taken from the response
     * goes to the view, not the wrapper object.
     */
    public void loadFollows(Context context, HashMap<String, Object> body) {
        Flowable<HttpBean<UserByFollowedResponse>> bean =
                getRequest(IForumAPI.class).getFollows(body);
        toSubscriber(bean, new HttpSubscriber<UserByFollowedResponse>(context, true) {
            @Override
            public void onSuccess(UserByFollowedResponse bean) {
                super.onSuccess(bean);
                if (getView() != null) {
                    getView().loadSuccess(bean.getList());
                }
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView() != null) {
                    getView().loadFailed(msg);
                }
            }
        });
    }
    /**
     * Sends the body through the getFollows endpoint and reports through the same loadSuccess and
     * loadFailed callbacks that loadFollows uses.
     */
    public void loadFans(Context context, HashMap<String, Object> body) {
        Flowable<HttpBean<UserByFollowedResponse>> bean =
                getRequest(IForumAPI.class).getFollows(body);
        toSubscriber(bean, new HttpSubscriber<UserByFollowedResponse>(context, true) {
            @Override
            public void onSuccess(UserByFollowedResponse bean) {
                super.onSuccess(bean);
                if (getView() != null) {
                    getView().loadSuccess(bean.getList());
                }
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView() != null) {
                    getView().loadFailed(msg);
                }
            }
        });
    }
    /**
     * body is final so that the success callback can read its type after the response arrives.
     */
    public void follow(Context context,final FollowRequest body) {
        Flowable<HttpBean<String>> bean =
                getRequest(IForumAPI.class).follow(body);
        toSubscriber(bean, new HttpSubscriber<String>(context, true) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                if (getView() != null) {
                    // The resulting state is the inverse of the requested type: "1" gives "0", and
                    // anything else gives "1". getType() must not return null here, because equals
                    // is called on it.
                    if(body.getType().equals("1")) {
                        getView().followSuccess("0");
                    }else {
                        getView().followSuccess("1");
                    }
                }
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView() != null) {
                    getView().followFailed(msg);
                }
            }
        });
    }
}
