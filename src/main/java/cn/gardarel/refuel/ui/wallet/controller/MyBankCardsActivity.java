/*
 * Lists the user's bound bank cards and lets each one be unbound through a right-swipe menu. The
 * presenter loads the cards into bindingBankCardList, and the same list is given to the adapter,
 * so an adapter position from the swipe menu indexes that list. Choosing the unbind item asks for
 * confirmation. On confirm, the card is remembered in unbindingBankCard and sent to the presenter;
 * on success it is removed from the list and the adapter is refreshed. The add button opens
 * BindBankCardActivity, and an RxBus message of type 50 reloads the list after a card is bound.
 */
package cn.gardarel.refuel.ui.wallet.controller;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPActivity;
import cn.gardarel.refuel.ui.home.adapter.CommonItemDecoration;
import cn.gardarel.refuel.ui.home.controller.CommonRemindDialog;
import cn.gardarel.refuel.ui.wallet.adapter.MyBankCardsAdapter;
import cn.gardarel.refuel.ui.wallet.model.BindingBankCard;
import cn.gardarel.refuel.ui.wallet.presenter.MyBankCardsPresenter;
import cn.gardarel.refuel.ui.wallet.view.IMyBankCardsView;
import cn.gardarel.refuel.utils.ClickUtils;
import cn.gardarel.refuel.utils.RxBus;
import cn.gardarel.refuel.utils.RxBusMessage;
import cn.gardarel.refuel.utils.ToastUitl;
import cn.gardarel.refuel.view.TitleView;

import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 类描述:我的银行卡(列表)
 */

public class MyBankCardsActivity extends BaseMVPActivity<IMyBankCardsView, MyBankCardsPresenter> implements IMyBankCardsView, View.OnClickListener {
    private SwipeMenuRecyclerView rvMyBankCards;
    private Button mBtnAddBankCard;
    private MyBankCardsAdapter myBankCardsAdapter;
    private List<BindingBankCard> bindingBankCardList;
    /**
     * Card whose unbind request is in progress; unBindBankCardSuccess removes this object from the
     * list.
     */
    private BindingBankCard unbindingBankCard;

    public static void openActivity(Activity context) {
        Intent intent = new Intent(context, MyBankCardsActivity.class);
        // Started for a result with request code 100; no result is set anywhere in this class.
        context.startActivityForResult(intent, 100);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bankcards);
        initView();
        initData();
        UMCustomEvents();
    }

    /**
     * 友盟自定义事件统计
     */
    public void UMCustomEvents() {

    }

    /**
     * 调用findViewById将控件实例化并初始化
     */
    private void initView() {
        TitleView titleView = new TitleView(MyBankCardsActivity.this, "我的银行卡");
        titleView.showBackButton();
        mBtnAddBankCard = (Button) findViewById(R.id.btn_add_bankcard);
        mBtnAddBankCard.setOnClickListener(this);
        rvMyBankCards = (SwipeMenuRecyclerView) findViewById(R.id.rv_my_bankcards);
        rvMyBankCards.addItemDecoration(new CommonItemDecoration(0, 30, 0, 10, 0, 0)); // 设置列表项之间的间隔
    }

    private void initData() {
        setSideslipMenu();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        myBankCardsAdapter = new MyBankCardsAdapter();
        rvMyBankCards.setLayoutManager(linearLayoutManager);
        rvMyBankCards.setAdapter(myBankCardsAdapter);

        // The RxBus listener is registered after the first load request, and both paths use the
        // same presenter call.
        appPresenter.getMyBankCards(MyBankCardsActivity.this, mConfig.getUserId());
        registerRxBusMessageEvent();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_add_bankcard) {
            if (ClickUtils.isFastDoubleClick()) return;
            BindBankCardActivity.openActivity(this);
        }
    }

    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // Adds one item on the right side of each row, 180 wide and as tall as the row,
            // labelled for unbinding.
            SwipeMenuItem deleteItem = new SwipeMenuItem(MyBankCardsActivity.this).setBackground(R.mipmap.bankcards_delete)
                    .setText("解绑")
                    .setTextColor(Color.WHITE)
                    .setTextSize(15)
                    .setWidth(180)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // The swipe only opens the confirmation dialog; nothing is sent until the user
            // confirms.
            createUnbindBankCardDialog(menuBridge);
        }
    };

    private void setSideslipMenu() {
        rvMyBankCards.setSwipeMenuCreator(swipeMenuCreator);
        rvMyBankCards.setSwipeMenuItemClickListener(mMenuItemClickListener);
    }

    private void unbindBankCard(SwipeMenuBridge menuBridge) {
        // The open menu is closed before the unbind request is sent.
        menuBridge.closeMenu();
        // The adapter position is used as an index into bindingBankCardList. This works because
        // getMyBankCardsSuccess handed the adapter this same list.
        unbindingBankCard = bindingBankCardList.get(menuBridge.getAdapterPosition());
        appPresenter.unBindBankCard(MyBankCardsActivity.this, unbindingBankCard.getBindMedium(), mConfig.getUserId());
    }

    @Override
    protected MyBankCardsPresenter createPresenter() {
        return new MyBankCardsPresenter();
    }

    @Override
    public void getMyBankCardsSuccess(List<BindingBankCard> bankCards) {
        // The list reference is stored for unbindBankCard and unBindBankCardSuccess, which read it
        // and change it.
        bindingBankCardList = bankCards;
        myBankCardsAdapter.setNewList(bankCards);
    }

    @Override
    public void getMyBankCardsFailed(String reason) {

    }

    @Override
    public void unBindBankCardSuccess() {
        // remove(Object) drops the first element equal to the stored card, and the whole list is
        // then given to the adapter again.
        bindingBankCardList.remove(unbindingBankCard);
        myBankCardsAdapter.setNewList(bindingBankCardList);
        ToastUitl.showShort("解绑成功");
    }

    @Override
    public void unBindBankCardFailed(String reason) {
        ToastUitl.showShort(reason);
    }

    private void createUnbindBankCardDialog(final SwipeMenuBridge menuBridge) {
        new CommonRemindDialog.Builder()
                .setContext(MyBankCardsActivity.this)
                .setRemindTitle("确定解绑该银行卡吗？")
                .setRemindMsg("解绑后下次使用需重新绑定")
                .setCancelText("取消")
                .setSubmitText("确定解绑")
                .setOnClickListener(new CommonRemindDialog.OnClickListener() {
                    @Override
                    public void onCancelClick() {
                        // Cancelling only closes the swipe menu; the card stays bound.
                        menuBridge.closeMenu();
                    }

                    @Override
                    public void onSubmitClick() {
                        unbindBankCard(menuBridge);
                    }
                })
                .build()
                .show();
    }

    /**
     * RxBus subscription, kept so onDestroy can release it.
     */
    private Disposable mRxBusDisposable = null;

    /**
     * 注册RxBus消息事件接收，绑卡成功后刷新列表
     */
    private void registerRxBusMessageEvent() {
        mRxBusDisposable = RxBus.getInstance().toObservable(RxBusMessage.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RxBusMessage>() {
                    @Override
                    public void accept(RxBusMessage rxBusMessage) throws Exception {
                        // Type 50 is posted by BindCardVerifyActivity after a successful bind;
                        // every other type is ignored.
                        if (rxBusMessage.getMessageType() == 50) {
                            appPresenter.getMyBankCards(MyBankCardsActivity.this, mConfig.getUserId());
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops RxBus from delivering messages to this destroyed activity.
        if (mRxBusDisposable != null) {
            mRxBusDisposable.dispose();
        }
    }
}
