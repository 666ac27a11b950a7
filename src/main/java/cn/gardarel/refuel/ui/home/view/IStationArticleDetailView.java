/*
 * Marker view type with no methods beyond those of IBaseView.
 */
package cn.gardarel.refuel.ui.home.view;

import cn.gardarel.refuel.base.IBaseView;

public interface IStationArticleDetailView extends IBaseView {
}
