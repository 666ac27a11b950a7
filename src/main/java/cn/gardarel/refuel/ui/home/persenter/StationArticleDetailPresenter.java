/*
 * Presenter bound to IStationArticleDetailView that adds nothing to BaseMVPPresenter.
 */
package cn.gardarel.refuel.ui.home.persenter;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.ui.home.view.IStationArticleDetailView;

public class StationArticleDetailPresenter extends BaseMVPPresenter<IStationArticleDetailView> {
}
