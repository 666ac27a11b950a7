/*
 * Serves the hot-user list in forum search and follow toggling, with both requests built by
 * getRequest on IForumAPI and run through toSubscriber. Outcomes reach IUserSearchView only when
 * getView() is non-null. No fields are held: the follow callback works out its result from the
 * request object captured by the anonymous subscriber.
 */
package cn.gardarel.refuel.ui.forum.presenter;

import android.content.Context;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.HttpSubscriber;
import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.model.FollowRequest;
import cn.gardarel.refuel.model.UserByFollowedResponse;
import cn.gardarel.refuel.ui.forum.IForumAPI;
import cn.gardarel.refuel.ui.forum.view.IUserSearchView;

import io.reactivex.Flowable;

import java.util.HashMap;

public class UserSearchPresenter extends BaseMVPPresenter<IUserSearchView> {

    /**
     * 加载话题搜索——热门用户结果
     *
     * @param context
     * @param body
     */
    public void loadUsers(Context context, HashMap<String, Object> body) {
        // The caller's map goes to getFollows untouched, so any keys the request needs are set by
        // the caller.
        Flowable<HttpBean<UserByFollowedResponse>> bean = getRequest(IForumAPI.class)
                .getFollows(body);
        toSubscriber(bean, new HttpSubscriber<UserByFollowedResponse>(context, true) {
            @Override
            public void onSuccess(UserByFollowedResponse bean) {
                super.onSuccess(bean);

                if (getView() != null) {
                    // The response is split into its list and its total before it reaches the
                    // view.
                    getView().loadSuccess(bean.getList(), bean.getTotal());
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
     * 关注或取关
     *
     * @param context
     * @param body
     */
    public void follow(Context context, FollowRequest body) {
        Flowable<HttpBean<String>> bean = getRequest(IForumAPI.class)
                .follow(body);
        toSubscriber(bean, new HttpSubscriber<String>(context, true) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                if (getView() != null) {
                    // Reports the state opposite to the request: type "1" gives "0", and every
                    // other value, including "0", gives "1". SearchForumPresenter.follow tests for
                    // "0" instead, so an unexpected type such as "2" maps to "1" here but "0"
                    // there, and no user id is passed here.
                    if (body.getType().equals("1")) {
                        getView().followSuccess("0");
                    } else {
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
