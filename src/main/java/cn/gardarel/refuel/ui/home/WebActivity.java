package cn.gardarel.refuel.ui.home;

/**
 * Shows the web page of the "loadUrl" extra (a message's link) under the page's own title.
 */
public class WebActivity extends TitleWebActivity {
}
