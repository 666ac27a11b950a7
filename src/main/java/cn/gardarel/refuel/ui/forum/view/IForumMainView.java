/*
 * Callbacks for a forum home screen receiving banners, topics and a web-game result, each as a
 * success value or a failure message.
 */
package cn.gardarel.refuel.ui.forum.view;

import cn.gardarel.refuel.base.IBaseView;
import cn.gardarel.refuel.model.BannerBean;
import cn.gardarel.refuel.model.TopicBean;

import java.util.List;

public interface IForumMainView extends IBaseView {

    void onLoadBannerSuccess(List<BannerBean> list);
    void onLoadBannerFailed(String msg);

    void onGetTopicSuccess(List<TopicBean> list);
    void onGetTopicFail(String msg);

    void onWebGameSuccess(String msg);
    void onWebGameFail(String msg);

}
