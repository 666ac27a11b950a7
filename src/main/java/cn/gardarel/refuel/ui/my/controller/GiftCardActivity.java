/*
 * Shows the user's gift cards as a paged list. Tapping a card's record fetches that card's usage
 * records and shows them in a GiftCardRecordDialog. BaseRecyclerViewActivity loads pages through
 * requestLoadData, using mPageNum and mPageSize, and the presenter answers through the
 * IGiftCardView callbacks. An RxBus subscription registered in initData reloads from page one when
 * a matching message arrives, and onDestroy disposes it. The record-click listener creates the
 * dialog before it starts the query, so the success callback always finds mDialog set.
 */
package cn.gardarel.refuel.ui.my.controller;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseAdapter;
import cn.gardarel.refuel.base.BaseRecyclerViewActivity;
import cn.gardarel.refuel.model.GiftCardRecordBean;
import cn.gardarel.refuel.ui.my.adapter.GiftCardAdapter;
import cn.gardarel.refuel.ui.my.presenter.GiftCardPresenter;
import cn.gardarel.refuel.ui.my.view.IGiftCardView;
import cn.gardarel.refuel.utils.RxBus;
import cn.gardarel.refuel.utils.RxBusMessage;
import cn.gardarel.refuel.utils.ToastUitl;
import cn.gardarel.refuel.utils.UmTrackUtils;
import cn.gardarel.refuel.view.TitleView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * @PackageName cn.gardarel.refuel.ui.my.controller
 */
public class GiftCardActivity extends BaseRecyclerViewActivity<IGiftCardView, GiftCardPresenter> implements IGiftCardView {

    //已绑定的礼品卡Dialog
    private GiftCardRecordDialog mDialog;
    /**
     * Holds the RxBus subscription so that onDestroy can dispose it. Without that, the activity
     * would go on receiving bus events after it is destroyed.
     */
    private Disposable mDisposable;

    @Override
    protected GiftCardPresenter createPresenter() {
        return new GiftCardPresenter();
    }

    @Override
    public void getGiftCardRecordSuccess(List<GiftCardRecordBean> beanList) {
        // Runs only after the click listener has created mDialog and sent the query. An empty list
        // shows the no-data view instead of an empty record list. showEmptyView returns the
        // dialog, so show can be chained onto it.
        if (beanList.size() == 0) {
            mDialog.showEmptyView().show();
        } else {
            mDialog.setList(beanList);
            mDialog.show();
        }
    }

    @Override
    public void getGiftCardRecordFailed(String msg) {
        ToastUitl.showShort(msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift_card;
    }

    @Override
    public void initView() {
        super.initView();
        // Both rows open other screens. The title bar is built here with TitleView, while
        // setTtitle returns null.
        findViewById(R.id.ll_history_gift_card).setOnClickListener(v -> openActivity(HistoryGiftCardActivity.class));
        findViewById(R.id.ll_binding_gift_card).setOnClickListener(v -> openActivity(BindGiftCardActivity.class));
        TitleView titleView = new TitleView(this, "礼品卡");
        titleView.showBackButton().setBgColor(getResources().getColor(R.color.cFFFFFF));
        UMCustomEvents();
    }

    public void UMCustomEvents() {
        UmTrackUtils.umTrackHaveParameter(GiftCardActivity.this,"index_gift_card","礼品卡");
    }

    @Override
    public void initData() {
        super.initData();
        registerRefreshDataListener();
        ((GiftCardAdapter) mAdapter).setOnRecordClickListener((adapter, parent, bean) -> {
            // No request is sent once the activity is finishing, so no dialog is created or shown
            // for a closing screen. The dialog is created on the first tap and reused on later
            // taps.
            if (!isFinishing()) {
                if (mDialog == null) {
                    mDialog = new GiftCardRecordDialog(this);
                }
                appPresenter.queryGiftCardUseRecord(bean.getCardNum(), this);
            }
        });
    }

    @Override
    public RecyclerView.LayoutManager setLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected String setTtitle() {
        return null;
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new GiftCardAdapter();
    }

    @Override
    protected void requestLoadData() {
        // Loads one page for the current user, passing the current page number and page size.
        appPresenter.getGiftCardList(mConfig.getTuyouUserId(), this, mPageNum, mPageSize);
    }

    /**
     * 监听刷新消息，重新加载礼品卡列表
     */
    private void registerRefreshDataListener() {
        mDisposable = RxBus.getInstance().toObservable(RxBusMessage.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RxBusMessage>() {
                    @Override
                    public void accept(RxBusMessage rxBusMessage) throws Exception {
                        // Only messages of type 8 trigger a reload. Setting mPageNum back to 1
                        // makes requestLoadData fetch the first page again rather than the next
                        // page.
                        if (8 == rxBusMessage.getMessageType()) {
                            mPageNum = 1;
                            requestLoadData();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
}
