/*
 * Works on the list taken from the intent, and the pager shows a path list that paths() derives
 * from it, rebuilt after each delete. mCurrentPosition follows the page shown, from the extra at
 * start and from the pager afterwards, and is the index a delete removes. Every exit, whether the
 * back button, system back or deleting the last picture, goes through onBackPressed, which sets
 * the result.
 */
package cn.gardarel.refuel.ui.imagepicker.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.ui.imagepicker.ImagePicker;
import cn.gardarel.refuel.ui.imagepicker.bean.ImageItem;
import cn.gardarel.refuel.ui.imagepreview.ImgPrviewAdapter;

/**
 * Pages through the chosen pictures (extra_image_items), starting at selected_image_position,
 * and lets the user delete the one shown. Leaving returns the remaining pictures under
 * extra_image_items with result code 1005.
 */
public class ImagePreviewDelActivity extends AppCompatActivity implements View.OnClickListener {

    private ArrayList<ImageItem> mImageItems;
    private int mCurrentPosition;
    private ViewPager mViewPager;
    private TextView mTitleCount;
    private ImgPrviewAdapter mAdapter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview_del);
        mImageItems = (ArrayList<ImageItem>) getIntent().getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
        if (mImageItems == null) {
            // A missing extra yields an empty list, so the screen still opens.
            mImageItems = new ArrayList<>();
        }
        // Defaults to the first page; deleteCurrent guards against a value outside the list.
        mCurrentPosition = getIntent().getIntExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 0);

        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_del).setOnClickListener(this);
        mTitleCount = findViewById(R.id.tv_des);
        mViewPager = findViewById(R.id.viewpager);
        mAdapter = new ImgPrviewAdapter(this, paths());
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(mCurrentPosition, false);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
                updateTitle();
            }
        });
        updateTitle();
    }

    private ArrayList<String> paths() {
        ArrayList<String> paths = new ArrayList<>();
        for (ImageItem item : mImageItems) {
            paths.add(item.path);
        }
        return paths;
    }

    private void updateTitle() {
        // The third of five pictures passes 3 and 5 to the format string.
        mTitleCount.setText(getString(R.string.ip_preview_image_count, mCurrentPosition + 1, mImageItems.size()));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_del) {
            // Deletes only on the positive button; cancel just closes the dialog.
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("要删除这张照片吗？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", (dialog, which) -> deleteCurrent())
                    .show();
        } else if (id == R.id.btn_back) {
            onBackPressed();
        }
    }

    private void deleteCurrent() {
        // Guards against a start position outside the list, e.g. 4 with three items, so remove
        // can't throw.
        if (mCurrentPosition < 0 || mCurrentPosition >= mImageItems.size()) {
            return;
        }
        mImageItems.remove(mCurrentPosition);
        // Deleting the last picture leaves at once, returning an empty list.
        if (mImageItems.isEmpty()) {
            onBackPressed();
            return;
        }
        // Keeps the index, which now shows the next picture, unless the last was removed: with
        // three items, deleting index 2 moves to 1.
        mCurrentPosition = Math.min(mCurrentPosition, mImageItems.size() - 1);
        // The adapter answers POSITION_NONE, so this rebuilds every page from the new paths.
        mAdapter.setData(paths());
        mViewPager.setCurrentItem(mCurrentPosition, false);
        // Set here because the pager may report no page change when the index stays the same.
        updateTitle();
    }

    /**
     * Doesn't call super; the result is set before finish, so system back also returns 1005 with
     * the remaining list.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, mImageItems);
        setResult(ImagePicker.RESULT_CODE_BACK, intent);
        finish();
    }
}
