/*
 * Shows, in landscape and in a window that blocks screenshots, the barcode passed in the "BarCode"
 * extra. onCreate runs initViews, which creates the loading dialog and finds the views, and then
 * loadBarCode. loadBarCode stores the barcode string, shows the loading dialog and posts
 * BarCodeRenderRunnable to the image view, so it runs on the UI thread after onCreate returns.
 * Loading state is switched by sending what 0x1 (hide) or 0x2 (show) to BarCodeDetailsHandler, and
 * static getters expose the barcode, views and dialog to code holding a reference to the activity.
 */
package com.alvoria.activity;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alvoria.R;

import java.util.Timer;

import unnamed.BarCodeBackClickListener;
import unnamed.BarCodeDetailsHandler;
import unnamed.BarCodeRenderRunnable;
import unnamed.DialogFactory;

public class JK_BarCodeDetailsActivity extends AppCompatActivity {
    public String barCode;
    public ImageView barCodeImage;
    public TextView verticalTextView;
    public Dialog loadingDialog;
    public Timer timer = new Timer();
    /**
     * Receives what 0x1 from hideLoading and what 0x2 from showLoading.
     */
    public Handler messageHandler = new BarCodeDetailsHandler(this);

    public static String getBarCode(JK_BarCodeDetailsActivity activity) {
        return activity.barCode;
    }

    public static ImageView getBarCodeImage(JK_BarCodeDetailsActivity activity) {
        return activity.barCodeImage;
    }

    public static TextView getVerticalTextView(JK_BarCodeDetailsActivity activity) {
        return activity.verticalTextView;
    }

    public static Dialog getLoadingDialog(JK_BarCodeDetailsActivity activity) {
        return activity.loadingDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.jk_activity_bar_code_details);
        // The orientation is requested after setContentView and before the views are looked up.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // initViews must run before loadBarCode, which posts to barCodeImage and needs the loading
        // dialog to exist.
        initViews();
        loadBarCode();
        // The lin_hanghao view is wired to BarCodeBackClickListener.
        findViewById(R.id.lin_hanghao).setOnClickListener(new BarCodeBackClickListener(this));
    }

    public void hideLoading() {
        Message msg = new Message();
        msg.what = 0x1;
        messageHandler.sendMessage(msg);
    }

    public void showLoading() {
        Message msg = new Message();
        msg.what = 0x2;
        messageHandler.sendMessage(msg);
    }

    public void loadBarCode() {
        barCode = getIntent().getStringExtra("BarCode");

        showLoading();
        // Posting defers rendering until the view's queue runs on the UI thread, instead of
        // running it inside onCreate.
        barCodeImage.post(new BarCodeRenderRunnable(this));
    }

    public void initViews() {
        loadingDialog = DialogFactory.createLoadingDialog(this, "请稍后");
        verticalTextView = (TextView) findViewById(R.id.VerticalTextView);
        barCodeImage = (ImageView) findViewById(R.id.tiaoma);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling ends the thread that java.util.Timer starts when it is constructed.
        timer.cancel();
    }


}
