/*
 * Presenter bound to IJsMyPageView that adds no requests, only a no-argument constructor.
 */
package cn.gardarel.refuel.ui.my.presenter;

import cn.gardarel.refuel.base.BaseMVPPresenter;
import cn.gardarel.refuel.ui.my.view.IJsMyPageView;

/**
 *  我的页面
 */
public class MyJsPagePresenter extends BaseMVPPresenter<IJsMyPageView> {


    public MyJsPagePresenter() {
        super();

    }

}
