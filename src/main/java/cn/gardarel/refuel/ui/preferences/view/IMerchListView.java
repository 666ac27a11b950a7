/*
 * View contract for the merchant list: list callbacks come from IBaseRecyclerView for
 * MerchListBean, plus banner success and failure.
 */
package cn.gardarel.refuel.ui.preferences.view;

import cn.gardarel.refuel.base.IBaseRecyclerView;
import cn.gardarel.refuel.model.BannerBean;
import cn.gardarel.refuel.ui.preferences.bean.MerchListBean;

import java.util.List;

public interface IMerchListView extends IBaseRecyclerView<MerchListBean> {
    void onLoadBannerSuccess(List<BannerBean> bannerBeans);

    void onLoadBannerFailed(String msg);
}
