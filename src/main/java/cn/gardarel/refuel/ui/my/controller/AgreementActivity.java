/*
 * Shows the service agreement in the shared web-page activity, with a fixed title and a fixed page
 * address that takes no query parameters.
 */
package cn.gardarel.refuel.ui.my.controller;

/**
 * 服务协议: the user agreement page.
 */
public class AgreementActivity extends WebPageActivity {

    public static String STATIC_URL = "https://gateway.example/h5/pages/user-agreement-app.html";

    @Override
    protected String getInitialTitle() {
        return "服务协议";
    }

    @Override
    protected String getLoadUrl() {
        return STATIC_URL;
    }
}
