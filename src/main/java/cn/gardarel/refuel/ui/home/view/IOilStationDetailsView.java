/*
 * Receives the results of the four requests in OilStationDetailsPresenter: station details, fuel
 * prices, comments and station activities.
 */
package cn.gardarel.refuel.ui.home.view;

import cn.gardarel.refuel.base.IBaseView;
import cn.gardarel.refuel.ui.home.model.OilAndPriceBean;
import cn.gardarel.refuel.ui.home.model.OilStationActivityBean;
import cn.gardarel.refuel.ui.home.model.OilStationDetailsBean;
import cn.gardarel.refuel.ui.order.model.CommentBean;

import java.util.List;

public interface IOilStationDetailsView extends IBaseView {
    void getOilStationDetailsSuccess(OilStationDetailsBean oilStationDetailsBean);

    void getOilStationDetailsFailed(String msg);

    void getOilPriceSuccess(List<OilAndPriceBean> oilAndPriceBeans);

    void getOilStationCommentSuccess(List<CommentBean> stationCommentBeanBaseListBean);

    /**
     * Price and comment failures both land in this one method, and station activities have no
     * failure callback at all.
     */
    void getOilPriceOrCommentFailed(String msg);

    void getOilStaionActivitySuccess(List<OilStationActivityBean> oilStationActivityBeans);

}
