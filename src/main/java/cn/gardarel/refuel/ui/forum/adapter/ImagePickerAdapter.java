/*
 * Backs a grid of picked images that ends in an add-picture cell while fewer than mMaxImgCount
 * images are shown, and turns those images into upload files. mImageItemList holds the real
 * images, followed by an empty ImageItem placeholder whenever isAdded is true, and every mutator
 * rebuilds that tail the same way. Taps are not handled here; they are forwarded to the Handler as
 * Messages that carry the cell position. getFileData starts a worker thread for operationFile,
 * which passes gifs through and hands other images to compressImage. The listener gets mThumbList
 * once mImageNum catches up with getImageCount.
 */
package cn.gardarel.refuel.ui.forum.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.ui.imagepicker.bean.ImageItem;
import cn.gardarel.refuel.ui.imagepicker.util.BitmapUtil;
import cn.gardarel.refuel.utils.GlideUtil.GlideImgManager;
import cn.gardarel.refuel.view.CommonToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.bither.util.CompressTools;
import net.bither.util.FileUtil;

public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {
    private static final String VALUE_IMAGE_GIF_TYPE = ".gif";
    /**
     * Upper bound on picked images. The placeholder cell is only appended while the real image
     * count is below it.
     */
    private int mMaxImgCount;
    private Context mContext;
    private LayoutInflater mInflater;
    private Handler mHandler;
    /**
     * True when the last entry of mImageItemList is the empty placeholder rather than a picked
     * image. getImages, getImageCount and bind all depend on it.
     */
    private boolean isAdded;
    private OnGetFileDataListener mOnGetFileDataListener;
    /**
     * Set once any non-gif image is queued for compression and reset at the start of each
     * operationFile. After that, operationFile leaves the listener callback to compressImage.
     */
    private boolean isImage;
    /**
     * Result files built during one operationFile run, in completion order: gifs as the loop meets
     * them, and compressed files as their callbacks arrive.
     */
    private List<File> mThumbList = null;
    /**
     * Snapshot of the images taken at the start of operationFile. onFail uses it to find its cell
     * by the loop index POS, even after earlier removals have shifted mImageItemList.
     */
    private List<ImageItem> mUploadItems = null;
    /**
     * Number of images finished in the current run. It is compared against getImageCount to decide
     * when to call the listener.
     */
    private int mImageNum = 0;

    public interface OnGetFileDataListener {
        void onItemClick(List<File> files);
    }

    private List<ImageItem> mImageItemList;

    public ImagePickerAdapter(Context context, int maxImg, Handler handler) {
        this.mContext = context;
        this.mMaxImgCount = maxImg;
        mInflater = LayoutInflater.from(mContext);
        this.mHandler = handler;

        updateData(new ArrayList<ImageItem>());
    }

    /**
     * Copies the list so the caller's list is never altered, then appends the placeholder if there
     * is room. Here getItemCount counts only the copied images, because the placeholder is not yet
     * added. With mMaxImgCount 9 and three images the list becomes four cells; with nine images it
     * stays at nine and isAdded is false.
     */
    public void updateData(List<ImageItem> imageItems) {
        mImageItemList = new ArrayList<>(imageItems);
        if (getItemCount() < mMaxImgCount) {
            ImageItem imageItem = new ImageItem();
            mImageItemList.add(imageItem);
            isAdded = true;
        } else {
            isAdded = false;
        }
        notifyDataSetChanged();
    }

    /**
     * Drops the last cell before appending the new images, then re-derives the placeholder from
     * the new size. The empty-list check guards the remove call; after the constructor the list
     * holds at least the placeholder whenever mMaxImgCount is positive.
     */
    public void addData(List<ImageItem> imageItems) {
        if (imageItems == null) {
            return;
        }
        if (mImageItemList == null) {
            return;
        }
        if (mImageItemList.size() <= 0) {
            return;
        }
        mImageItemList.remove(mImageItemList.size() - 1);
        mImageItemList.addAll(imageItems);
        if (getItemCount() < mMaxImgCount) {
            ImageItem imageItem = new ImageItem();
            mImageItemList.add(imageItem);
            isAdded = true;
        } else {
            isAdded = false;
        }
        notifyDataSetChanged();
    }

    /**
     * Out-of-range positions are ignored. When the grid was full there was no placeholder, so
     * removing an image adds one back. For example, with a maximum of 3 and three images, removing
     * one leaves two images and the add cell.
     */
    public void removeItem(int position) {
        if (mImageItemList == null) {
            return;
        }
        if (mImageItemList.size() <= position) {
            return;
        }
        if (!isAdded) {
            mImageItemList.remove(position);
            ImageItem imageItem = new ImageItem();
            mImageItemList.add(imageItem);
            isAdded = true;
        } else {
            mImageItemList.remove(position);
        }

        notifyDataSetChanged();
    }

    /**
     * Returns the real images without the placeholder. When there is a placeholder it returns a
     * new list; when the grid is full it returns mImageItemList itself, so the caller then shares
     * the adapter's list.
     */
    public List<ImageItem> getImages() {
        if (isAdded) {
            return new ArrayList<>(mImageItemList.subList(0, mImageItemList.size() - 1));
        } else {
            return mImageItemList;
        }
    }

    public int getImageCount() {
        if (mImageItemList == null) {
            return 0;
        }
        return isAdded ? mImageItemList.size() - 1 : mImageItemList.size();
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SelectedPicViewHolder selectedPicViewHolder = new SelectedPicViewHolder(mInflater.inflate(R.layout.view_image_picker_item, parent, false));
        return selectedPicViewHolder;
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return mImageItemList.size();
    }

    /**
     * Stores the listener before starting the thread, because operationFile and the compression
     * callbacks read mOnGetFileDataListener. Each call starts a new thread and replaces the
     * listener.
     */
    public void getFileData(OnGetFileDataListener onGetFileDataListener) {
        mOnGetFileDataListener = onGetFileDataListener;

        new Thread(new Runnable() {
            @Override
            public void run() {
                operationFile();
            }
        }).start();
    }

    /**
     * Collects upload files. Gifs are passed through as is, and other images are edited and then
     * compressed asynchronously. When no compression is queued, the listener is called here.
     * Otherwise onSuccess calls it once the count matches. Empty paths show a toast and are
     * counted as done.
     */
    public void operationFile() {
        if (mImageItemList == null) {
            return;
        }

        List<ImageItem> imageItems = getImages();
        mImageNum = 0;
        isImage = false;
        mUploadItems = new ArrayList<>(imageItems);
        mThumbList = new ArrayList<>();
        if (imageItems.size() > 0) {
            // Each image is counted in mImageNum either here (empty path or gif) or later in
            // onSuccess. An image that fails compression is removed from the adapter instead,
            // which lowers getImageCount.
            for (int POS = 0; POS < imageItems.size(); POS++) {
                String path = imageItems.get(POS).path;

                if (TextUtils.isEmpty(path)) {
                    CommonToast.getInstance().showToast("图片路径为空");
                    mImageNum++;
                } else {
                    if (path.endsWith(VALUE_IMAGE_GIF_TYPE)) {
                        mThumbList.add(new File(path));
                        mImageNum++;
                    } else {
                        isImage = true;
                        // A null result falls back to compressing the original file, so the
                        // image is still counted by onSuccess or removed by onFail.
                        File file = BitmapUtil.editImage(mContext, path, POS);
                        if (file != null) {
                            compressImage(file, POS, 60);
                        } else {
                            compressImage(new File(path), POS, 60);
                        }
                    }
                }
            }
            // Any queued compression defers the callback to onSuccess or onFail, which compare
            // mImageNum with getImageCount.
            if (isImage) {
                return;
            } else {
                if (mOnGetFileDataListener == null) {
                    return;
                }
                mOnGetFileDataListener.onItemClick(mThumbList);
            }
        } else {
            if (mOnGetFileDataListener == null) {
                return;
            }
            mOnGetFileDataListener.onItemClick(mThumbList);
        }
    }

    /**
     * Compresses oldFile to a JPEG at the given quality without keeping resolution. The output
     * goes into the photo directory under a name that depends only on POS. Worked case: one gif
     * and two other images leave mImageNum at 1 after the loop, and the second onSuccess raises it
     * to 3, equal to getImageCount, which fires the listener.
     */
    private void compressImage(File oldFile, final int POS, int quality) {
        String file = FileUtil.getPhotoFileDir().getAbsolutePath();
        CompressTools.newBuilder(mContext)
                //设置压缩图片的质量
                .setQuality(quality)
                //设置压缩后图片的格式
                .setBitmapFormat(Bitmap.CompressFormat.JPEG)
                .setKeepResolution(false)
                //设置保存后的文件名，不要加后缀
                .setFileName("xingke" + POS)
                //设置图片压缩后保存的目录
                .setDestinationDirectoryPath(file)
                .build()
                .compressToFile(oldFile, new CompressTools.OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFail(String msg) {
                CommonToast.getInstance().showToast("有异常图片帮您清理了~");
                // Removes the failed cell from the adapter. This changes getImageCount(), so
                // completion is checked here as well.
                int index = mImageItemList.indexOf(mUploadItems.get(POS));
                if (index >= 0) {
                    removeItem(index);
                }
                // A failure does not raise mImageNum; the removal lowers getImageCount instead.
                // With two images where one fails and one succeeds, the count drops to 1 and
                // mImageNum reaches 1, in either callback order.
                if (mImageNum == getImageCount()) {
                    if (mOnGetFileDataListener == null) {
                        return;
                    }
                    mOnGetFileDataListener.onItemClick(mThumbList);
                }
            }

            @Override
            public void onSuccess(File file) {
                mImageNum++;
                mThumbList.add(file);
                if (mImageNum == getImageCount()) {
                    if (mOnGetFileDataListener == null) {
                        return;
                    }
                    mOnGetFileDataListener.onItemClick(mThumbList);
                }
            }

        });
    }

    /**
     * Binds one grid cell. The bound position is kept in nClickPosition and sent with the tap
     * messages.
     */
    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView ivImagePicker, ivImagePickerDelete;
        private int nClickPosition;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            ivImagePicker = (ImageView) itemView.findViewById(R.id.iv_image_picker);
            ivImagePickerDelete = (ImageView) itemView.findViewById(R.id.iv_image_picker_delete);
        }

        public void bind(int position) {
            nClickPosition = position;
            itemView.setOnClickListener(this);
            ivImagePickerDelete.setOnClickListener(this);
            ivImagePicker.setOnClickListener(this);

            ImageItem imageItem = mImageItemList.get(position);
            // The last cell is the add cell only when isAdded is true. Otherwise it is a picked
            // image and shows its delete button.
            if (isAdded && position == getItemCount() - 1) {
                ivImagePicker.setImageResource(R.mipmap.ic_evalute_upload);
                ivImagePickerDelete.setVisibility(View.GONE);
            } else {
                GlideImgManager.glideImageLoader(imageItem.path, R.mipmap.ic_square_default,
                        R.mipmap.ic_square_default, ivImagePicker);

                nClickPosition = position;
                ivImagePickerDelete.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            // A tap on the delete button sends what 1000 and a tap on the image sends what 2000,
            // each with the bound cell index under "position". The check is by view id only, so
            // tapping the placeholder's image also sends 2000.
            if (v.getId() == R.id.iv_image_picker_delete) {
                Message msg = new Message();
                msg.what = 1000;
                Bundle b = new Bundle();
                b.putInt("position", nClickPosition);
                msg.setData(b);
                // 将Message对象发送出去
                mHandler.sendMessage(msg);
            }
            if (v.getId() == R.id.iv_image_picker) {
                Message msg = new Message();
                msg.what = 2000;
                Bundle b = new Bundle();
                b.putInt("position", nClickPosition);
                msg.setData(b);
                // 将Message对象发送出去
                mHandler.sendMessage(msg);
            }
        }
    }
}
