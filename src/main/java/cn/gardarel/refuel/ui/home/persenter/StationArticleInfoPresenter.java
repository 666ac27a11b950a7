/*
 * Fetches the station list for one enterprise and station through IHomeHttpAPI and passes either
 * the list or the error message to an IStationArticleView.
 */
package cn.gardarel.refuel.ui.home.persenter;

import android.content.Context;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.HttpSubscriber;
import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.ui.home.IHomeHttpAPI;
import cn.gardarel.refuel.ui.home.model.StationSeek;
import cn.gardarel.refuel.ui.home.view.IStationArticleView;
import cn.gardarel.refuel.utils.LogUtils;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

public class StationArticleInfoPresenter extends BaseMVPPresenter<IStationArticleView> {
    public void loadOilStationArticleList(Context context, String enterpriseId, String stationId, int nPageNum) {
        // The parameters travel as a map, and the key strings enterpriseId and stationId are sent
        // exactly as written.
        HashMap<String, Object> map = new HashMap<>();
        map.put("enterpriseId", enterpriseId);
        map.put("stationId", stationId);
        Flowable<HttpBean<List<StationSeek>>> bean = getRequest(IHomeHttpAPI.class).getHomeOilStaionList(map);
        toSubscriber(bean, new HttpSubscriber<List<StationSeek>>(context, true) {
            @Override
            public void onFail(int status, String msg) {
                super.onFail(status, msg);
                if (getView() != null) {
                    // The failure is logged only inside the null check, so nothing is logged when
                    // the view is already gone.
                    LogUtils.e("home失败原因" + msg);
                    getView().loadStationArticleFailed(msg);
                }
            }

            @Override
            public void onSuccess(List<StationSeek> stationSeeks) {
                super.onSuccess(stationSeeks);
                if (getView() != null) {
                    // The list is handed on exactly as received, with no filtering or copying
                    // here.
                    getView().loadStationArticleSuccess(stationSeeks);
                }
            }

        });
    }
}
