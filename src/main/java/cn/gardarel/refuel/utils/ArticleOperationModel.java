/*
 * Notifies listeners of article and follow state changes by posting a JSON string over RxBus. Both
 * public methods fill the same four keys, using empty strings for keys they don't set. They pass
 * the Gson JSON to updateUserOperationStatus, which wraps it in an EventMsgBean tagged with
 * ArticleListFragment's detail-back code.
 */
package cn.gardarel.refuel.utils;

import cn.gardarel.refuel.model.EventMsgBean;
import cn.gardarel.refuel.ui.forum.controller.ArticleListFragment;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class ArticleOperationModel {

    public static String VALUE_STRING_ARTICLE_ID_KEY = "articleId";
    public static String VALUE_STRING_TYPE_KEY = "type";
    public static String VALUE_STRING_STATUS_KEY = "status";
    public static String VALUE_STRING_USER_ID_KEY = "userId";
    /**
     * 更新关注操作状态
     * @param strAttentionType
     * @param strArticleUserId      帖子创建人ID
     */
    public static void updateAttentionOperationStatus(String strAttentionType, String strArticleUserId){
        Map<String, Object> map = new HashMap<>();
        // Follow updates carry no article id and always use type 3, keyed by the author's user id.
        map.put(VALUE_STRING_ARTICLE_ID_KEY, "");
        map.put(VALUE_STRING_STATUS_KEY, strAttentionType);
        map.put(VALUE_STRING_USER_ID_KEY, strArticleUserId);
        map.put(VALUE_STRING_TYPE_KEY, 3);
        String strJsonData = new Gson().toJson(map);
        updateUserOperationStatus(strJsonData);
    }

    /**
     * 更新文章的操作状态
     * @param strArticleId
     * @param nType
     */
    public static void updateArticleOperationStatus(String strArticleId, int nType){
        Map<String, Object> map = new HashMap<>();
        // Example: ("42", 1) serializes to a JSON object with articleId "42", an empty status and
        // userId, and type 1 as a number; key order follows the HashMap.
        map.put(VALUE_STRING_ARTICLE_ID_KEY, strArticleId);
        map.put(VALUE_STRING_STATUS_KEY, "");
        map.put(VALUE_STRING_USER_ID_KEY, "");
        map.put(VALUE_STRING_TYPE_KEY, nType);
        String strJsonData = new Gson().toJson(map);
        updateUserOperationStatus(strJsonData);
    }

    /**
     * 更新用户操作细节
     * @param strContent
     */
    private static void updateUserOperationStatus(String strContent){
        EventMsgBean eventMsg = new EventMsgBean();
        eventMsg.code = ArticleListFragment.VALUE_INT_DETAIL_BACK_CODE;
        eventMsg.content = strContent;
        RxBus.getInstance().post(eventMsg);
    }
}
