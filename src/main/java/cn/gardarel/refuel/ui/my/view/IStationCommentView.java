/*
 * Marker for a station comment list; it adds nothing to IBaseRecyclerView.
 */
package cn.gardarel.refuel.ui.my.view;

import cn.gardarel.refuel.base.IBaseRecyclerView;

public interface IStationCommentView extends IBaseRecyclerView {

}
