/*
 * Passes each progress report to the base client, then asks the activity to close its loading
 * dialog once a report reaches 100. Lower values leave the dialog showing.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.alvoria.activity.H5UnionPayActivity;

/**
 * 银联 H5 支付页面：页面加载完（进度 100）时关闭加载框
 */
public class PayChromeClient extends WebChromeClient {
    public final H5UnionPayActivity activity;

    public PayChromeClient(H5UnionPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress >= 100) {
            activity.dismissLoading();
        }
    }
}
