/*
 * Requests one page of swap stations for an enterprise, optionally near a location, and hands the
 * single result bean or the failure message to the attached view; nothing is kept between calls.
 */
package cn.gardarel.refuel.ui.home.persenter;

import android.content.Context;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.HttpPageSubscriber;
import cn.gardarel.refuel.http.utils.HttpPageBean;
import cn.gardarel.refuel.ui.home.IHomeHttpAPI;
import cn.gardarel.refuel.ui.home.model.SwitchStationBean;
import cn.gardarel.refuel.ui.home.view.IChooseStationView;

import io.reactivex.Flowable;

import java.util.HashMap;

public class ChooseStationPresenter extends BaseMVPPresenter<IChooseStationView> {


    //获取换电站列表数据
    public void getStationList(Context context, String enterpriseId,
                               String lat, String lng, int pageNum
    ) {
        HashMap<String, Object> param = new HashMap<>();
        // Coordinates are sent only when non-null and non-empty, so a missing lat or lng is left
        // out of the map rather than sent blank; the two are checked separately, so one can be
        // sent without the other.
        if (null != lat && !"".equals(lat)) {
            param.put("lat", lat);
        }
        if (null != lng && !"".equals(lng)) {
            param.put("lng", lng);
        }
        param.put("enterpriseId", enterpriseId);
        // Page size is fixed at 20 and pageNum is passed through unchanged, so the caller tracks
        // which page comes next.
        Flowable<HttpPageBean<SwitchStationBean>> rechargeStationList = getRequest(IHomeHttpAPI.class).getSwitchStationList(param, pageNum, 20);
        toSubscriber(rechargeStationList, new HttpPageSubscriber<SwitchStationBean>(context, true) {
            @Override
            public void onSuccess(SwitchStationBean list) {
                super.onSuccess(list);
                // The view is looked up when the response arrives, and the callback is skipped if
                // getView returns null.
                if (getView() != null) {
                    getView().getLoadStationSuccess(list);
                }
            }

            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView() != null) {
                    getView().getLoadStationFailed(msg);
                }
            }
        });
    }



}
