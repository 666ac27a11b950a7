/*
 * Callbacks that report a share attempt's start, success, error message or cancellation.
 */
package cn.gardarel.refuel.utils.share;

public interface IShareListener {

    void onShareStart();

    void onShareSuccess();

    void onShareError(String message);

    void onShareCancel();

}
