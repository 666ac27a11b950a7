/*
 * Presenter bound to IPreferenceMainView that adds nothing to BaseMVPPresenter.
 */
package cn.gardarel.refuel.ui.preferences.presenter;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.ui.preferences.view.IPreferenceMainView;

public class PreferenceMainPresenter extends BaseMVPPresenter<IPreferenceMainView> {
}
