/*
 * Callbacks for a report screen: loading the tip-off types, then submitting a report, each with a
 * failure message.
 */
package cn.gardarel.refuel.ui.forum.view;

import cn.gardarel.refuel.base.IBaseView;
import cn.gardarel.refuel.model.TipOffTypeBean;

import java.util.List;

public interface ITipOffView extends IBaseView {

    void onGetTipOffTypeSuccess(List<TipOffTypeBean> list);
    void onGetTipOffTypeFail(String msg);

    void onSetTipOffSuccess();
    void onSetTipOffFail(String msg);

}
