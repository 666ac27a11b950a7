/*
 * Callbacks for a failed request, as code and message, and a submitted order detail.
 */
package cn.gardarel.refuel.ui.main;

public interface IMainView {

    void onError(int s, String string);

    void onSetOrderDetailSuccess(String data);
}
