/*
 * Requests integral records with a caller-built parameter map through IMyHttpAPI as a Flowable,
 * and reports them to IIntegralDetailsView through the onSuccess and onFail callbacks of an
 * HttpSubscriber.
 */
package cn.gardarel.refuel.ui.my.presenter;

import android.content.Context;
import android.util.Log;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.HttpSubscriber;
import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.model.IntegralResponseBean;
import cn.gardarel.refuel.ui.my.IMyHttpAPI;
import cn.gardarel.refuel.ui.my.view.IIntegralDetailsView;

import io.reactivex.Flowable;

import java.util.HashMap;

import org.jetbrains.annotations.Nullable;

public class IntegralDetailsPresenter extends BaseMVPPresenter<IIntegralDetailsView> {

    /**
     * The map is passed unchanged to getIntegral, so the caller chooses every query key.
     */
    public void getIntegralList(HashMap<String, String> map, Context context) {
        Flowable<HttpBean<IntegralResponseBean>> flowable = getRequest(IMyHttpAPI.class).getIntegral(map);
        toSubscriber(flowable, new HttpSubscriber<IntegralResponseBean>(context, false) {
            @Override
            public void onSuccess(@Nullable IntegralResponseBean bean) {
                super.onSuccess(bean);
                if (bean != null) Log.i("IntegralResponseBean", bean.total + "");
                if (getView() != null) {
                    getView().getIntegralSuccess(bean);
                    if (bean != null) Log.i("IntegralResponseBean", bean.total + "");
                }
            }

            @Override
            public void onFail(int code, String message) {
                // Only the message reaches the view, and the code is not passed on.
                super.onFail(code, message);
                if (getView() != null) {
                    getView().getIntegralFail(message);
                }
            }
        });
    }
}
