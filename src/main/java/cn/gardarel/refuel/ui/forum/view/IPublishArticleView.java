/*
 * Callbacks while composing a post: publishing returns the new post id, setting images returns a
 * PicResultBean list, and topic loading returns the topic list.
 */
package cn.gardarel.refuel.ui.forum.view;

import cn.gardarel.refuel.base.IBaseView;
import cn.gardarel.refuel.model.PicResultBean;
import cn.gardarel.refuel.model.TopicBean;

import java.util.List;

public interface IPublishArticleView extends IBaseView {

    void onPublishArticleSuccess(long id);
    void onPublishArticleFail(int type,String msg);

    void onSetImageSuccess(List<PicResultBean> list);
    void onSetImageFail(String msg);

    void onGetTopicSuccess(List<TopicBean> list);
    void onGetTopicFail(String msg);

}
