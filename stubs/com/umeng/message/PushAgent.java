// Stand-in for the UMeng push SDK's PushAgent (com.umeng.message), which no registry serves.
// There is no push service here: alias and enable/disable requests answer with a failure.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.tag.TagManager;

public class PushAgent {

    private static PushAgent sInstance;

    private final TagManager mTagManager = new TagManager();

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent();
        }
        return sInstance;
    }

    public void setAlias(String alias, String type, UTrack.ICallBack callBack) {
        callBack.onMessage(false, "推送服务不可用");
    }

    public void deleteAlias(String alias, String type, UTrack.ICallBack callBack) {
        callBack.onMessage(false, "推送服务不可用");
    }

    public TagManager getTagManager() {
        return mTagManager;
    }

    public void enable(IUmengCallback callback) {
        callback.onFailure("-1", "推送服务不可用");
    }

    public void disable(IUmengCallback callback) {
        callback.onFailure("-1", "推送服务不可用");
    }
}
