/*
 * View contract for the preference main screen, adding nothing to IBaseView.
 */
package cn.gardarel.refuel.ui.preferences.view;

import cn.gardarel.refuel.base.IBaseView;

public interface IPreferenceMainView extends IBaseView {

}
