// Stand-in for the UMeng push SDK's TagManager (com.umeng.message.tag), which no registry serves.
// There is no push service here: every tag operation fails and the tag list is empty.
package com.umeng.message.tag;

import com.umeng.message.common.inter.ITagManager;

import java.util.ArrayList;
import java.util.List;

public class TagManager {

    public interface TCallBack {
        void onMessage(boolean isSuccess, ITagManager.Result result);
    }

    public interface TagListCallBack {
        void onMessage(boolean isSuccess, List<String> result);
    }

    public void addTags(TCallBack callBack, String... tags) {
        callBack.onMessage(false, failure());
    }

    public void deleteTags(TCallBack callBack, String... tags) {
        callBack.onMessage(false, failure());
    }

    public void getTags(TagListCallBack callBack) {
        callBack.onMessage(false, new ArrayList<String>());
    }

    private static ITagManager.Result failure() {
        ITagManager.Result result = new ITagManager.Result();
        result.status = "fail";
        result.msg = "推送服务不可用";
        return result;
    }
}
