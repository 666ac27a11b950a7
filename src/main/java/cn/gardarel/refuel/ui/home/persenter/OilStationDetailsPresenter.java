/*
 * Loads four kinds of data for one shop number: station details, fuel prices, comments and
 * activities. Each is its own request built from IHomeHttpAPI and handed to a BaseMVPPresenter
 * helper with an anonymous BaseSubscriber. Results and error messages go to the attached
 * IOilStationDetailsView. The requests share no state, so they can be called in any order. Price
 * and comment failures reach the same view method, so the message alone does not show which
 * request failed.
 */
package cn.gardarel.refuel.ui.home.persenter;

import android.content.Context;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.ApiException;
import cn.gardarel.refuel.http.BaseSubscriber;
import cn.gardarel.refuel.http.utils.BaseListBean;
import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.http.utils.HttpDataBean;
import cn.gardarel.refuel.http.utils.HttpListBean;
import cn.gardarel.refuel.ui.home.IHomeHttpAPI;
import cn.gardarel.refuel.ui.home.model.OilAndPriceBean;
import cn.gardarel.refuel.ui.home.model.OilStationActivityBean;
import cn.gardarel.refuel.ui.home.model.OilStationDetailsBean;
import cn.gardarel.refuel.ui.home.view.IOilStationDetailsView;
import cn.gardarel.refuel.ui.order.model.CommentBean;

import io.reactivex.Observable;

import java.util.List;

public class OilStationDetailsPresenter extends BaseMVPPresenter<IOilStationDetailsView> {
    public OilStationDetailsPresenter() {
        super();
    }


    /**
     * 获取站点信息
     *
     * @param context
     * @param shopNo
     */
    public void getOilStationDetails(Context context, String shopNo) {
        // The response is wrapped in HttpBean, so it goes through toSubscriber and the subscriber
        // receives the unwrapped OilStationDetailsBean. This is the only request here that passes
        // true to BaseSubscriber; the other three pass false.
        Observable<HttpBean<OilStationDetailsBean>> observable = getRequest(IHomeHttpAPI.class).getOilStationDetails(shopNo);
        toSubscriber(observable, new BaseSubscriber<OilStationDetailsBean>(context, true) {
            @Override
            public void onNext(OilStationDetailsBean oilStationDetailsBean) {
                super.onNext(oilStationDetailsBean);
                // The view may be gone by the time the response arrives. Every callback in this
                // class checks getView() for null first and drops the result if there is no view.
                if (getView() != null) {
                    getView().getOilStationDetailsSuccess(oilStationDetailsBean);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    // The base onError handles the exception first; only ex.getMsg() is passed on
                    // to the view.
                    getView().getOilStationDetailsFailed(ex.getMsg());
                }
            }
        });
    }

    /**
     * 获取加油站油与油价
     *
     * @param shopNo
     * @param context
     */
    public void getOilAndPriceInfor(String shopNo, Context context) {
        // Unlike getOilStationDetails, this method and the two after it take shopNo first and
        // context second.
        Observable<HttpBean<List<OilAndPriceBean>>> observable1 = getRequest(IHomeHttpAPI.class).getOilPriceInfor(shopNo);
        toSubscriber(observable1, new BaseSubscriber<List<OilAndPriceBean>>(context, false) {
            @Override
            public void onNext(List<OilAndPriceBean> oilAndPriceBeans) {
                super.onNext(oilAndPriceBeans);
                if (getView() != null) {
                    getView().getOilPriceSuccess(oilAndPriceBeans);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    // getCommentInfor reports to this same view method, so a message here may come
                    // from either request.
                    getView().getOilPriceOrCommentFailed(ex.getMsg());
                }
            }
        });
    }

    public void getCommentInfor(String shopNo, Context context) {
        // The comment endpoint gets the fixed values 1 and 5 after the shop number. It returns an
        // HttpListBean, which is why toListSubscriber is used and the subscriber receives a
        // BaseListBean.
        Observable<HttpListBean<CommentBean>> observable = getRequest(IHomeHttpAPI.class).getOilStationComment(shopNo, 1, 5);
        toListSubscriber(observable, new BaseSubscriber<BaseListBean<CommentBean>>(context, false) {
            @Override
            public void onNext(BaseListBean<CommentBean> stationCommentBeanBaseListBean) {
                super.onNext(stationCommentBeanBaseListBean);
                if (getView() != null) {
                    // The view gets just the result of getList(), not the BaseListBean wrapper.
                    getView().getOilStationCommentSuccess(stationCommentBeanBaseListBean.getList());
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().getOilPriceOrCommentFailed(ex.getMsg());
                }
            }
        });
    }

    public void getOilStationActivity(String shopNo, Context context){
        // HttpDataBean responses go through toDataSubscriber, the third unwrapping helper used in
        // this class.
        Observable<HttpDataBean<List<OilStationActivityBean>>> observable = getRequest(IHomeHttpAPI.class).getStationActivity(shopNo);
        toDataSubscriber(observable, new BaseSubscriber<List<OilStationActivityBean>>(context,false) {
            @Override
            protected void onError(ApiException ex) {
                // Failures stop at the base handler; the view interface has no callback for
                // activity errors, so the view is not told.
                super.onError(ex);
            }

            @Override
            public void onNext(List<OilStationActivityBean> oilStationActivityBeans) {
                super.onNext(oilStationActivityBeans);
                if(getView() != null){
                    getView().getOilStaionActivitySuccess(oilStationActivityBeans);
                }
            }
        });
    }

}
