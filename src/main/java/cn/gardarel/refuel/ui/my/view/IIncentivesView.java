/*
 * Marker for the incentives screen; it declares nothing beyond IBaseView.
 */
package cn.gardarel.refuel.ui.my.view;

import cn.gardarel.refuel.base.IBaseView;

public interface IIncentivesView extends IBaseView {

}
