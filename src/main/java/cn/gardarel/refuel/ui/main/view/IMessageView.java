/*
 * Receives a loaded notice-message page or an error message from its presenter.
 */
package cn.gardarel.refuel.ui.main.view;

import cn.gardarel.refuel.ui.main.model.NoticeMessage;

import java.util.List;

public interface IMessageView {
    void showNoticeMessageSuccess(List<NoticeMessage> list);
    void showNoticeMessageFailed(String msg);
}
