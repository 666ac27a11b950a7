/*
 * Reads and changes the user's notification switches for the notice-setting screen.
 * requestNoticesSetting fetches the currently opened notice types for a user and source type, and
 * settingNotice sends one flag, type and uid to switch a single type. Both go through IGasHttpAPI
 * and report back through INoticeSettingView only when a view is attached.
 */
package cn.gardarel.refuel.ui.my.presenter;

import android.content.Context;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.HttpSubscriber;
import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.model.OpenedNoticesBean;
import cn.gardarel.refuel.ui.gas.IGasHttpAPI;
import cn.gardarel.refuel.ui.my.view.INoticeSettingView;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class NoticeSettingPresenter extends BaseMVPPresenter<INoticeSettingView> {

    //请求已打开的通知类型
    public void requestNoticesSetting(Context mcontext, String userId, String sourceTtype){
        Flowable<HttpBean<OpenedNoticesBean>> observable = getRequest(IGasHttpAPI.class)
                .getNoticeList(userId,sourceTtype);
        toSubscriber(observable, new HttpSubscriber<OpenedNoticesBean>(mcontext, true) {
            @Override
            public void onSuccess(OpenedNoticesBean openedNoticesBean) {
                super.onSuccess(openedNoticesBean);
                if(getView()!=null){
                    getView().getNoticeStatuListsSuccess(openedNoticesBean);
                }
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if(getView()!=null){
                    getView().getNoticeStatuListsFail(msg);
                }
            }
        });
    }
    //打开或关闭通知
    public void settingNotice(Context context,int flag,int type,String uid){
        // The keys flag, type and uid form the request body; flag and type stay boxed integers
        // rather than strings.
        Map<String,Object> map = new HashMap<>();
        map.put("flag",flag);
        map.put("type",type);
        map.put("uid",uid);
        Flowable<HttpBean<Object>> observable = getRequest(IGasHttpAPI.class).settingNotice(map);
        toSubscriber(observable, new HttpSubscriber<Object>(context,true) {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                if(getView()!=null){
                    // type and flag are captured from the call and echoed to both the success and
                    // the failure callback, so the view can tell which switch a response belongs
                    // to when several toggles are pending.
                    getView().setNoticeSuccess(object,type,flag);
                }
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if(getView()!=null){
                    getView().setNoticeFail(msg,type,flag);
                }
            }
        });
    }

}
