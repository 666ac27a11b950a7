/*
 * One lazily created instance holds the picker's settings and the current selection for every
 * screen that uses it. ImagePickerUtil.initImagePicker sets the loader and limit and empties the
 * selection; the grid screen empties it again on creation, toggles items through
 * addSelectedImageItem and copies the list into its result. Selection follows ImageItem.equals, so
 * two items with the same path, in any letter case, count as one picture.
 */
package cn.gardarel.refuel.ui.imagepicker;

import java.util.ArrayList;

import cn.gardarel.refuel.ui.imagepicker.bean.ImageItem;
import cn.gardarel.refuel.ui.imagepicker.loader.ImageLoader;

/**
 * The picker's shared settings (how many pictures may be chosen, how they are displayed) and the
 * intent keys and result codes of its screens.
 */
public class ImagePicker {

    /**
     * Returned by the grid screen's done button; 1005 below is returned by the preview screen
     * whenever it closes.
     */
    public static final int RESULT_CODE_ITEMS = 1004;
    public static final int RESULT_CODE_BACK = 1005;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final String EXTRA_SELECTED_IMAGE_POSITION = "selected_image_position";
    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";
    public static final String EXTRA_FROM_ITEMS = "extra_from_items";

    private static ImagePicker mInstance;

    /**
     * Nine until initImagePicker sets the screen's own count.
     */
    private int selectLimit = 9;
    private boolean multiMode = true;
    private ImageLoader imageLoader;
    private final ArrayList<ImageItem> mSelectedImages = new ArrayList<>();

    private ImagePicker() {
    }

    public static ImagePicker getInstance() {
        if (mInstance == null) {
            synchronized (ImagePicker.class) {
                if (mInstance == null) {
                    mInstance = new ImagePicker();
                }
            }
        }
        return mInstance;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    /**
     * Returns the live list, not a copy, so a caller that changes it changes the shared selection.
     */
    public ArrayList<ImageItem> getSelectedImages() {
        return mSelectedImages;
    }

    public boolean isSelect(ImageItem item) {
        return mSelectedImages.contains(item);
    }

    /**
     * Adds or removes item; an add beyond the limit is refused and returns false.
     */
    public boolean addSelectedImageItem(ImageItem item, boolean isAdd) {
        if (isAdd) {
            // The limit check runs before the duplicate check, so with limit 9 and nine chosen,
            // re-adding one of those nine also returns false.
            if (mSelectedImages.size() >= selectLimit) {
                return false;
            }
            if (!mSelectedImages.contains(item)) {
                mSelectedImages.add(item);
            }
        } else {
            // Removing an item that isn't selected changes nothing and still returns true.
            mSelectedImages.remove(item);
        }
        return true;
    }

    public void clearSelectedImages() {
        mSelectedImages.clear();
    }
}
