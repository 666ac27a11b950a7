/*
 * Shows the user's bound bank cards so one can be picked and handed back to the screen that opened
 * it. A caller starts it through openActivity with the card currently chosen, which is passed to
 * the adapter. onCreate builds the views and asks the presenter for the list by the user id from
 * mConfig. The presenter answers through getBankCardListSuccess or getBankCardListFailed, which
 * switch between the list and a placeholder. Tapping a card finishes the screen with RESULT_OK and
 * the card under "chooseBankCard", and a returning result with request code 100 reloads the list.
 */
package cn.gardarel.refuel.ui.recharge.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPActivity;
import cn.gardarel.refuel.ui.home.adapter.CommonItemDecoration;
import cn.gardarel.refuel.ui.recharge.adapter.ChooseBankCardAdapter;
import cn.gardarel.refuel.ui.recharge.presenter.ChooseBankCardPresenter;
import cn.gardarel.refuel.ui.recharge.view.IChooseBankCardView;
import cn.gardarel.refuel.ui.wallet.controller.MyBankCardsActivity;
import cn.gardarel.refuel.ui.wallet.model.BindingBankCard;
import cn.gardarel.refuel.utils.ClickUtils;
import cn.gardarel.refuel.utils.ToastUitl;
import cn.gardarel.refuel.view.PlaceholderView;
import cn.gardarel.refuel.view.TitleView;

import java.util.List;

public class ChooseBankCardActivity extends BaseMVPActivity<IChooseBankCardView, ChooseBankCardPresenter>
        implements IChooseBankCardView, View.OnClickListener, ChooseBankCardAdapter.OnChooseBankCardItemClickListener  {

    private TitleView titleView;
    private RecyclerView rvMyBankCards;

    private PlaceholderView mPVPlaceholder;
    private List<BindingBankCard> bankCardList;
    private ChooseBankCardAdapter chooseBankCardAdapter;
    private BindingBankCard chooseBankCard;

    /**
     * The same "chooseBankCard" key carries the preselected card in and the picked card back out,
     * so the caller reads the result from that extra in its onActivityResult.
     */
    public static void openActivity(Activity activity, BindingBankCard chooseBankCard, int requestCode) {
        Intent intent = new Intent(activity, ChooseBankCardActivity.class);
        intent.putExtra("chooseBankCard", chooseBankCard);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected ChooseBankCardPresenter createPresenter() {
        return new ChooseBankCardPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_bankcard);
        initView();
        initData();
        UMCustomEvents();
    }

    public void UMCustomEvents() {

    }

    private void initView() {
        titleView = new TitleView(this, "选择银行卡")
                .showBackButton();

        mPVPlaceholder = (PlaceholderView) findViewById(R.id.pv_placeholder);

        rvMyBankCards = (RecyclerView) findViewById(R.id.rv_my_bankcards);
        rvMyBankCards.addItemDecoration(new CommonItemDecoration(0,30,0, 10, 0, 0));
    }

    private void initData() {
        // Must run before the adapter is built, since the adapter receives this card; it is null
        // when the caller passed none.
        chooseBankCard = (BindingBankCard) getIntent().getSerializableExtra("chooseBankCard");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        chooseBankCardAdapter = new ChooseBankCardAdapter(this, this, chooseBankCard);

        rvMyBankCards.setLayoutManager(linearLayoutManager);
        rvMyBankCards.setAdapter(chooseBankCardAdapter);
        // The outcome comes back through getBankCardListSuccess or getBankCardListFailed, not as a
        // return value.
        appPresenter.getBankCardList(this,mConfig.getUserId());
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.title_right) {
            // A repeated tap reported by ClickUtils as a fast double click is dropped, so
            // MyBankCardsActivity is not opened twice.
            if (ClickUtils.isFastDoubleClick()) return ;
            MyBankCardsActivity.openActivity(this);
        }
    }

    @Override
    public void getBankCardListSuccess(List<BindingBankCard> bankCards) {
        // Null and empty lists are handled alike; in that case bankCardList keeps whatever it held
        // before.
        if (bankCards == null || bankCards.size() ==0) {
            rvMyBankCards.setVisibility(View.GONE);
            mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_data,"暂无绑定的银行卡");
        } else {
            mPVPlaceholder.hidePlaceholderView();
            rvMyBankCards.setVisibility(View.VISIBLE);
            bankCardList = bankCards;
            // The adapter gets the same list object that the field holds.
            chooseBankCardAdapter.setNewList(bankCardList);
        }
    }

    @Override
    public void getBankCardListFailed(String msg) {
        ToastUitl.showShort(msg);
        rvMyBankCards.setVisibility(View.GONE);
        // An empty message falls back to the default placeholder text, while the toast above still
        // shows the raw message.
        mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_data, TextUtils.isEmpty(msg)?"暂无绑定的银行卡":msg);
    }

    @Override
    public void onItemClick(BindingBankCard bankCard) {
        // The launching intent is reused, so the result keeps its extras and the new card
        // overwrites the preselected one under the same key.
        Intent intent = getIntent();
        intent.putExtra("chooseBankCard", bankCard);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, so the list is reloaded for code 100 whatever the
        // result code is.
        if (requestCode == 100) {
            appPresenter.getBankCardList(this,mConfig.getUserId());
        }
    }
}
