/*
 * Callbacks through which a station-choosing screen receives a loaded SwitchStationBean or a
 * failure message.
 */
package cn.gardarel.refuel.ui.home.view;

import cn.gardarel.refuel.base.IBaseView;
import cn.gardarel.refuel.ui.home.model.SwitchStationBean;

public interface IChooseStationView extends IBaseView {
    void getLoadStationSuccess(SwitchStationBean switchStationBean);
    void getLoadStationFailed(String msg);
}
