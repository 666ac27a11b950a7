/*
 * Callbacks for a home page view. Each request has one success and one failure method: user info,
 * SPU selection, brand selection, station search, notice status and share info. Two more methods
 * cover whether location permission was obtained.
 */
package cn.gardarel.refuel.ui.home.view;

import cn.gardarel.refuel.base.IBaseView;
import cn.gardarel.refuel.model.SearchStationListBean;
import cn.gardarel.refuel.model.SelectByBrandBean;
import cn.gardarel.refuel.model.SpuSelectBySelectiveBean;
import cn.gardarel.refuel.ui.wallet.model.MobileUserInfo;
import cn.gardarel.refuel.ui.wallet.model.SharedInfoBean;

import java.util.List;

public interface IJsHomePageView extends IBaseView {
    /**
     * Both outcomes carry the same isLogin flag, and the failure also carries a numeric error
     * code.
     */
    void getMobileUserInfoSuccess(MobileUserInfo mobileUserInfo, boolean isLogin);

    void getMobileUserInfoFailed(int errorCode, String msg, boolean isLogin);

    void spuSelectBySelectiveSuccess(List<SpuSelectBySelectiveBean> list);

    void spuSelectBySelectiveFailed(String msg);

    void getSelectByBrandDataSuccess(List<SelectByBrandBean> list);

    void getSelectByBrandDataFailed(String msg);

    void getSerchShopListDataSuccess(SearchStationListBean bean);

    void getSerchShopListDataFailed(String msg);

    void getLocationPermission();

    void noGetLocationPermission(String msg);

    void getNoticeStatuSuccess(Integer flag);

    void getNoticeStatuFailed(String msg);

    void getShareInfoSuccess(List<SharedInfoBean> sharedInfo);

    void getShareInfoFailed(String msg);
}
