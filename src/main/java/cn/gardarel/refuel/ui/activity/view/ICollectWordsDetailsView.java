/*
 * View callbacks for collect-words details: a CollectWordsDetailsBean on success, or an error
 * message on failure.
 */
package cn.gardarel.refuel.ui.activity.view;

import cn.gardarel.refuel.base.IBaseView;
import cn.gardarel.refuel.model.CollectWordsDetailsBean;

public interface ICollectWordsDetailsView extends IBaseView {

    void getCollectWordsDetailsSuccess(CollectWordsDetailsBean bean);

    void getCollectWordsDetailsFailed(String msg);

}
