/*
 * Callbacks for a station-binding screen: the station list or no station, location results with
 * province and coordinates, a licence number already in use, and the bind result carrying a
 * GetUserInfoBean.
 */
package cn.gardarel.refuel.ui.my.view;

import cn.gardarel.refuel.base.IBaseView;
import cn.gardarel.refuel.model.CurrentStationResult;
import cn.gardarel.refuel.model.GetUserInfoBean;

import java.util.List;

public interface IBindStationView extends IBaseView {
    void getStationSuccess(List<CurrentStationResult> stationResults);

    void getStationFail(String msg);

    void noStation();

    void licenceNumHasUseFail();

    void locationFailed(String msg);

    void locationSuccess(String province, double latitude, double longitude);

    void bindStationSuccess(GetUserInfoBean getUserInfoBean);

    void bindStationFail(String msg);
}
