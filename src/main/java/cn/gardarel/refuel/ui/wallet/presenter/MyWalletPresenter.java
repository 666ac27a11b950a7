/*
 * Fetches a member's wallet account and pages through its income and expenditure records for
 * IMyWalletView. getMemAccount uses toSubscriber on an HttpBean response. The details call uses
 * toListSubscriber on an HttpListBean and receives a BaseListBean holding the page's list and a
 * total. The page number decides which view callbacks fire: page 1 means refresh and any other
 * page means load more. The presenter keeps no page counter, so the view must track it and pass it
 * in.
 */
package cn.gardarel.refuel.ui.wallet.presenter;

import android.content.Context;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.ApiException;
import cn.gardarel.refuel.http.BaseSubscriber;
import cn.gardarel.refuel.http.utils.BaseListBean;
import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.http.utils.HttpListBean;
import cn.gardarel.refuel.ui.wallet.IWalletHttpAPI;
import cn.gardarel.refuel.ui.wallet.model.IncomeExpenditureDetail;
import cn.gardarel.refuel.ui.wallet.model.MemberInfo;
import cn.gardarel.refuel.ui.wallet.view.IMyWalletView;

import io.reactivex.Observable;

public class MyWalletPresenter extends BaseMVPPresenter<IMyWalletView> {

    public void getMemAccount(Context context, String memberNo) {
        Observable<HttpBean<MemberInfo>> observable = getRequest(IWalletHttpAPI.class).getMemAccountByMemberNo(memberNo);
        toSubscriber(observable, new BaseSubscriber<MemberInfo>(context, true) {
            @Override
            public void onNext(MemberInfo data) {
                super.onNext(data);
                if (getView() != null) {
                    getView().getMemAccountSuccess(data);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().getMemAccountFailed(ex.getMsg());
                }
            }
        });
    }

    /**
     * pageNum and pageSize are sent unchanged. This call gives BaseSubscriber false as its second
     * argument, where the other calls in these presenters pass true.
     */
    public void getIncomeExpenditureDetails(Context context, String memberNo, int pageNum, int pageSize) {
        Observable<HttpListBean<IncomeExpenditureDetail>> observable = getRequest(IWalletHttpAPI.class).getIncomeExpenditureDetails(memberNo, pageNum, pageSize);
        toListSubscriber(observable, new BaseSubscriber<BaseListBean<IncomeExpenditureDetail>>(context, false) {
            @Override
            public void onNext(BaseListBean<IncomeExpenditureDetail> data) {
                super.onNext(data);
                if (getView() != null) {
                    // For example, pageNum 1 calls onRefreshSuccess with the list and pageNum 2
                    // calls onLoadMoreSuccess. Either one may then be followed by onLoadMoreEnd.
                    if (pageNum == 1) {
                        getView().onRefreshSuccess(data.getList());
                    } else {
                        getView().onLoadMoreSuccess(data.getList());
                    }
                    // Compares the page number with getTotal(). For example, pageNum 3 with total
                    // 3 calls onLoadMoreEnd after the data is delivered, while total 5 leaves
                    // loading open.
                    if (pageNum == data.getTotal()) {
                        getView().onLoadMoreEnd();
                    }
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    if (pageNum == 1) {
                        // On the first page, error code 1008 is shown as no data rather than as a
                        // failure. On later pages every error, 1008 included, becomes
                        // onLoadMoreFail.
                        if (ex.getCode() == 1008) {
                            getView().onRefreshNoData();
                        } else {
                            getView().onRefreshFail();
                        }
                    } else {
                        getView().onLoadMoreFail();
                    }
                }
            }
        });
    }

}
