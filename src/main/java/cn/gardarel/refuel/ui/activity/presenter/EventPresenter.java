/*
 * Binds IEventView to the base presenter; it adds no requests.
 */
package cn.gardarel.refuel.ui.activity.presenter;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.ui.activity.view.IEventView;

public class EventPresenter extends BaseMVPPresenter<IEventView> {

}
