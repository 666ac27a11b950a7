/*
 * Shows the user's past gift cards in a paged list. Tapping a card's record loads its usage
 * records into a GiftCardRecordDialog that is reused across taps. The flow mirrors
 * GiftCardActivity, with three differences: it uses GiftCardHistoryPresenter, tags the adapter
 * with source 3, and registers no RxBus refresh listener. BaseRecyclerViewActivity loads pages
 * through requestLoadData.
 */
package cn.gardarel.refuel.ui.my.controller;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseAdapter;
import cn.gardarel.refuel.base.BaseRecyclerViewActivity;
import cn.gardarel.refuel.model.GiftCardRecordBean;
import cn.gardarel.refuel.ui.my.adapter.GiftCardAdapter;
import cn.gardarel.refuel.ui.my.presenter.GiftCardHistoryPresenter;
import cn.gardarel.refuel.ui.my.view.IGiftCardHistoryView;
import cn.gardarel.refuel.utils.ToastUitl;
import cn.gardarel.refuel.view.TitleView;

import java.util.List;

/**
 * @PackageName cn.gardarel.refuel.ui.my.controller
 */
public class HistoryGiftCardActivity extends BaseRecyclerViewActivity<IGiftCardHistoryView, GiftCardHistoryPresenter>
        implements IGiftCardHistoryView {

    //历史礼品卡Dialog
    private GiftCardRecordDialog mDialog;

    @Override
    public void getGiftCardRecordSuccess(List<GiftCardRecordBean> beanList) {
        // The click listener sets mDialog before it starts the query. Zero records show the empty
        // view; otherwise the dialog's list is replaced and the dialog is shown.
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
        return R.layout.activity_history_gift_card;
    }

    @Override
    public void initView() {
        super.initView();
        TitleView titleView = new TitleView(this, "历史礼品卡");
        titleView.showBackButton().setBgColor(getResources().getColor(R.color.cFFFFFF));
    }

    @Override
    public void initData() {
        super.initData();
        ((GiftCardAdapter) mAdapter).setAdapterSource(3);
        ((GiftCardAdapter) mAdapter).setOnRecordClickListener((adapter, parent, bean) -> {
            // No request is sent while the activity is finishing, so no dialog appears on a
            // closing screen.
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
        // Uses the same arguments as GiftCardActivity, so which cards come back is decided by
        // GiftCardHistoryPresenter.
        appPresenter.getGiftCardList(mConfig.getTuyouUserId(), this, mPageNum, mPageSize);
    }

    @Override
    protected GiftCardHistoryPresenter createPresenter() {
        return new GiftCardHistoryPresenter();
    }
}
