/*
 * Callbacks that ThirdAccountPresenter drives: the binding list arrives as a BindInfoBean, while
 * bind and cancel successes carry no data.
 */
package cn.gardarel.refuel.ui.my.view;

import cn.gardarel.refuel.base.IBaseView;
import cn.gardarel.refuel.model.BindInfoBean;

public interface IThirdAccountView extends IBaseView {

    void bindInfoSuccess(BindInfoBean bindInfoBean);

    void bindInfoFailed(String msg);

    void cancelBindSuccess();

    void cancelBindFailed(String msg);

    void bindSuccess();

    void bindFailed(String msg);

}
