/*
 * Main screen presenter that sends requests through the base class's getRequest and toSubscriber,
 * handing its Context to each HttpSubscriber. setOrderDetail submits order details through the pay
 * API, and both of its callbacks only defer to HttpSubscriber. getHasApplets asks whether a
 * station has an applet entry and keeps the app-wide applets flag in step with the reply.
 */
package cn.gardarel.refuel.ui.main;

import android.content.Context;

import cn.gardarel.refuel.AppApplication;
import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.HttpSubscriber;
import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.ui.pay.IPayHttpAPI;
import cn.gardarel.refuel.utils.RxBus;
import cn.gardarel.refuel.utils.RxBusMessage;

import io.reactivex.Flowable;

import java.util.Map;

public class MainPresenter extends BaseMVPPresenter<IMainView> {
    private Context mContext;

    public MainPresenter(Context context) {
        this.mContext = context;
    }


    /**
     * 消费完成信息接口
     */
    public void setOrderDetail(Map<String, String> bodyMap) {
        Flowable<HttpBean<String>> bean = getRequest(IPayHttpAPI.class).setOrderDetail(bodyMap);
        toSubscriber(bean, new HttpSubscriber<String>(mContext, true) {
            @Override
            public void onSuccess(String mSettingBean) {
                super.onSuccess(mSettingBean);
            }

            @Override
            public void onFail(int s, String string) {
                super.onFail(s, string);
            }
        });
    }

    /**
     * 判断站点是否有小程序入口：有则第四页为优惠（小程序）页，否则为车友会；有变化时保存并通知MainActivity切换（RxBus 24）
     */
    public void getHasApplets(String stationId) {
        Flowable<HttpBean<String>> bean = getRequest(IMainHttpAPI.class).getHasApplets(stationId);
        toSubscriber(bean, new HttpSubscriber<String>(mContext, false) {
            @Override
            public void onSuccess(String hasApplets) {
                super.onSuccess(hasApplets);
                // Only the exact strings "true" or "1" count as yes; "TRUE", "0", an empty string
                // or null all give false, since equals is case-sensitive and false for null.
                boolean applets = "true".equals(hasApplets) || "1".equals(hasApplets);
                // Comparing first means a repeated answer posts nothing: with false stored, a
                // reply of "1" saves true and posts message 24 once, and a second "1" changes
                // nothing.
                if (applets != AppApplication.getAppApplication().getConfig().isApplets()) {
                    AppApplication.getAppApplication().getConfig().setApplets(applets);
                    RxBus.getInstance().post(new RxBusMessage(24));
                }
            }
        });
    }
}
