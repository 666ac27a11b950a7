/*
 * Reads the device's images from MediaStore once, on creation, and binds them to a three-column
 * RecyclerView. Selection lives in the shared ImagePicker rather than in the activity, so the
 * adapter and the done button both read it there, and onSelectionChanged must run after each
 * change to keep the button's label and enabled state current. Back finishes without setting a
 * result.
 */
package cn.gardarel.refuel.ui.imagepicker.ui;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.ui.imagepicker.ImagePicker;
import cn.gardarel.refuel.ui.imagepicker.bean.ImageItem;
import cn.gardarel.refuel.ui.imagepicker.loader.ImageLoader;
import cn.gardarel.refuel.utils.ToastUitl;

/**
 * The phone's pictures, newest first, in a grid of three; a tap selects or unselects one, up to
 * the picker's limit. "完成" returns the chosen pictures under extra_result_items with result
 * code 1004.
 */
public class ImageGridActivity extends AppCompatActivity implements View.OnClickListener {

    private ImagePicker mImagePicker;
    private final ArrayList<ImageItem> mImages = new ArrayList<>();
    private TextView mBtnOk;
    private GridAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_grid);
        mImagePicker = ImagePicker.getInstance();
        // Empties the shared selection on each creation, so pictures chosen on an earlier visit
        // are not preselected.
        mImagePicker.clearSelectedImages();

        findViewById(R.id.btn_back).setOnClickListener(this);
        mBtnOk = findViewById(R.id.btn_ok);
        mBtnOk.setOnClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new GridAdapter();
        recyclerView.setAdapter(mAdapter);

        // Loading runs first and sets the empty view; the next call then disables the button for
        // the empty selection.
        loadImages();
        onSelectionChanged();
    }

    private void loadImages() {
        // This column order fixes the cursor indexes 0 to 6 read below; change one and the other
        // must follow.
        String[] projection = {MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.SIZE, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT,
                MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.DATE_ADDED};
        // Newest first by DATE_ADDED; try-with-resources closes the cursor even when reading
        // throws.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                item.name = cursor.getString(0);
                item.path = cursor.getString(1);
                item.size = cursor.getLong(2);
                item.width = cursor.getInt(3);
                item.height = cursor.getInt(4);
                item.mimeType = cursor.getString(5);
                item.addTime = cursor.getLong(6);
                // Rows without a path are dropped, since display and selection equality both
                // depend on it.
                if (item.path != null) {
                    mImages.add(item);
                }
            }
        } catch (SecurityException e) {
            ToastUitl.showShort("没有读取相册的权限");
        }
        findViewById(R.id.tv_empty).setVisibility(mImages.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void onSelectionChanged() {
        int count = mImagePicker.getSelectedImages().size();
        // With two chosen and limit 9 the label reads 完成(2/9); at zero the button is disabled, so
        // an empty result can't be returned.
        if (count > 0) {
            mBtnOk.setText("完成(" + count + "/" + mImagePicker.getSelectLimit() + ")");
            mBtnOk.setEnabled(true);
        } else {
            mBtnOk.setText("完成");
            mBtnOk.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_ok) {
            Intent intent = new Intent();
            // Puts a new list into the extra, so the result doesn't hold the picker's live list.
            intent.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, new ArrayList<>(mImagePicker.getSelectedImages()));
            setResult(ImagePicker.RESULT_CODE_ITEMS, intent);
            finish();
        } else if (id == R.id.btn_back) {
            // No setResult here, so the caller gets RESULT_CANCELED with no data.
            finish();
        }
    }

    private class GridAdapter extends RecyclerView.Adapter<GridAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_grid, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            final ImageItem item = mImages.get(position);
            ImageLoader loader = mImagePicker.getImageLoader();
            // With no loader set, as when initImagePicker hasn't run, thumbnails stay blank.
            if (loader != null) {
                loader.displayImage(ImageGridActivity.this, item.path, holder.ivThumb, 0, 0);
            }
            // A recycled holder is reset from the shared selection, so a check left by another
            // picture doesn't show.
            holder.cbCheck.setChecked(mImagePicker.isSelect(item));
            holder.itemView.setOnClickListener(v -> {
                // Read at tap time, not bind time, so the toggle matches the current selection.
                boolean select = !mImagePicker.isSelect(item);
                // Only a refused add returns false; the checkbox is then left as it was.
                if (!mImagePicker.addSelectedImageItem(item, select)) {
                    ToastUitl.showShort("最多选择" + mImagePicker.getSelectLimit() + "张图片");
                    return;
                }
                holder.cbCheck.setChecked(select);
                onSelectionChanged();
            });
        }

        @Override
        public int getItemCount() {
            return mImages.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final ImageView ivThumb;
            final CheckBox cbCheck;

            Holder(View itemView) {
                super(itemView);
                ivThumb = itemView.findViewById(R.id.iv_thumb);
                cbCheck = itemView.findViewById(R.id.cb_check);
            }
        }
    }
}
