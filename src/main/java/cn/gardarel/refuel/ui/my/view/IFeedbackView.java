/*
 * Callbacks for a feedback screen: an image upload returning a PicResultBean list, and a feedback
 * submit reporting success or a failure message.
 */
package cn.gardarel.refuel.ui.my.view;

import cn.gardarel.refuel.base.IBaseView;
import cn.gardarel.refuel.model.PicResultBean;

import java.util.List;

public interface IFeedbackView extends IBaseView {
    void onSetImageSuccess(List<PicResultBean> picResultBeanList);

    void onSetImageFail(String msg);

    void onSetFeedbackSuccess();

    void onSetFeedbackFailed(String msg);
}
