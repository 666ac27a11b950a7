/*
 * Callbacks for a forum screen that combines the post list, banners and topics with follow and
 * collect results; success methods deliver data and failure methods a message.
 */
package cn.gardarel.refuel.ui.forum.view;

import cn.gardarel.refuel.base.IBaseView;
import cn.gardarel.refuel.model.BannerBean;
import cn.gardarel.refuel.model.ForumResponseBean;
import cn.gardarel.refuel.model.TopicBean;

import java.util.List;

public interface IForumView extends IBaseView {

    void onGetForumListSuccess(ForumResponseBean data);
    void onGetForumListFail(String msg);

    void onFollowSuccess(String msg);
    void onFollowFail(String msg);

    void onLoadBannerSuccess(List<BannerBean> list);
    void onLoadBannerFailed(String msg);

    void onGetTopicSuccess(List<TopicBean> list);
    void onGetTopicFail(String msg);

    void onCollectSuccess(long id);
    void onCollectFail(String msg);

}
