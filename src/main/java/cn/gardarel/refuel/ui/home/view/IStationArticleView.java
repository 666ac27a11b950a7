/*
 * Callbacks that give a view the StationSeek list loaded by StationArticleInfoPresenter, or that
 * request's failure message.
 */
package cn.gardarel.refuel.ui.home.view;

import cn.gardarel.refuel.base.IBaseView;
import cn.gardarel.refuel.ui.home.model.StationSeek;

import java.util.List;

public interface IStationArticleView extends IBaseView {
    void loadStationArticleSuccess(List<StationSeek> stationSeeks);

    void loadStationArticleFailed(String msg);
}
