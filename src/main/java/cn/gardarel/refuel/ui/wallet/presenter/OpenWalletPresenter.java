/*
 * Supplies the occupation choices and submits the account-opening form. getOccupationNameList
 * turns the occupation table into display names. getOccupationBean maps a chosen name back to its
 * bean, so the view can store that bean's id, which openAccount later sends from
 * OpenWalletBean.getOccupation. openAccount copies thirteen fields of the bean into a map, sends
 * it, and reports either success or the error message to IOpenWalletView.
 */
package cn.gardarel.refuel.ui.wallet.presenter;

import android.content.Context;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.http.ApiException;
import cn.gardarel.refuel.http.BaseSubscriber;
import cn.gardarel.refuel.http.utils.HttpDataBean;
import cn.gardarel.refuel.ui.wallet.IWalletHttpAPI;
import cn.gardarel.refuel.ui.wallet.model.OccupationBean;
import cn.gardarel.refuel.ui.wallet.model.OpenWalletBean;
import cn.gardarel.refuel.ui.wallet.view.IOpenWalletView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OpenWalletPresenter extends BaseMVPPresenter<IOpenWalletView> {

    /**
     * Names come out in the same order as getOccupationList, so an index picked from this list
     * points to the same entry in that list.
     */
    public List<String> getOccupationNameList() {
        List<String> occupationNameList = new ArrayList<>();
        List<OccupationBean> occupationBeanList = getOccupationList();
        for (OccupationBean occupationBean : occupationBeanList) {
            occupationNameList.add(occupationBean.getName());
        }
        return occupationNameList;
    }

    /**
     * Builds a new list on each call, so a caller may change the list without affecting other
     * callers. Ids run from 1 to 13 in list order.
     */
    public List<OccupationBean> getOccupationList() {
        List<OccupationBean> occupationList = new ArrayList<>();
        occupationList.add(new OccupationBean(1, "公务员"));
        occupationList.add(new OccupationBean(2, "事业单位员工"));
        occupationList.add(new OccupationBean(3, "公司员工"));
        occupationList.add(new OccupationBean(4, "军人警察"));
        occupationList.add(new OccupationBean(5, "工人"));
        occupationList.add(new OccupationBean(6, "农民"));
        occupationList.add(new OccupationBean(7, "管理人员"));
        occupationList.add(new OccupationBean(8, "技术人员"));
        occupationList.add(new OccupationBean(9, "私营业主"));
        occupationList.add(new OccupationBean(10, "文体明星"));
        occupationList.add(new OccupationBean(11, "自由职业者"));
        occupationList.add(new OccupationBean(12, "学生"));
        occupationList.add(new OccupationBean(13, "无职业"));
        return occupationList;
    }

    /**
     * Matches by exact, case-sensitive String.equals on the name. A name not in the table, such as
     * one with extra spaces, returns null. A null argument also returns null, since it is only
     * ever the argument of equals.
     */
    public OccupationBean getOccupationBean(String profession) {
        List<OccupationBean> occupationBeanList = getOccupationList();
        for (OccupationBean occupationBean : occupationBeanList) {
            if (occupationBean.getName().equals(profession)) {
                return occupationBean;
            }
        }
        return null;
    }

    /**
     * Only the bean's getters are read. frontSucc and backSucc are not sent, and int fields that
     * were never set go out as 0.
     */
    public void openAccount(Context context, OpenWalletBean bean) {
        Map<String, Object> params = new HashMap<>();
        params.put("address", bean.getAddress());
        params.put("bindMedium", bean.getBindMedium());
        params.put("certNo", bean.getCertNo());
        params.put("custName", bean.getCustName());
        params.put("foreverFlag", bean.getForeverFlag());
        params.put("mobileNo", bean.getMobileNo());
        params.put("mobilePhone", bean.getMobilePhone());
        params.put("mobileUserId", bean.getMobileUserId());
        params.put("occupation", bean.getOccupation());
        params.put("signDate", bean.getSignDate());
        params.put("userName", bean.getUserName());
        params.put("validityPeriod", bean.getValidityPeriod());
        params.put("gender", bean.getGender());
        Observable<HttpDataBean<String>> observable = getRequest(IWalletHttpAPI.class).openAccount(params);
        toDataSubscriber(observable, new BaseSubscriber<String>(context, true) {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                if (getView() != null) {
                    getView().openWalletSuccess();
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().openWalletFailed(ex.getMsg());
                }
            }
        });
    }
}
