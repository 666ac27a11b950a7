/*
 * Loads one page of discount activities for an enterprise and splits it by activity type before
 * passing it to the list view. Both public methods go through getActivityList. That method asks
 * IPayHttpAPI for the page and sends refresh or load-more callbacks depending on the page number.
 */
package cn.gardarel.refuel.ui.my.presenter;

import android.content.Context;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.ApiException;
import cn.gardarel.refuel.http.BaseSubscriber;
import cn.gardarel.refuel.http.utils.BaseListBean;
import cn.gardarel.refuel.http.utils.HttpListBean;
import cn.gardarel.refuel.model.DiscountActivityBean;
import cn.gardarel.refuel.ui.my.view.IDiscountListView;
import cn.gardarel.refuel.ui.pay.IPayHttpAPI;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Both lists page through the enterprise's discount activities: the discount list keeps the coupon
 * activities (DiscountActivityBean's COUPON_ types), the limit discount list the others.
 */
public class DiscountListPresenter extends BaseMVPPresenter<IDiscountListView> {
    public void getDiscountActivityList(int pageNum,String enterpriseId, Context context) {
        getActivityList(pageNum, enterpriseId, context, true);
    }

    public void getLimitDiscountActivityList(int pageNum,String enterpriseId, Context context){
        getActivityList(pageNum, enterpriseId, context, false);
    }

    /**
     * Filtering happens after paging, so a page of 10 can reach the view with fewer items or none
     * at all, while paging still advances by server pages rather than by filtered count.
     */
    private void getActivityList(final int pageNum, String enterpriseId, Context context, final boolean coupon) {
        Map<String, Object> map = new HashMap<>();
        map.put("enterpriseId", enterpriseId);
        Observable<HttpListBean<DiscountActivityBean>> observable = getRequest(IPayHttpAPI.class).getDiscountList(map, pageNum, 10);
        toListSubscriber(observable, new BaseSubscriber<BaseListBean<DiscountActivityBean>>(context, false) {
            @Override
            public void onNext(BaseListBean<DiscountActivityBean> bean) {
                super.onNext(bean);
                if (getView() != null) {
                    List<DiscountActivityBean> list = new ArrayList<>();
                    for (DiscountActivityBean item : bean.getList()) {
                        int type = item.getActivityTypeId();
                        // Comparing the flag to the type test keeps coupon types in one mode and
                        // all other types in the other. With coupon true, a COUPON_REFUEL item
                        // gives true == true and is kept; with coupon false, the same item gives
                        // false == true and is dropped.
                        if (coupon == (type == DiscountActivityBean.COUPON_REFUEL || type == DiscountActivityBean.COUPON_RECHARGE
                                || type == DiscountActivityBean.COUPON_NO_OIL)) {
                            list.add(item);
                        }
                    }
                    if (pageNum == 1) {
                        getView().onRefreshSuccess(list);
                    } else {
                        getView().onLoadMoreSuccess(list);
                    }
                    // The end signal comes after the items are delivered, so on page 3 of 3 the
                    // view first gets the last items and then onLoadMoreEnd; a page number past
                    // the total also triggers it.
                    if (pageNum >= bean.getTotalPage()) {
                        getView().onLoadMoreEnd();
                    }
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    // Failures are split by page the same way as successes: a failed first page
                    // reports a refresh failure, while any later page reports a load-more failure.
                    if (pageNum == 1) {
                        getView().onRefreshFail();
                    } else {
                        getView().onLoadMoreFail();
                    }
                }
            }
        });
    }
}
