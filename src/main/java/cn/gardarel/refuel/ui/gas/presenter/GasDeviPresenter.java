/*
 * A presenter bound to IGasNaviView that adds no members beyond its base class.
 */
package cn.gardarel.refuel.ui.gas.presenter;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.ui.gas.view.IGasNaviView;

public class GasDeviPresenter extends BaseMVPPresenter<IGasNaviView> {
}
