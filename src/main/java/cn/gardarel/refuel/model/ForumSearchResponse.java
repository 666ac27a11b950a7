/*
 * Search result that groups users, a paged article list and themes. The fields have no access
 * modifier, so code in the same package can read them directly as well as through the accessors.
 */
package cn.gardarel.refuel.model;

import java.util.List;

public class ForumSearchResponse {
    UserByFollowedResponse userList;
    ForumResponseBean articleList;
    List<ForumDetailsBean.ThemeLsBean> themeList;

    public List<ForumDetailsBean.ThemeLsBean> getThemeList() {
        return themeList;
    }

    public void setThemeList(List<ForumDetailsBean.ThemeLsBean> themeList) {
        this.themeList = themeList;
    }

    public UserByFollowedResponse getUserList() {
        return userList;
    }

    public void setUserList(UserByFollowedResponse userList) {
        this.userList = userList;
    }

    public ForumResponseBean getArticleList() {
        return articleList;
    }

    public void setArticleList(ForumResponseBean articleList) {
        this.articleList = articleList;
    }
}
