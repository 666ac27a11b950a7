/*
 * Registers this device with PushAgent under an alias and tags, and removes them again. Each
 * method fetches the PushAgent for the context and hands it the request. Results come back through
 * callbacks that at most log, so callers get no success or failure signal. deleteAllTags works in
 * two steps: it first asks for the current tag list, then issues one deleteTags request per tag
 * from inside that callback.
 */
package cn.gardarel.refuel.utils;

import android.content.Context;
import android.util.Log;

import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;

import java.util.List;

public class UMPushUtils {

    /**
     * Serves as the alias type in bindAlias and deleteAlias, and as an extra tag added by the
     * three-argument bindTags.
     */
    public static final String ALIAS_TAG="xingke";

    /**
     * 绑定Alias到友盟
     * @param context
     * @param phone
     */
    public static void bindAlias(final Context context, String phone){
        PushAgent mPushAgent = PushAgent.getInstance(context);
        if(mPushAgent!=null){
            // The phone number becomes the alias under ALIAS_TAG; the callback result is dropped.
            mPushAgent.setAlias(phone, ALIAS_TAG,  new UTrack.ICallBack(){
                @Override
                public void onMessage(boolean isSuccess, String message) {
                }
            });
        }
    }

    /**
     * 删除Alias
     * @param context
     * @param phone
     */
    public static void deleteAlias(final Context context, final String phone){
        PushAgent mPushAgent = PushAgent.getInstance(context);
        if(mPushAgent!=null){
            // Uses the same phone and ALIAS_TAG pair that bindAlias sets; the outcome is only
            // logged.
            mPushAgent.deleteAlias(phone,ALIAS_TAG,new UTrack.ICallBack(){
                @Override
                public void onMessage(boolean isSuccess, String message) {
                    Log.d("UMPushUtils","Alias ID:"+phone+"，Alias Type:"+ALIAS_TAG+"，绑定状态："+isSuccess);
                }
            });
        }
    }

    /**
     * 绑定多个标签到友盟
     * @param context
     * @param enterpriseId
     * @param stationId
     */
    public static void bindTags(final Context context,final String enterpriseId,final String stationId){
        PushAgent mPushAgent = PushAgent.getInstance(context);
        if(mPushAgent!=null){
            // Adds three tags in one call: the station id, the enterprise id and ALIAS_TAG.
            mPushAgent.getTagManager().addTags(new TagManager.TCallBack(){
                @Override
                public void onMessage(boolean isSuccess, ITagManager.Result result) {
                    Log.d("UMPushUtils","addTags:"+stationId+","+enterpriseId+","+ALIAS_TAG);
                }
            },stationId,enterpriseId,ALIAS_TAG);
        }
    }

    /**
     * 删除单个标签
     * @param context
     * @param tag
     */
    public static void deleteTags(final Context context,final String tag){
        PushAgent mPushAgent = PushAgent.getInstance(context);
        if(mPushAgent!=null){
            mPushAgent.getTagManager().deleteTags(new TagManager.TCallBack() {
                @Override
                public void onMessage(boolean isSuccess, ITagManager.Result result) {
                    Log.d("UMPushUtils","addTags:"+tag);
                }
            },tag);
        }
    }

    /**
     * 绑定单个标签到友盟
     * @param context
     * @param tag
     */
    public static void bindTags(final Context context,final String tag){
        PushAgent mPushAgent = PushAgent.getInstance(context);
        if(mPushAgent!=null){
            mPushAgent.getTagManager().addTags(new TagManager.TCallBack() {
                @Override
                public void onMessage(boolean isSuccess, ITagManager.Result result) {
                    Log.d("UMPushUtils","addTags:"+tag);
                }
            },tag);
        }
    }

    public static void deleteAllTags(final Context context){
        PushAgent mPushAgent = PushAgent.getInstance(context);
        // The tag list arrives asynchronously, and each returned tag is removed by a separate
        // deleteTags call, so three tags mean three delete requests.
        mPushAgent.getTagManager().getTags(new TagManager.TagListCallBack() {
            @Override
            public void onMessage(boolean isSuccess, List<String> result) {
                for(String tag:result){
                    deleteTags(context,tag);
                }

            }
        });
    }

}
