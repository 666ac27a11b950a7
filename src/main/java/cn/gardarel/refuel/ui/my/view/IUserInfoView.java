/*
 * Callbacks that UserInfoPresenter drives for its three requests: profile save, image upload
 * returning PicResultBean entries, and user lookup, whose success bean may be null.
 */
package cn.gardarel.refuel.ui.my.view;

import cn.gardarel.refuel.base.IBaseView;
import cn.gardarel.refuel.model.GetUserInfoBean;
import cn.gardarel.refuel.model.PicResultBean;

import java.util.List;

public interface IUserInfoView extends IBaseView {
    void upLoadSuccess();

    void upLoadFailed(String msg);

    void onSetImageSuccess(List<PicResultBean> picResultBeanList);

    void onSetImageFail(String msg);

    void getUserInfoSuccess(GetUserInfoBean getUserInfoBean);
    void getUserInfoFailed(String msg);
}
