/*
 * Drives the word-collecting campaign screen. It loads the campaign for the current user through
 * SetWordsPresenter, then renders the collected words, remaining draw chances, dates, prize pool,
 * and the refuel and top-up rules. Button and word taps become draw, redeem, give and share
 * requests. Ids for a gifted word and a campaign arrive in the intent and are parked in mConfig,
 * so they survive a login detour, and reloadData reads them back before the campaign request. Each
 * presenter call answers through one of the success/failed callbacks here, and most successful
 * actions end by re-requesting the campaign so the counts refresh. The gift flow is chained:
 * campaign loaded and running, gift detail fetched, receive dialog, receive request, reload.
 */
package cn.gardarel.refuel.ui.activity.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPActivity;
import cn.gardarel.refuel.model.CollectWordsDetailsBean;
import cn.gardarel.refuel.ui.activity.adapter.SetWordsAdapter;
import cn.gardarel.refuel.ui.activity.adapter.SetWordsStationAdapter;
import cn.gardarel.refuel.ui.activity.model.ActivityStatus;
import cn.gardarel.refuel.ui.activity.model.GiftTextDetail;
import cn.gardarel.refuel.ui.activity.model.LotteryWordBean;
import cn.gardarel.refuel.ui.activity.model.ShareWordBean;
import cn.gardarel.refuel.ui.activity.model.WordsActivityBean;
import cn.gardarel.refuel.ui.activity.model.WordsStationBean;
import cn.gardarel.refuel.ui.activity.presenter.SetWordsPresenter;
import cn.gardarel.refuel.ui.activity.view.ISetWordsView;
import cn.gardarel.refuel.ui.main.MainActivity;
import cn.gardarel.refuel.utils.DateUtils;
import cn.gardarel.refuel.utils.FileUtil.StringUtils;
import cn.gardarel.refuel.utils.RxBus;
import cn.gardarel.refuel.utils.RxBusMessage;
import cn.gardarel.refuel.utils.ToastUitl;
import cn.gardarel.refuel.utils.UmTrackUtils;
import cn.gardarel.refuel.utils.VerifyLoginUtils;
import cn.gardarel.refuel.utils.share.IShareListener;
import cn.gardarel.refuel.utils.share.ShareDialog;
import cn.gardarel.refuel.utils.share.model.ShareContentBean;
import cn.gardarel.refuel.view.CustomDialog;
import cn.gardarel.refuel.view.MyDialog;
import cn.gardarel.refuel.view.PlaceholderView;
import cn.gardarel.refuel.view.TitleView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

  /**
   * 集字
   */
  public class SetWordsActivity extends BaseMVPActivity<ISetWordsView, SetWordsPresenter> implements ISetWordsView, View.OnClickListener, SetWordsAdapter.WordsItemClickListener, OnRefreshListener {
    /**
     * Rule type values compared with getRuleSetType() in both rule formatters: 1 renders a single
     * fixed-amount-per-chance sentence, 2 renders a numbered list of amount ranges; any other
     * value renders nothing.
     */
    private static final int RuleSetTypeTimes = 1;
    private static final int RuleSetTypeSection = 2;
    /**
     * Intent key for the gift log id. openActivity writes it as an int extra, and getIntentParam
     * reads it only when no string giftId extra is present.
     */
    public static final String EXTRA_DATA_GIVE_ID = "wordActivityGiveLogId";
    private TitleView titleView;
    private NestedScrollView svContent;
    private TextView tv_recharge_activity_rules,
            tv_setwords, tv_setwords_prize, tv_oil_products, tv_oil_payments, tv_oil_rules;
    /**
     * Covers the content while loading or after a failure; tapping it retries the campaign request
     * through onClick.
     */
    private PlaceholderView mPVPlaceholder;
    /**
     * Prize pool panel found by fragment id in initViews; getSetWordsActivitySuccess feeds it the
     * prize pool list.
     */
    private ActivityPrizeFragment mFragment;
    private LinearLayout llOil, llRecharge;
    private Button btnTransferRecord, btnChouWords, btnCompleteWords;
    /**
     * rvSetWords gets its grid layout manager only when data arrives, because its column count
     * depends on how many words the campaign has.
     */
    private RecyclerView rvSetWords, rvSetWordStation;
    private TextView tvActivityDate, tvCanLotteryNum;
    private SetWordsAdapter setWordsAdapter;
    private SetWordsStationAdapter setWordsStationAdapter;
    /**
     * Each id uses -1 for none. wordActivityGiveLogId and wordActivityId are filled from the
     * intent or mConfig and reset to -1 after every campaign or gift-detail response, so a gift id
     * is acted on by at most one response. flag is 1 when back should open MainActivity, and
     * activityId records the id of the running campaign.
     */
    private int wordActivityGiveLogId = -1,
            wordActivityId = -1,
            activityId = -1,
            flag = -1;
    /**
     * Word whose give dialog was last opened; getShareWordsSuccess puts it into the share content.
     */
    private String selectedWord;
    /**
     * Latest campaign payload. It is null until the first successful response, and the draw and
     * complete handlers check it before reading status or chances.
     */
    private WordsActivityBean wordsActivityBean;
    /**
     * Most recent MyDialog. Each show method replaces it before showing, and the buttons inside
     * dismiss the dialog through it.
     */
    private MyDialog dialog;
    /**
     * Most recent CustomDialog, replaced by each CustomDialog show method so that dialog's own
     * buttons can dismiss it.
     */
    private CustomDialog customDialog;
    /**
     * Kept so the share result callbacks can dismiss the share sheet they belong to.
     */
    private ShareDialog mShareDialog;
    private SmartRefreshLayout smartRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setwords);
        // Views must be bound first, because initData immediately hides the scroll view and shows
        // the placeholder.
        initViews();
        initData();
        UMCustomEvents();
    }

      /**
       * Records one custom analytics event, tagged index_setword, each time the screen is created.
       */
      public void UMCustomEvents() {
          //友盟：自定义点击埋点
          UmTrackUtils.umTrackHaveParameter(this, "index_setword","集字活动");
      }

      /**
       * Reads the intent, shows the loading state, then loads the campaign only once a user is
       * logged in. Cancelling login leaves the loading placeholder up with a toast and sends no
       * request.
       */
      private void initData() {
        // Must run first: it copies the intent ids into mConfig, and reloadData reads them back
        // from there, including after the asynchronous login.
        getIntentParam();
        // 初始状态 隐藏scrollview
        svContent.setVisibility(View.GONE);
        mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_data, "数据加载中");
        if (!mConfig.isLogged()) {
          VerifyLoginUtils verifyLoginUtils = new VerifyLoginUtils();
          // reloadData runs from loginSuccess, so the campaign request waits until the login flow
          // reports success.
          verifyLoginUtils.startLogin(this, new VerifyLoginUtils.OnLoginResultListener() {
            @Override
            public void loginSuccess() {
              reloadData();
            }

            @Override
            public void loginCancel() {
              Toast.makeText(SetWordsActivity.this, "取消登录", Toast.LENGTH_LONG).show();
            }
          });
        } else {
          reloadData();
        }
      }


    /**
     * 刷新头部数据
     */
    private void reloadData() {
      // Rebuilds both ids from mConfig instead of trusting the fields, which the response
      // callbacks reset to -1. Only positive stored values are taken; zero or negative leaves -1.
      wordActivityGiveLogId = -1;
      wordActivityId = -1;
      if (mConfig.getGiftId() > 0) {
          wordActivityGiveLogId = mConfig.getGiftId();
      }
      if (mConfig.getActivityId() > 0) {
          wordActivityId = mConfig.getActivityId();
      }
      // Clearing the stored gift id makes later reloads, such as the one after receiving a word,
      // skip the gift-detail step. Example: intent giftId "15" stores 15, this call reads 15 and
      // then stores -1, so the next reload leaves wordActivityGiveLogId at -1.
      mConfig.setGiftId(-1); //再把giftId重置
      requestSetWordsActivity();
    }


      /**
       * String extras win: a giftId string is parsed to an int; otherwise the int extra from
       * openActivity is used. activityId comes only from a string extra. Ids that are not supplied
       * keep their current value, which is -1 on a fresh instance.
       */
      private void getIntentParam() {
          Intent intent = getIntent();
          if (intent != null) {
              flag = intent.getIntExtra("flag", -1);
              //获取自定义数据 giftId、activityId
              String giftId = intent.getStringExtra("giftId");
              String activityId = intent.getStringExtra("activityId");
              if (giftId != null) {
                  wordActivityGiveLogId = Integer.parseInt(giftId);
              } else if (intent.hasExtra(EXTRA_DATA_GIVE_ID)) {
                  wordActivityGiveLogId = intent.getIntExtra(EXTRA_DATA_GIVE_ID, -1);
              }
              if (activityId != null) {
                  wordActivityId = Integer.parseInt(activityId);
              }
              // Both values are written to mConfig even when -1, so an id stored by an earlier
              // launch is overwritten.
              mConfig.setGiftId(wordActivityGiveLogId);
              mConfig.setActivityId(wordActivityId);
          }
      }

      /**
       * Sends the campaign query with wordActivityId plus the enterprise, selected station, user
       * and grade ids from mConfig. The reply lands in getSetWordsActivitySuccess or
       * getSetWordsActivityFailed. Refresh and retry call this directly, so they pass whatever
       * wordActivityId currently holds, which is -1 once an earlier response has reset it.
       */
      private void requestSetWordsActivity() {
        appPresenter.getSetWordsActivity(this, wordActivityId, mConfig.getEnterpriseId(), mConfig.getSelectStationId(), mConfig.getTuyouUserId(), mConfig.getGradeConfigId());
      }

      private void initViews() {
        titleView = new TitleView(this, "集字活动").showBackButton();
        // onClick has a btn_title_back case that decides between finishing and opening
        // MainActivity first.
        titleView.showBackButton(this);
        llOil = findViewById(R.id.ll_oil);
        llRecharge = findViewById(R.id.ll_recharge);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        // Pull-to-refresh goes to onRefresh. Load-more is turned off, so pulling is the only
        // gesture that triggers a request.
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setEnableLoadMore(false);
        svContent = findViewById(R.id.sv_content);
        tv_oil_products = findViewById(R.id.tv_oil_products);
        tv_oil_payments = findViewById(R.id.tv_oil_payments);
        tv_oil_rules = findViewById(R.id.tv_oil_rules);
        tv_recharge_activity_rules = findViewById(R.id.tv_recharge_activity_rules);
        tvActivityDate = (TextView) findViewById(R.id.tv_setwords_activity_date);
        tvCanLotteryNum = findViewById(R.id.tv_setwords_lottery_num);
        btnTransferRecord = findViewById(R.id.btn_give_record);
        btnChouWords = findViewById(R.id.btn_chou_word);
        btnCompleteWords = findViewById(R.id.btn_complete);
        rvSetWords = findViewById(R.id.rv_setwords);
        mPVPlaceholder = findViewById(R.id.pv_placeholder);
        rvSetWordStation = findViewById(R.id.rv_setwords_station);

        // The prize fragment is declared in the layout and located after setContentView; it is
        // given prize source 2 before any data arrives.
        mFragment = (ActivityPrizeFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_prize);
        mFragment.setPrizeSource(2);

        setWordsAdapter = new SetWordsAdapter(this);
        setWordsAdapter.setOnItemClickListener(this);
        // No layout manager is set here: getSetWordsActivitySuccess installs a grid whose span
        // follows the word count.
        rvSetWords.setAdapter(setWordsAdapter);

        // Set LayoutManager for rv contents
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvSetWordStation.setLayoutManager(linearLayoutManager);

        setWordsStationAdapter = new SetWordsStationAdapter(this);
        rvSetWordStation.setAdapter(setWordsStationAdapter);

        // The placeholder and the draw, give-record and complete buttons all share the single
        // onClick switch.
        mPVPlaceholder.setOnClickListener(this);
        btnChouWords.setOnClickListener(this);
        btnTransferRecord.setOnClickListener(this);
        btnCompleteWords.setOnClickListener(this);
      }

      // 启动外部页面
      public static void openActivity(Context context, int wordActivityGiveLogId) {
        Intent intent = new Intent(context, SetWordsActivity.class);
        intent.putExtra(EXTRA_DATA_GIVE_ID, wordActivityGiveLogId);
        context.startActivity(intent);
      }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
      // getSetWordsActivitySuccess and getSetWordsActivityFailed both call finishRefresh, so the
      // spinner stops on either outcome.
      requestSetWordsActivity();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pv_placeholder:
                requestSetWordsActivity();
                break;
            case R.id.btn_chou_word:
                // Drawing needs loaded data, an activity status of 1 and at least one remaining
                // chance; with zero chances only a toast appears.
                if (wordsActivityBean != null &&
                        wordsActivityBean.getWordActivityInfoVO().getWordActivity().getActivityStatus() == 1) {
                    // 活动正常进行中
                    if (wordsActivityBean.getLotteryNum() > 0) {
                        // 抽字
                        showSetWordsLoadingDialog();
                    } else {
                        ToastUitl.showLong("您当前集字机会为0，请先通过加油或充值获得集字机会");
                    }
                } else {
                    // Any status other than 1 gets its message text from ActivityStatus, which is
                    // used for a toast and for the finished dialog.
                    String msg = ActivityStatus.getMsg(wordsActivityBean.getWordActivityInfoVO().getWordActivity().getActivityStatus());
                    ToastUitl.showLong(msg);
                    showActivityFinishDialog(msg, "您来晚啦，该集字" + msg + "啦!");
                }
                break;
            case R.id.btn_complete:
                // Redeeming sends the first log id of each collected word plus the campaign id.
                // The button is visible only when every word has a count above zero, as set in
                // getSetWordsActivitySuccess; the result comes back in
                // getWordActivitySynthesisSuccess or getWordActivitySynthesisFailed.
                if (wordsActivityBean != null &&
                        wordsActivityBean.getWordActivityInfoVO().getWordActivity().getActivityStatus() == 1) {
                    // 活动正常进行中
                    // 兑换奖励
                    List<Integer> wordActivityLogIds = getHasCompletedWordsLogIds(wordsActivityBean.getTextCollectedVOS());
                    appPresenter.wordActivitySynthesis(this, mConfig.getSelectStationId(),
                            mConfig.getTuyouUserId(), wordsActivityBean.getWordActivityInfoVO().getWordActivity().getId(), wordActivityLogIds);
                } else {
                    String msg = ActivityStatus.getMsg(wordsActivityBean.getWordActivityInfoVO().getWordActivity().getActivityStatus());
                    ToastUitl.showLong(msg);
                    showActivityFinishDialog(msg, "您来晚啦，该集字" + msg + "啦!");
                }
                break;
            // Opens the transfer record page on top of this one; this page stays in the back
            // stack.
            case R.id.btn_give_record:
                // 跳转至赠送记录页面
                startActivity(new Intent(SetWordsActivity.this, TransferRecordActivity.class));
                break;
              case R.id.btn_title_back:
                // When launched with flag 1, back opens MainActivity before finishing; otherwise
                // it only finishes.
                if (flag == 1) {
                  openActivity(MainActivity.class);
                  finish();
                } else {
                  finish();
                }
                break;
        }
    }

    @Override
    protected SetWordsPresenter createPresenter() {
        return new SetWordsPresenter();
      }

      // 获取福卡信息接口回调
      @Override
      public void getGiftTextDetailSuccess(GiftTextDetail giftTextDetail) {
          // Ids are cleared first so the gift is not handled again. receiveStatus 1 opens the
          // receive dialog. Any other value shows a dialog saying the word was already claimed,
          // and closing that dialog finishes the page.
          wordActivityGiveLogId = -1;
          wordActivityId = -1;
        if (giftTextDetail.getReceiveStatus() == 1) {
          // 弹出 弹框
          showReceiveDialog(giftTextDetail);
        } else {
          // 异常弹框
          showWordsActivityUnusualDialog("奖品已被领取",
                  "很遗憾！\"" + giftTextDetail.getWordData() + "\"字已被领取！");
        }
      }

      @Override
      public void getGiftTextDetailFailed(String reason) {
        // The failed gift lookup also clears both ids, so refreshes do not retry it.
        wordActivityGiveLogId = -1;
        wordActivityId = -1;
        ToastUitl.showLong(reason);
      }

      // 获取集字信息接口回调
      @Override
      public void getSetWordsActivitySuccess(WordsActivityBean wordsActivityBean) {
        // Stops the pull-to-refresh spinner before anything else, so it ends even when the payload
        // is null.
        smartRefreshLayout.finishRefresh();
        // Stored even when null; a null value makes the draw and complete handlers treat the page
        // as not loaded.
        this.wordsActivityBean = wordsActivityBean;
        if (wordsActivityBean != null) {
          // 隐藏占位图 显示scrollview
          mPVPlaceholder.hidePlaceholderView();
          svContent.setVisibility(View.VISIBLE);

          // The complete button appears only when every word has a count above zero; an empty word
          // list also counts as complete.
          btnCompleteWords.setVisibility(isCompleteCollectionSetWords(wordsActivityBean.getTextCollectedVOS()) ? View.VISIBLE : View.GONE);
          // The column count equals the word count, capped at four. Example: 3 words give 3
          // columns in one row; 6 words give 4 columns over two rows.
          GridLayoutManager gridLayoutManager =
              new GridLayoutManager(this, wordsActivityBean.getTextCollectedVOS().size() <= 4 ? wordsActivityBean.getTextCollectedVOS().size() : 4);
          // 设置未集齐的文字列表
          rvSetWords.setLayoutManager(gridLayoutManager);

          // The adapter gets the full word list, and word taps come back through onWordItemClick.
          setWordsAdapter.setNewData(wordsActivityBean.getTextCollectedVOS());
          // 设置集字机会
          tvCanLotteryNum.setText("你还有 " + wordsActivityBean.getLotteryNum() + " 次集字机会");

          // Dates, prizes, rules and the status check all hang off WordActivityInfoVO, so none of
          // them update when it is missing.
          if (wordsActivityBean.getWordActivityInfoVO() != null) {
              // 设置活动时间
              String startDate = wordsActivityBean.getWordActivityInfoVO().getWordActivity().getStartDate();
              String endDate = wordsActivityBean.getWordActivityInfoVO().getWordActivity().getEndDate();
              // Start and end dates are both reformatted with dateFormatMD2 and joined with a
              // hyphen.
              tvActivityDate.setText(DateUtils.getStringByFormat(startDate, DateUtils.dateFormatMD2)
                  + "-" + DateUtils.getStringByFormat(endDate, DateUtils.dateFormatMD2));

              mFragment.setPrizeToRv(wordsActivityBean.getWordActivityInfoVO().getActivityRelatedPrizePoolVOS());

              // Each rule block hides itself when its rule object is absent and is filled in from
              // that object otherwise.
              if (wordsActivityBean.getWordActivityInfoVO().getRefuelGetWordRuleInfoVO() == null) {
                llOil.setVisibility(View.GONE);
              } else {
                llOil.setVisibility(View.VISIBLE);
                // 加油活动
                tv_oil_products.setText(wordsActivityBean.getWordActivityInfoVO().getRefuelGetWordRuleInfoVO().getOilTypes());
                tv_oil_payments.setText(wordsActivityBean.getWordActivityInfoVO().getRefuelGetWordRuleInfoVO().getPayTypes());
                // Rule text is built by getOilsWordsRuleInfo from the rule type and tiers.
                tv_oil_rules.setText(getOilsWordsRuleInfo(wordsActivityBean.getWordActivityInfoVO().getRefuelGetWordRuleInfoVO()));
              }

              // 充值活动
              if (wordsActivityBean.getWordActivityInfoVO().getTopUpGetWordRuleInfoVO() == null) {
                llRecharge.setVisibility(View.GONE);
              } else {
                llRecharge.setVisibility(View.VISIBLE);
                tv_recharge_activity_rules.setText(getRechargeWordsRuleInfo(wordsActivityBean.getWordActivityInfoVO().getTopUpGetWordRuleInfoVO()));
                // Stations are grouped by name, so each appears once with all of its top-up
                // strategies.
                setWordsStationAdapter.setNewData(getWordsStations(wordsActivityBean.getWordActivityInfoVO().getTopUpGetWordRuleInfoVO().getStationAndStrategyVOS()));
              }

              // 判断一下活动状态 是否进行中
              if (wordsActivityBean.getWordActivityInfoVO().getWordActivity().getActivityStatus() != 1) {
                  // A campaign that is not running shows the finished dialog and skips any pending
                  // gift.
                  String msg = ActivityStatus.getMsg(wordsActivityBean.getWordActivityInfoVO().getWordActivity().getActivityStatus());
                  showActivityFinishDialog(msg, "您来晚啦，该集字" + msg);
              } else {
                // The pending gift is looked up only here, after the campaign is confirmed
                // running, and the result arrives in getGiftTextDetailSuccess.
                activityId = wordsActivityBean.getWordActivityInfoVO().getWordActivity().getId();
                if (wordActivityGiveLogId != -1) {
                  appPresenter.giftTextDetails(this, mConfig.getTuyouUserId(), wordActivityGiveLogId);
                }
              }
          }
        } else {
          // 显示占位图 隐藏scrollview
          svContent.setVisibility(View.GONE);
          // A null payload keeps the content hidden behind the placeholder with a fixed message.
          mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_data, "服务器未返回活动数据！");
        }
        // Resetting here means an intent gift id is acted on by one response only; later refreshes
        // send -1 ids.
        wordActivityGiveLogId = -1;
        wordActivityId = -1;
      }

      @Override
      public void getSetWordsActivityFailed(String reason) {
        // The spinner is stopped and the content hidden; the placeholder shows the server reason,
        // and tapping it retries.
        smartRefreshLayout.finishRefresh();
        svContent.setVisibility(View.GONE);
        mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_data, reason);
        wordActivityGiveLogId = -1;
        wordActivityId = -1;
      }

      // 判断 是否集齐所有字
      private boolean isCompleteCollectionSetWords(List<WordsActivityBean.TextCollectedVOSBean> textCollectedVOSs) {
          // Starts at true and stops at the first word with count zero, so an empty list returns
          // true. Example: counts 2, 1, 0 return false at the third word.
          boolean isCompleted = true;
          for (WordsActivityBean.TextCollectedVOSBean textCollectedVOSBean : textCollectedVOSs) {
              if (textCollectedVOSBean.getWordNumber() == 0) {
                  isCompleted = false;
                  break;
              }
          }
          return isCompleted;
      }

      // 取每个字的第一条集字记录id
      private List<Integer> getHasCompletedWordsLogIds(List<WordsActivityBean.TextCollectedVOSBean> textCollectedVOSs) {
          // One id per word, the first entry of each word's log id list, kept in word order.
          // Example: words with ids [7, 9] and [12] yield [7, 12].
          List<Integer> list = new ArrayList<>();
          for (WordsActivityBean.TextCollectedVOSBean textCollectedVOSBean : textCollectedVOSs) {
              list.add(textCollectedVOSBean.getWordActivityLogIds().get(0));
          }
          return list;
      }

      /**
       * Joins the prize parts with the 、 separator: the goods name when hasGoods is 1 and the name
       * is non-empty, then the recharge amount with the 元充值金 suffix when hasMoney is 1 and the
       * amount is non-empty, then the coupons. A null bean returns 暂无.
       */
      private String getAwardContent(WordsActivityBean.WordActivityInfoVOBean.WordActivityPrizeInfoVOBean wordActivityPrizeInfoVOBean) {
          if (wordActivityPrizeInfoVOBean == null) {
              return "暂无";
          }
          StringBuffer sb = new StringBuffer();
          if (wordActivityPrizeInfoVOBean.getHasGoods() == 1
                  && StringUtils.hasLength(wordActivityPrizeInfoVOBean.getGoodsName())) {
              sb.append(wordActivityPrizeInfoVOBean.getGoodsName());
          }
          if (wordActivityPrizeInfoVOBean.getHasMoney() == 1
                  && StringUtils.hasLength(wordActivityPrizeInfoVOBean.getRechargeAmount())) {
              if (wordActivityPrizeInfoVOBean.getHasGoods() == 1) {
                  sb.append("、");
              }
              sb.append(wordActivityPrizeInfoVOBean.getRechargeAmount() + "元充值金");
          }
          List<CollectWordsDetailsBean.CollectWordsDetailsCoupon> wordActivityCouponVOSBeans = wordActivityPrizeInfoVOBean.getWordActivityCouponVOS();
          if (wordActivityPrizeInfoVOBean.getHasCoupon() == 1
                  && wordActivityCouponVOSBeans != null
                  && wordActivityCouponVOSBeans.size() > 0
                  ) {
              // A separator goes before the coupons when the goods or money flag is 1, and between
              // coupons after the first. Example: goods Cup, amount 50 and coupons A×1 and B×2
              // give Cup、50元充值金、A×1、B×2.
              if (wordActivityPrizeInfoVOBean.getHasGoods() == 1) {
                  sb.append("、");
              } else if (wordActivityPrizeInfoVOBean.getHasMoney() == 1) {
                  sb.append("、");
              }
              int count = wordActivityCouponVOSBeans.size();
              for (int i = 0; i < count; i ++) {
                  if (i != 0) {
                      sb.append("、");
                  }
                  CollectWordsDetailsBean.CollectWordsDetailsCoupon wordActivityCouponVOSBean = wordActivityCouponVOSBeans.get(i);
                  sb.append(wordActivityCouponVOSBean.getCouponName() + "×" + wordActivityCouponVOSBean.getCouponNumber());
              }
          }
          return sb.toString();
      }

      /**
       * A null rule returns 暂无. Type 1 gives one sentence with the spend amount per chance. Type 2
       * numbers each tier from 1 with its min, max (inclusive) and chance count. Any other type,
       * or an empty tier list, returns an empty string.
       */
      private String getOilsWordsRuleInfo(WordsActivityBean.WordActivityInfoVOBean.RefuelGetWordRuleInfoVOBean refuelGetWordRuleInfoVOBean) {
          if (refuelGetWordRuleInfoVOBean == null) {
              return "暂无";
          }
          StringBuffer sb = new StringBuffer();
          int ruleSetType = refuelGetWordRuleInfoVOBean.getRuleSetType();
          switch (ruleSetType) {
              case RuleSetTypeTimes :
                  sb.append("每消费" + refuelGetWordRuleInfoVOBean.getMoney() + "元，获取一次抽字机会；");
                  break;
              case RuleSetTypeSection:
                  List<WordsActivityBean.WordActivityInfoVOBean.RefuelGetWordRuleInfoVOBean.WordActivityMoneysBean> wordActivityMoneysBeans = refuelGetWordRuleInfoVOBean.getWordActivityMoneys();
                  if (wordActivityMoneysBeans != null && wordActivityMoneysBeans.size() > 0) {
                      int count = wordActivityMoneysBeans.size();
                      for (int i = 0; i < count; i ++) {
                          WordsActivityBean.WordActivityInfoVOBean.RefuelGetWordRuleInfoVOBean.WordActivityMoneysBean wordActivityMoneysBean = wordActivityMoneysBeans.get(i);
                          String text = "消费" + wordActivityMoneysBean.getMinMoney() + "元-" + wordActivityMoneysBean.getMaxMoney() + "元（含），获取" + wordActivityMoneysBean.getGetWordNum() + "次抽字机会；";
                          // A newline goes only between tiers. Example: tiers 100–199 for 1 chance
                          // and 200–299 for 2 give two lines starting 1、 and 2、, with no trailing
                          // newline.
                          if (i < count - 1) {
                              sb.append((i + 1) +  "、" + text + "\n");
                          } else {
                              sb.append((i + 1) +  "、" + text);
                          }
                      }
                  }
                  break;
          }
          return sb.toString();
      }

      /**
       * Mirrors getOilsWordsRuleInfo for top-up rules, using the recharge wording and the strategy
       * list as tiers; the same null, unknown-type and empty-list results apply.
       */
      private String getRechargeWordsRuleInfo(WordsActivityBean.WordActivityInfoVOBean.TopUpGetWordRuleInfoVOBean refuelGetWordRuleInfoVOBean) {
          if (refuelGetWordRuleInfoVOBean == null) {
              return "暂无";
          }
          StringBuffer sb = new StringBuffer();
          int ruleSetType = refuelGetWordRuleInfoVOBean.getRuleSetType();
          switch (ruleSetType) {
              case RuleSetTypeTimes :
                  sb.append("每充值" + refuelGetWordRuleInfoVOBean.getMoney() + "元，获取一次抽字机会；");
                  break;
              case RuleSetTypeSection:
                  List<WordsActivityBean.WordActivityInfoVOBean.TopUpGetWordRuleInfoVOBean.WordActivityStrategyVosBean> wordActivityMoneysBeans = refuelGetWordRuleInfoVOBean.getWordActivityStrategyVos();
                  if (wordActivityMoneysBeans != null && wordActivityMoneysBeans.size() > 0) {
                      int count = wordActivityMoneysBeans.size();
                      for (int i = 0; i < count; i ++) {
                          WordsActivityBean.WordActivityInfoVOBean.TopUpGetWordRuleInfoVOBean.WordActivityStrategyVosBean wordActivityMoneysBean = wordActivityMoneysBeans.get(i);
                          String text = "充值" + wordActivityMoneysBean.getMinMoney() + "元-" + wordActivityMoneysBean.getMaxMoney() + "元（含），获取" + wordActivityMoneysBean.getGetWordNum() + "次抽字机会；";
                          if (i < count - 1) {
                              sb.append((i + 1) +  "、" + text + "\n");
                          } else {
                              sb.append((i + 1) +  "、" + text);
                          }
                      }
                  }
                  break;
          }
          return sb.toString();
      }

      /**
       * Groups station-strategy pairs by station name, keeping stations in first-seen order and
       * strategies in input order. Example: (A, s1), (B, s2), (A, s3) become A:[s1, s3] and
       * B:[s2]. A null or empty input returns an empty list.
       */
      private List<WordsStationBean> getWordsStations(List<WordsActivityBean.WordActivityInfoVOBean.TopUpGetWordRuleInfoVOBean.StationAndStrategyVOSBean> stationAndStrategyVOSBeans) {
          List<WordsStationBean> wordsStationBeanList = new ArrayList<>();
          if (stationAndStrategyVOSBeans != null && stationAndStrategyVOSBeans.size() > 0) {
              int count = stationAndStrategyVOSBeans.size();
              for (int i = 0; i < count; i ++) {
                  WordsActivityBean.WordActivityInfoVOBean.TopUpGetWordRuleInfoVOBean.StationAndStrategyVOSBean stationAndStrategyVOSBean = stationAndStrategyVOSBeans.get(i);
                  // 获取名称，遍历列表中是否存在该名称的油站
                  String stationName = stationAndStrategyVOSBean.getWordActivityStationVO().getStationName();
                  // Linear search over the stations grouped so far; names are compared with
                  // equals, so matching is exact.
                  if (wordsStationBeanList.size() > 0) {
                      int num = wordsStationBeanList.size();
                      for (int j = 0; j < num; j ++) {
                          WordsStationBean wordsStationBean = wordsStationBeanList.get(j);
                          if (wordsStationBean.getStationName().equals(stationName)) {
                              // A grouped entry may lack a strategy list, so one is created before
                              // appending.
                              if (wordsStationBean.getStrategyNames() == null) {
                                  List<String> strategys = new ArrayList<>();
                                  wordsStationBean.setStrategyNames(strategys);
                              }
                              wordsStationBean.getStrategyNames().add(stationAndStrategyVOSBean.getTopUpStrategyName());
                              wordsStationBeanList.set(j, wordsStationBean);
                              break;
                          } else {
                              // The name is new only after the last existing entry fails to match.
                              // It is appended at index num, and the loop then ends because its
                              // bound stays at num.
                              if (j == num - 1) {
                                  // 当前name不存在-新增
                                  WordsStationBean newWordsStationBean = new WordsStationBean();
                                  newWordsStationBean.setStationName(stationName);
                                  List<String> strategys = new ArrayList<>();
                                  strategys.add(stationAndStrategyVOSBean.getTopUpStrategyName());
                                  newWordsStationBean.setStrategyNames(strategys);
                                  wordsStationBeanList.add(num, newWordsStationBean);
                              }
                          }
                      }
                  } else {
                      // 集合为空 直接添加进去
                      WordsStationBean wordsStationBean = new WordsStationBean();
                      wordsStationBean.setStationName(stationName);
                      List<String> strategys = new ArrayList<>();
                      strategys.add(stationAndStrategyVOSBean.getTopUpStrategyName());
                      wordsStationBean.setStrategyNames(strategys);
                      // The first pair seeds the empty list directly, since there is nothing to
                      // search.
                      wordsStationBeanList.add(0, wordsStationBean);
                  }
              }
          }
          return wordsStationBeanList;
  }

      //未集齐的字点击
      //1.点击已有的字
      //2.点击未有的字
      @Override
      public void onWordItemClick(WordsActivityBean.TextCollectedVOSBean bean) {
          // An owned word (count above zero) with at least one log id opens the give dialog for
          // its first log id and remembers the word for sharing. An owned word with no ids only
          // shows a toast. An unowned word opens the not-collected dialog.
          if (bean.getWordNumber() > 0) {
              if (bean.getWordActivityLogIds() != null && bean.getWordActivityLogIds().size() > 0) {
                  selectedWord = bean.getWordData();
                  // 选择一个已有的字弹框
                  showGiveDialog(bean.getWordData(), bean.getWordActivityLogIds().get(0));
              } else {
                  ToastUitl.showLong("会员集字记录Ids为空！");
              }
          } else {
              // 选择一个没有的字弹框
              showNoSetWordDialog(bean.getWordData());
          }
      }

      // 抽字接口
      @Override
      public void getLotteryWordSuccess(LotteryWordBean giftWordBean) {
          // The drawn word is shown in a dialog whose button re-requests the campaign, so the new
          // count and remaining chances appear.
          if (giftWordBean != null) {
              // dialog 显示抽到的字
              showSetWordsDialog(giftWordBean.getWordData());
          } else {
              ToastUitl.showLong("返回数据为空！");
          }
      }

      @Override
      public void getLotteryWordFailed(String reason) {
          ToastUitl.showLong(reason);
      }

      // 福卡领取
      @Override
      public void getReceiveWordSuccess() {
          // Calls reloadData rather than a plain request. reloadData re-reads mConfig, whose gift
          // id is already -1, so the same gift detail is not fetched again.
          ToastUitl.showLong("恭喜！文字领取成功！");
          reloadData();
      }

      @Override
      public void getReceiveWordFailed(String reason) {
          ToastUitl.showLong(reason);
      }

      // 集齐奖励领取
      @Override
      public void getWordActivitySynthesisSuccess() {
          // Both buttons of this dialog re-request the campaign, so the complete button's
          // visibility is recomputed from fresh counts.
          showWordsSynthesisDialog("温馨提示");
      }

      @Override
      public void getWordActivitySynthesisFailed(String reason) {
          ToastUitl.showLong(reason);
      }

      // 分享字
      @Override
      public void getShareWordsSuccess(ShareWordBean bean) {
          if (bean != null) {
            // Uses the word remembered in onWordItemClick, not a value from the response.
            share(bean, selectedWord);
          } else {
            ToastUitl.showLong("服务器返回数据为空！");
          }
      }

      @Override
      public void getShareWordsFailed(String reason) {
          ToastUitl.showLong(reason);
      }

    /**
     * Fills the share content from the server reply: the friend-circle title, or a fixed fallback
     * when it is empty; the image; a link carrying giftType, giftId and activityId as query
     * parameters; and both share texts. Every outcome except start dismisses the sheet and
     * re-requests the campaign, so counts reflect a completed or abandoned share.
     */
    private void share(ShareWordBean bean, String word) {
      ShareContentBean shareContentBean = new ShareContentBean();
      shareContentBean.setWords = word;
      shareContentBean.giftType = bean.getGiftType();
      if (StringUtils.hasLength(bean.getFriendCircleShareTitle())) {
        shareContentBean.title = bean.getFriendCircleShareTitle();
      } else {
        shareContentBean.title = "行客分享";
      }
      shareContentBean.shareImg = bean.getShareImageUrl();
      shareContentBean.shareUrl = "https://wordshare.example/link?giftType=" + bean.getGiftType() + "&giftId=" + bean.getGiftId() + "&activityId=" + bean.getActivityId();
      shareContentBean.friendContent = bean.getFriendShareContent();
      shareContentBean.friendCircleContent = bean.getFriendCircleShareContent();
      // 分享
      mShareDialog = new ShareDialog(SetWordsActivity.this, R.style.DialogTheme);
      mShareDialog.showShare(SetWordsActivity.this, shareContentBean, new IShareListener() {
        @Override
        public void onShareStart() {
        }

        @Override
        public void onShareSuccess() {
          // Returns early when no share sheet is referenced, leaving nothing to dismiss or
          // refresh.
          if (mShareDialog == null) {
            return;
          }
          mShareDialog.dismiss();
          requestSetWordsActivity();
        }

        @Override
        public void onShareError(String message) {
          if (mShareDialog == null) {
            return;
          }
          mShareDialog.dismiss();
          ToastUitl.showShort("分享失败");
          requestSetWordsActivity();
        }

        @Override
        public void onShareCancel() {
          if (mShareDialog == null) {
            return;
          }
          mShareDialog.dismiss();
          ToastUitl.showShort("取消分享");
          requestSetWordsActivity();
        }
      });
    }

        // 正在抽字确定框
        private void showSetWordsLoadingDialog() {
          // Built with the extra true argument and shown through showLoding. Its next() hook sends
          // the draw request with the user, station and campaign id, and the answer arrives in
          // getLotteryWordSuccess or getLotteryWordFailed.
          dialog = new MyDialog(this, R.layout.dialog_setwords_loading, true) {
            @Override
            protected void onBindView(View view) {

            }

            @Override
            protected void next() {
              // 抽取福卡
              SetWordsActivity.this.appPresenter.lotteryWord(SetWordsActivity.this, SetWordsActivity.this.mConfig.getTuyouUserId(), SetWordsActivity.this.mConfig.getSelectStationId(), wordsActivityBean.getWordActivityInfoVO().getWordActivity().getId());
            }
          };
          dialog.showLoding();
        }

        // 显示抽字后文字内容的dialog
        private void showSetWordsDialog(String word) {
            // Uses the dialog_setwords layout for the drawn word. Its receive button dismisses the
            // dialog and re-requests the campaign.
            dialog = new MyDialog(this, R.layout.dialog_setwords) {
                @Override
                protected void onBindView(View view) {
                    TextView tvWord = view.findViewById(R.id.tv_show_word);
                    tvWord.setText(word);
                    view.findViewById(R.id.btn_receive).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            requestSetWordsActivity();
                        }
                    });
                }

                @Override
                protected void next() {

                }
            };
            dialog.show();
        }

        // 被赠送的文字显示
        private void showReceiveDialog(GiftTextDetail giftTextDetail) {
          // Same layout as the draw result, but the button is relabelled and claims the gifted
          // word by its log id; the result comes back in getReceiveWordSuccess or
          // getReceiveWordFailed.
          dialog = new MyDialog(this, R.layout.dialog_setwords) {
            @Override
            protected void onBindView(View view) {
              TextView tvWord = view.findViewById(R.id.tv_show_word);
              tvWord.setText(giftTextDetail.getWordData());
              Button btnReceive = view.findViewById(R.id.btn_receive);
              btnReceive.setText("领取");
              btnReceive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  if (dialog != null) {
                      dialog.dismiss();
                  }
                  // 领取接口
                  SetWordsActivity.this.appPresenter.receiveCouponByOtherUser(SetWordsActivity.this, SetWordsActivity.this.mConfig.getTuyouUserId(), SetWordsActivity.this.mConfig.getSelectStationId(), giftTextDetail.getWordActivityLogId());
                }
              });
            }

            @Override
            protected void next() {

            }
          };
          dialog.show();
        }

        // 当你选择一个有的字点击的的Dialog
        private void showGiveDialog(String word, int wordActivityLogId) {
            // First step of giving a word: the give button closes this dialog and opens
            // showWordGiveDialog with the same log id, while close only dismisses.
            dialog = new MyDialog(this, R.layout.dialog_setwords_has) {
                @Override
                protected void onBindView(View view) {
                    TextView tvWord = view.findViewById(R.id.tv_show_word);
                    tvWord.setText(word);

                    view.findViewById(R.id.btn_give).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                          // 赠送会员集字--第二步
                            showWordGiveDialog(wordActivityLogId);
                        }
                    });
                    ImageButton ibClose = view.findViewById(R.id.ib_close);
                    ibClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    });
                }

                @Override
                protected void next() {

                }
            };
            dialog.show();
        }

        // 当你选择一个没有的字点击的的Dialog
        private void showNoSetWordDialog(String word) {
            // Shown for a word not yet collected; its only action is closing.
            dialog = new MyDialog(this, R.layout.dialog_setwords_no) {
                @Override
                protected void onBindView(View view) {
                    TextView tvWord = view.findViewById(R.id.tv_show_word);
                    tvWord.setText(word);
                    view.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dialog != null) {
                              dialog.dismiss();
                            }
                        }
                    });
                }

                @Override
                protected void next() {

                }
            };
            dialog.show();
        }

        // 活动结束dialog
        private void showActivityFinishDialog(String title, String content) {
          // Close only dismisses and leaves the page open. The more button posts an RxBusMessage
          // with code 9 on RxBus and then finishes this page.
          customDialog = new CustomDialog(this, R.layout.dialog_setwords_activity_finish) {
            @Override
            protected void onBindView(View view) {
              TextView tvWord = view.findViewById(R.id.tv_title);
              tvWord.setText(title);
              TextView tvContent = view.findViewById(R.id.tv_content);
              tvContent.setText(content);
              view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  if (customDialog != null) {
                    customDialog.dismiss();
                  }
                }
              });

              view.findViewById(R.id.btn_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  if (customDialog != null) {
                    customDialog.dismiss();
                  }
                  RxBus.getInstance().post(new RxBusMessage(9));
                  SetWordsActivity.this.finish();
                }
              });
            }
          };
          customDialog.show();
        }

        // 赠送会员集字--第二步
        private void showWordGiveDialog(int wordActivityLogId) {
          // Confirmation step: close and cancel just dismiss. Give dismisses and then calls
          // giftGiving with the user, station and the log id chosen in showGiveDialog.
          customDialog = new CustomDialog(this, R.layout.dialog_setwords_give) {
            @Override
            protected void onBindView(View view) {
              view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  if (customDialog != null) {
                    customDialog.dismiss();
                  }
                }
              });
              view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  if (customDialog != null) {
                    customDialog.dismiss();
                  }
                }
              });
              view.findViewById(R.id.btn_give).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  if (customDialog != null) {
                    customDialog.dismiss();
                  }
                  // 调用赠送文字接口
                  SetWordsActivity.this.appPresenter.giftGiving(SetWordsActivity.this, SetWordsActivity.this.mConfig.getTuyouUserId(), SetWordsActivity.this.mConfig.getSelectStationId(), wordActivityLogId);
                }
              });
            }
          };
          customDialog.show();
        }

        // 领取奖励成功
        private void showWordsSynthesisDialog(String title) {
          // Reuses the finished-dialog layout with fixed success text. Both close and the
          // relabelled button dismiss and re-request the campaign.
          customDialog = new CustomDialog(this, R.layout.dialog_setwords_activity_finish) {
            @Override
            protected void onBindView(View view) {
              TextView tvWord = view.findViewById(R.id.tv_title);
              tvWord.setText(title);
              TextView tvContent = view.findViewById(R.id.tv_content);
              tvContent.setText("恭喜，集齐奖励领取成功！请前往“我的”页面查看。");
              view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  if (customDialog != null) {
                    customDialog.dismiss();
                  }
                  // 领取成功之后 再回调一下接口 把‘集齐’按钮隐藏
                  requestSetWordsActivity();
                }
              });
              TextView btnMore = view.findViewById(R.id.btn_more);
              btnMore.setText("我知道了");
              btnMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  if (customDialog != null) {
                    customDialog.dismiss();
                  }
                  // 领取成功之后 再回调一下接口 把‘集齐’按钮隐藏
                  requestSetWordsActivity();
                }
              });
            }
          };
          customDialog.show();
        }

        // 字已领取异常框
        private void showWordsActivityUnusualDialog(String title, String content) {
          // Both close actions finish the page, since the gift it was opened for cannot be
          // claimed.
          customDialog = new CustomDialog(this, R.layout.dialog_setwords_activity_finish) {
            @Override
            protected void onBindView(View view) {
              TextView tvWord = view.findViewById(R.id.tv_title);
              tvWord.setText(title);
              TextView tvContent = view.findViewById(R.id.tv_content);
              tvContent.setText(content);
              view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  if (customDialog != null) {
                    customDialog.dismiss();
                  }
                  SetWordsActivity.this.finish();
                }
              });
              TextView btnMore = view.findViewById(R.id.btn_more);
              btnMore.setText("我知道了");
              btnMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  if (customDialog != null) {
                    customDialog.dismiss();
                  }
                  SetWordsActivity.this.finish();
                }
              });
            }
          };
          customDialog.show();
        }

        /**
         * Adds nothing beyond the base class teardown.
         */
        @Override
        protected void onDestroy() {
            super.onDestroy();
        }
  }
