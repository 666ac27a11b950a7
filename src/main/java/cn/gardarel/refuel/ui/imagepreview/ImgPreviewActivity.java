/*
 * Full-screen gallery that pages through a list of image URLs, starting at a chosen index. Callers
 * launch it through startAction, which packs the URL list and start position into the Intent, and
 * onCreate reads them back before building views. A ViewPager backed by ImgPrviewAdapter shows the
 * images, while the title shows the current position plus one over the total. Tapping an image
 * toggles the top bar with a slide animation and switches the status bar tint along with it.
 */
package cn.gardarel.refuel.ui.imagepreview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.ui.imagepicker.util.Utils;
import cn.gardarel.refuel.ui.imagepicker.view.SystemBarTintManager;

import java.util.ArrayList;

public class ImgPreviewActivity extends AppCompatActivity {
    private int mCurrentPosition = 0;
    private ArrayList<String> urls;
    private RelativeLayout content;
    private ViewPager viewpager;
    private ImageView btnBack;
    private TextView tvDes;
    private RelativeLayout topLayout;
    private TextView mTitleCount;
    protected SystemBarTintManager tintManager;
    private ImgPrviewAdapter mAdapter;

    /**
     * The extra keys "urls" and "mCurrentPosition" must match those read in onCreate, and urls
     * must not be null because initViews calls urls.size().
     */
    public static void startAction(Activity ctx, ArrayList<String> urls, int mCurrentPosition) {
        Intent intent = new Intent(ctx, ImgPreviewActivity.class);
        intent.putExtra("urls", urls);
        intent.putExtra("mCurrentPosition", mCurrentPosition);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img_preview);
        urls = getIntent().getStringArrayListExtra("urls");
        // Defaults to the first image when no position extra is sent.
        mCurrentPosition = getIntent().getIntExtra("mCurrentPosition", 0);
        initStatusBar();
        initViews();
    }

    /**
     * On API 19 and up the window draws under a translucent status bar, and the tint manager then
     * paints the bar area with the color c303135.
     */
    private void initStatusBar() {
        //透明状态栏
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
        }
        tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.c303135);
    }

    private void initViews() {
        content =  findViewById(R.id.content);
        viewpager =  findViewById(R.id.viewpager);
        btnBack =  findViewById(R.id.btn_back);
        tvDes =  findViewById(R.id.tv_des);
        topLayout = (RelativeLayout) findViewById(R.id.top_layout);
        mTitleCount = (TextView) findViewById(R.id.tv_des);
        topLayout = (RelativeLayout) findViewById(R.id.top_layout);
        // With a translucent status bar the content starts at the very top of the screen, so the
        // top bar is pushed down by the status bar height to stay below it.
        if (Build.VERSION.SDK_INT >= 19) {
            RelativeLayout.LayoutParams headParam = (RelativeLayout.LayoutParams) topLayout.getLayoutParams();
            headParam.topMargin = Utils.getStatusHeight(this);
            topLayout.setLayoutParams(headParam);
        }

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mAdapter = new ImgPrviewAdapter(this, urls);
        viewpager.setAdapter(mAdapter);
        // Passing false skips the scroll animation, so the pager opens directly on the chosen
        // image.
        viewpager.setCurrentItem(mCurrentPosition, false);
        // Positions are zero-based, so the title adds one: position 2 of 5 images reads as image 3
        // of 5.
        mTitleCount.setText(getString(R.string.ip_preview_image_count, mCurrentPosition + 1, urls.size()));
        //页面变化
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                /**显示的图片为第几个---总数*/
                mCurrentPosition = position;
                mTitleCount.setText(getString(R.string.ip_preview_image_count, mCurrentPosition + 1, urls.size()));
            }
        });

        mAdapter.setPhotoViewClickListener(new ImgPrviewAdapter.PhotoViewClickListener() {
            @Override
            public void OnPhotoTapListener(View view, float v, float v1) {
                // Hiding the bar passes 0 as the tint resource and showing it passes c303135
                // again, so the tint follows the top bar's visibility.
                if (topLayout.getVisibility() == View.VISIBLE) {
                    topLayout.setAnimation(AnimationUtils.loadAnimation(ImgPreviewActivity.this, R.anim.top_out));
                    topLayout.setVisibility(View.GONE);
                    tintManager.setStatusBarTintResource(0);
                    //隐藏状态栏
                } else {
                    topLayout.setAnimation(AnimationUtils.loadAnimation(ImgPreviewActivity.this, R.anim.top_in));
                    topLayout.setVisibility(View.VISIBLE);
                    tintManager.setStatusBarTintResource(R.color.c303135);
                    //显示状态栏
                }
            }
        });
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Only the translucent-status bit is set or cleared, leaving the other window flags as
        // they were, and then the attributes are applied again.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
}
