/*
 * Marker for a discount list screen; it adds nothing to IBaseRecyclerView.
 */
package cn.gardarel.refuel.ui.my.view;

import cn.gardarel.refuel.base.IBaseRecyclerView;

public interface IDiscountListView extends IBaseRecyclerView {

}
