package cn.gardarel.refuel.ui.my.presenter;

import android.content.Context;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.ui.my.view.IDiscountListView;

/**
 * Both methods have empty bodies, so calling them sends no request and never reaches the view.
 */
public class DiscountListPresenter extends BaseMVPPresenter<IDiscountListView> {
    public void getDiscountActivityList(int pageNum,String enterpriseId, Context context) {
    }

    public void getLimitDiscountActivityList(int pageNum,String enterpriseId, Context context){
    }
}
