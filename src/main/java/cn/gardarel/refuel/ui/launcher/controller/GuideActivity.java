/*
 * Runs the first-launch guide: a ViewPager shows the guide images full screen, building each
 * page's ImageView on demand, and the enter button appears only while the last page is selected.
 * Tapping the button marks the first launch as done in the app config, opens MainActivity and
 * finishes this activity, so back from the home screen does not return to the guide.
 */
package cn.gardarel.refuel.ui.launcher.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.gardarel.refuel.AppApplication;
import cn.gardarel.refuel.R;
import cn.gardarel.refuel.ui.main.MainActivity;

/**
 * 首次安装的引导页：左右滑动浏览引导图，最后一页的"立即体验"进入首页，之后不再显示。
 */
public class GuideActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The order here is the page order, and the enter button is tied to the last index, so adding
     * or removing an image moves the button with it and needs no other change.
     */
    private static final int[] GUIDE_IMAGES = {R.mipmap.guide_page_1, R.mipmap.guide_page_2, R.mipmap.guide_page_3};

    private View mBtnEnter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ViewPager vpGuide = findViewById(R.id.vp_guide);
        mBtnEnter = findViewById(R.id.btn_guide_enter);
        mBtnEnter.setOnClickListener(this);
        // ViewPager keeps only the pages near the current one; the others are removed through
        // destroyItem and rebuilt through instantiateItem when the user swipes back.
        vpGuide.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return GUIDE_IMAGES.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the ImageView itself as the page key, so comparing by
                // identity is enough to match a view to its page.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView iv = new ImageView(GuideActivity.this);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                iv.setImageResource(GUIDE_IMAGES[position]);
                // The adapter must add the view to the container itself before returning it,
                // because ViewPager does not attach it.
                container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return iv;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        vpGuide.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With three images, selecting position 2 shows the button and positions 0 and 1
                // hide it again, so swiping back from the last page hides it.
                mBtnEnter.setVisibility(position == GUIDE_IMAGES.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        // onPageSelected does not fire for the first page on creation, so the starting state is
        // set here; with a single image the first page is also the last, so the button shows at
        // once.
        mBtnEnter.setVisibility(GUIDE_IMAGES.length == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_guide_enter) {
            // The flag is cleared before MainActivity starts, so it is already false once the user
            // reaches the home screen.
            AppApplication.getAppApplication().getConfig().setFirstIn(false);
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }
}
