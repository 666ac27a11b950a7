/*
 * View callbacks for the word-collecting screen, with one success and failure pair each for
 * drawing a word, receiving a word, loading the activity, combining words, getting share words and
 * loading gift details.
 */
package cn.gardarel.refuel.ui.activity.view;

import cn.gardarel.refuel.base.IBaseView;
import cn.gardarel.refuel.ui.activity.model.GiftTextDetail;
import cn.gardarel.refuel.ui.activity.model.LotteryWordBean;
import cn.gardarel.refuel.ui.activity.model.ShareWordBean;
import cn.gardarel.refuel.ui.activity.model.WordsActivityBean;

/**
 * 集字赠卷
 */
public interface ISetWordsView extends IBaseView {


    void getLotteryWordSuccess(LotteryWordBean lotteryWordBean);

    void getLotteryWordFailed(String msg);

    /**
     * Like getWordActivitySynthesisSuccess, this takes no argument, so the view learns only that
     * the request succeeded.
     */
    void getReceiveWordSuccess();

    void getReceiveWordFailed(String msg);

    void getSetWordsActivitySuccess(WordsActivityBean wordsActivityBean);

    void getSetWordsActivityFailed(String msg);

    void getWordActivitySynthesisSuccess();

    void getWordActivitySynthesisFailed(String msg);

    void getShareWordsSuccess(ShareWordBean shareWordBean);

    void getShareWordsFailed(String msg);


    void getGiftTextDetailSuccess(GiftTextDetail giftTextDetail);

    void getGiftTextDetailFailed(String msg);
}
