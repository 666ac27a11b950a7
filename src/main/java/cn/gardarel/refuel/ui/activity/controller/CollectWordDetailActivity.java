/*
 * Shows the details of one word-collecting activity whose id arrives as a String extra. onCreate
 * binds the views, then initData asks the presenter for the details and prepares the station list.
 * The presenter answers through getCollectWordsDetailsSuccess, which fills the text views, builds
 * the refuel and top-up rule texts and passes the prize pools to the prize fragment from the
 * layout. The received bean is kept in a field so the rule helpers can read it, and the fragment
 * and station adapter must already exist when that answer arrives.
 */
package cn.gardarel.refuel.ui.activity.controller;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPActivity;
import cn.gardarel.refuel.model.CollectWordsDetailsBean;
import cn.gardarel.refuel.ui.activity.adapter.SetWordsStationAdapter;
import cn.gardarel.refuel.ui.activity.model.WordsStationBean;
import cn.gardarel.refuel.ui.activity.presenter.CollectWordsDetailsPresenter;
import cn.gardarel.refuel.ui.activity.view.ICollectWordsDetailsView;
import cn.gardarel.refuel.view.TitleView;

import java.util.ArrayList;
import java.util.List;

public class CollectWordDetailActivity extends BaseMVPActivity<ICollectWordsDetailsView, CollectWordsDetailsPresenter>
        implements ICollectWordsDetailsView{

    /**
     * Shared by jump2Me and initData; the id is stored as a String, so the reader has to use
     * getStringExtra.
     */
    private static final String DATA_KEY = "data.key";

    private TextView tvActivityName, tvActivityDate, tvActivityTimeRange,
            tvAttendLevle, tvAttendStation, tvActivityText,tvUserMaxNum;
    private AppCompatImageView ivHotActivity;
    private ActivityPrizeFragment mFragment;
    private TextView tv_oil_products, tv_oil_payments, tv_oil_rules, tv_recharge_activity_rules;
    private RecyclerView rvSetWordStation;
    private SetWordsStationAdapter setWordsStationAdapter;
    /**
     * Null until the success callback stores it; initsWordsRuleInfo reads this field instead of
     * taking the bean as a parameter.
     */
    private CollectWordsDetailsBean collectWordsDetailsBean;

    /**
     * Starts this screen with the caller's context, passing the activity id under DATA_KEY.
     */
    public static void jump2Me(Context context, String activityId) {
        Intent intent = new Intent(context, CollectWordDetailActivity.class);
        intent.putExtra(DATA_KEY, activityId);
        context.startActivity(intent);
    }

    @Override
    protected CollectWordsDetailsPresenter createPresenter() {
        return new CollectWordsDetailsPresenter();
    }

    @Override
    public void getCollectWordsDetailsSuccess(CollectWordsDetailsBean bean) {
        // The hot icon is only ever made visible here and never hidden, so an activity that is not
        // recommended keeps whatever state the layout gives it.
        if (bean.getWordActivity().isHasRecommend())
            ivHotActivity.setVisibility(View.VISIBLE);
        // Must be stored before initsWordsRuleInfo runs below, because that method reads the
        // field.
        collectWordsDetailsBean = bean;
        tvActivityName.setText(bean.getWordActivity().getWordActivityName());
        tvActivityText.setText(bean.getActiveText());
        tvActivityDate.setText(bean.activityDate());
        tvActivityTimeRange.setText(bean.activityDateRange());
        tvAttendLevle.setText(bean.attendMemberLevel());
        tvAttendStation.setText(bean.attendStation());
        // The draw count is formatted into a string resource and the result is parsed as HTML, so
        // markup in that resource shows as styled text.
        tvUserMaxNum.setText(Html.fromHtml(getString(R.string.tv_collect_activity_attne_times, bean.getWordActivity().getDrawsCountNum())));

        initsWordsRuleInfo();

        // The prize pool list goes unchanged to the fragment looked up in initView.
        mFragment.setPrizeToRv(bean.getActivityRelatedPrizePoolVOS());
    }

    @Override
    public void getCollectWordsDetailsFailed(String reason) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_word_detail);
        // initView must come first: initData configures rvSetWordStation, which is only looked up
        // there.
        initView();
        initData();
    }

    private void initView() {
        new TitleView(this, "活动详情").showBackButton().setBgColor(Color.parseColor("#FFE100"));
        tvActivityName = findViewById(R.id.tv_activity_name);
        tvActivityDate = findViewById(R.id.tv_activity_date);
        tvActivityTimeRange = findViewById(R.id.tv_activity_time_range);
        tvAttendLevle = findViewById(R.id.tv_member_level);
        tvAttendStation = findViewById(R.id.tv_attend_station);
        tvActivityText = findViewById(R.id.tv_attend_text);
        tvUserMaxNum = findViewById(R.id.tv_user_max_num);
        ivHotActivity = findViewById(R.id.iv_hot);
        tv_oil_products = findViewById(R.id.tv_oil_products);
        tv_oil_payments = findViewById(R.id.tv_oil_payments);
        tv_oil_rules = findViewById(R.id.tv_oil_rules);
        tv_recharge_activity_rules = findViewById(R.id.tv_recharge_activity_rules);
        rvSetWordStation = findViewById(R.id.rv_setwords_station);
        // This row is always shown on this screen, whatever data arrives.
        tvUserMaxNum.setVisibility(View.VISIBLE);

        // The fragment is declared in the layout and fetched by id, and the cast assumes that id
        // holds an ActivityPrizeFragment; its prize source is set before any data reaches it.
        mFragment = (ActivityPrizeFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_prize);
        mFragment.setPrizeSource(2);
    }

    private void initData(){
        String activityId=getIntent().getStringExtra(DATA_KEY);
        // getStringExtra returns null when the extra is absent, and that value is passed to the
        // presenter unchanged.
        appPresenter.getCollectWordsDetails(activityId,this);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        rvSetWordStation.setLayoutManager(linearLayoutManager);
        // The adapter starts without data; only initsWordsRuleInfo fills it, and only when top-up
        // rules exist.
        setWordsStationAdapter=new SetWordsStationAdapter(this);
        rvSetWordStation.setAdapter(setWordsStationAdapter);
    }

    /**
     * 集字活动规则
     */
    private void initsWordsRuleInfo() {
        if(collectWordsDetailsBean.getRefuelGetWordRuleInfoVO()!=null){
            //交易可用油品
            tv_oil_products.setText(collectWordsDetailsBean.getRefuelGetWordRuleInfoVO().getOilTypes());
            //交易可用支付方式
            tv_oil_payments.setText(collectWordsDetailsBean.getRefuelGetWordRuleInfoVO().getPayTypes());
        }
        //集字获机会规则（油品交易）
        tv_oil_rules.setText(getOilsWordsRuleInfo(collectWordsDetailsBean.getRefuelGetWordRuleInfoVO()));
        //集字获机会规则（充值）
        tv_recharge_activity_rules.setText(getRechargeWordsRuleInfo(collectWordsDetailsBean.getTopUpGetWordRuleInfoVO()));
        //充值适用加油站
        if(collectWordsDetailsBean.getTopUpGetWordRuleInfoVO()!=null){
            // The raw station/strategy pairs are grouped into one entry per station before being
            // shown; without top-up rules the list is left unfilled.
            setWordsStationAdapter.setNewData(getWordsStations(collectWordsDetailsBean.getTopUpGetWordRuleInfoVO().getStationAndStrategyVOS()));
        }
    }

    /**
     * Matched against getRuleSetType() in both rule builders; any other value matches no case, and
     * the builder returns an empty string.
     */
    private static final int RuleSetTypeSection = 2;             //阶梯
    private static final int RuleSetTypeTimes = 1;            //每笔

    /**
     * 加油活动集字规则
     */
    private String getOilsWordsRuleInfo(CollectWordsDetailsBean.RefuelGetWordRuleInfoVOBean refuelGetWordRuleInfoVOBean) {
        // A missing rule shows the placeholder "暂无" instead of blank text.
        if(refuelGetWordRuleInfoVOBean==null){
            return "暂无";
        }
        StringBuffer sb = new StringBuffer();
        switch (refuelGetWordRuleInfoVOBean.getRuleSetType()) {
            case RuleSetTypeTimes:
                sb.append("每消费" + refuelGetWordRuleInfoVOBean.getMoney() + "元，获取一次抽字机会；");
                break;
            case RuleSetTypeSection:
                List<CollectWordsDetailsBean.RefuelGetWordRuleInfoVOBean.WordActivityMoneysBean> wordActivityMoneysBeans = refuelGetWordRuleInfoVOBean.getWordActivityMoneys();
                if (wordActivityMoneysBeans != null && wordActivityMoneysBeans.size() > 0) {
                    int count = wordActivityMoneysBeans.size();
                    for (int i = 0; i < count; i++) {
                        CollectWordsDetailsBean.RefuelGetWordRuleInfoVOBean.WordActivityMoneysBean wordActivityMoneysBean = wordActivityMoneysBeans.get(i);
                        // Example: minMoney 100, maxMoney 200 and getWordNum 2 at index 0 give
                        // "1、消费100元-200元（含），获取2次抽字机会；".
                        String text = "消费" + wordActivityMoneysBean.getMinMoney() + "元-" + wordActivityMoneysBean.getMaxMoney() + "元（含），获取" + wordActivityMoneysBean.getGetWordNum() + "次抽字机会；";
                        // Tiers are separated by newlines, but none follows the last one, so the
                        // text has no trailing blank line.
                        if (i < count - 1) {
                            sb.append(i + 1 + "、" + text + "\n");
                        } else {
                            sb.append(i + 1 + "、" + text);
                        }
                    }
                }
                break;
        }
        // An empty or null tier list in tiered mode also yields an empty string.
        return sb.toString();
    }

    /**
     * 充值集字规则
     */
    private String getRechargeWordsRuleInfo(CollectWordsDetailsBean.TopUpGetWordRuleInfoVOBean refuelGetWordRuleInfoVOBean) {
        if(refuelGetWordRuleInfoVOBean==null){
            return "暂无";
        }
        StringBuffer sb = new StringBuffer();
        // Same layout as getOilsWordsRuleInfo, but with top-up wording and the top-up strategy
        // list as the tiers.
        switch (refuelGetWordRuleInfoVOBean.getRuleSetType()) {
            case RuleSetTypeTimes:
                sb.append("每充值" + refuelGetWordRuleInfoVOBean.getMoney() + "元，获取一次抽字机会；");
                break;
            case RuleSetTypeSection:
                List<CollectWordsDetailsBean.TopUpGetWordRuleInfoVOBean.WordActivityStrategyVosBean> wordActivityMoneysBeans = refuelGetWordRuleInfoVOBean.getWordActivityStrategyVos();
                if (wordActivityMoneysBeans != null && wordActivityMoneysBeans.size() > 0) {
                    int count = wordActivityMoneysBeans.size();
                    for (int i = 0; i < count; i++) {
                        CollectWordsDetailsBean.TopUpGetWordRuleInfoVOBean.WordActivityStrategyVosBean wordActivityMoneysBean = wordActivityMoneysBeans.get(i);
                        String text = "充值" + wordActivityMoneysBean.getMinMoney() + "元-" + wordActivityMoneysBean.getMaxMoney() + "元（含），获取" + wordActivityMoneysBean.getGetWordNum() + "次抽字机会；";
                        if (i < count - 1) {
                            sb.append(i + 1 + "、" + text + "\n");
                        } else {
                            sb.append(i + 1 + "、" + text);
                        }
                    }
                }
                break;
        }
        return sb.toString();
    }

    /**
     * 获取集字活动对应的加油站
     */
    private List<WordsStationBean> getWordsStations(List<CollectWordsDetailsBean.TopUpGetWordRuleInfoVOBean.StationAndStrategyVOSBean> stationAndStrategyVOSBeans) {
        // Groups the pairs by station name, keeping the order in which each station first appears;
        // each station collects its strategy names in input order.
        List<WordsStationBean> wordsStationBeanList = new ArrayList<>();
        if (stationAndStrategyVOSBeans != null && stationAndStrategyVOSBeans.size() > 0) {
            int count = stationAndStrategyVOSBeans.size();
            for (int i = 0; i < count; i++) {
                CollectWordsDetailsBean.TopUpGetWordRuleInfoVOBean.StationAndStrategyVOSBean stationAndStrategyVOSBean = stationAndStrategyVOSBeans.get(i);
                // Example: pairs (A,s1), (B,s2), (A,s3) give [A:[s1,s3], B:[s2]]: A is created, B
                // misses A and is appended, and the second A matches index 0.
                String stationName = stationAndStrategyVOSBean.getWordActivityStationVO().getStationName();
                if (wordsStationBeanList.size() > 0) {
                    int num = wordsStationBeanList.size();
                    for (int j = 0; j < num; j++) {
                        WordsStationBean  wordsStationBean=wordsStationBeanList.get(j);
                        // Station names are matched by exact string equality on the stored name.
                        if (wordsStationBean.getStationName().equals(stationName)) {
                            // A station bean without a list gets an empty one first, so the add
                            // below has a list to add to.
                            if (wordsStationBean.getStrategyNames() == null) {
                                List<String> strategys = new ArrayList<>();
                                wordsStationBean.setStrategyNames(strategys);
                            }
                            wordsStationBean.getStrategyNames().add(stationAndStrategyVOSBean.getTopUpStrategyName());
                            wordsStationBeanList.set(j,wordsStationBean);
                            break;
                        } else if (j == num - 1) {
                            WordsStationBean  newStationBean=new WordsStationBean();
                            newStationBean.setStationName(stationName);
                            List<String> strategys = new ArrayList<>();
                            strategys.add(stationAndStrategyVOSBean.getTopUpStrategyName());
                            newStationBean.setStrategyNames(strategys);
                            wordsStationBeanList.add(num,newStationBean);
                        }
                    }
                } else {
                    // The first pair starts the list, so the inner scan always has at least one
                    // element.
                    WordsStationBean  wordsStationBean=new WordsStationBean();
                    wordsStationBean.setStationName(stationName);
                    List<String> strategys = new ArrayList<>();
                    strategys.add(stationAndStrategyVOSBean.getTopUpStrategyName());
                    wordsStationBean.setStrategyNames(strategys);
                    wordsStationBeanList.add(0,wordsStationBean);
                }
            }
        }
        return wordsStationBeanList;
    }
}
