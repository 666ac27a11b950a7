/*
 * Callbacks for forum search: search results, recommended posts and hot-search terms load here,
 * along with follow, like and collect outcomes; every request has a success and a failure method.
 */
package cn.gardarel.refuel.ui.forum.view;

import cn.gardarel.refuel.base.IBaseView;
import cn.gardarel.refuel.model.ForumBean;
import cn.gardarel.refuel.model.ForumSearchResponse;
import cn.gardarel.refuel.model.HotSearchBean;

import java.util.List;

public interface IForumSearchView extends IBaseView {

    void loadSearchSucces(ForumSearchResponse data);
    void loadSearchFailed(String msg);

    void loadRecommendSucces(List<ForumBean> list);
    void loadRecommendFailed(String msg);

    //热门搜索
    void loadHotSearchSuccess(List<HotSearchBean> data);
    void loadHotSearchFailed(String msg);

    void followSuccess(String userId,String msg);
    void followFailed(String msg);

    /**
     * Like and collect successes carry only the affected item id.
     */
    void onZanSuccess(long id);
    void onZanFail(String msg);

    void onCollectSuccess(long id);
    void onCollectFail(String msg);

    void onGetForumItemSuccess(List<ForumBean> forumList);
    void onGetForumItemFail(String msg);

}
