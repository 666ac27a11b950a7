/*
 * A fragment tied to its EventPresenter through the MVP base class. It implements IEventView, but
 * its lazy-load, view and data hooks are all empty.
 */
package cn.gardarel.refuel.ui.activity;

import cn.gardarel.refuel.base.BaseMVPFragment;
import cn.gardarel.refuel.ui.activity.presenter.EventPresenter;
import cn.gardarel.refuel.ui.activity.view.IEventView;

public class EventFragment extends BaseMVPFragment<IEventView, EventPresenter> implements IEventView {

    @Override
    protected EventPresenter createPresenter() {
        // A new presenter instance is built on every call.
        return new EventPresenter();
    }

    @Override
    public int getFragmentLayoutId() {
        // Returns 0 rather than a layout resource id.
        return 0;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }
}
