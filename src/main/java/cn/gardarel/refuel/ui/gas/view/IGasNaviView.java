/*
 * Adds no methods; it only gives IBaseView a separate type here.
 */
package cn.gardarel.refuel.ui.gas.view;

import cn.gardarel.refuel.base.IBaseView;

public interface IGasNaviView extends IBaseView {
}
