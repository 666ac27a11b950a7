/*
 * Callbacks UploadPhoneidPresenter uses to report the outcome of the identity image upload.
 */
package cn.gardarel.refuel.ui.wallet.view;

import cn.gardarel.refuel.base.IBaseView;

public interface IUploadPhoneidView extends IBaseView {

    void imgUploadSuccess();

    void imgUploadFail(String msg);
}
