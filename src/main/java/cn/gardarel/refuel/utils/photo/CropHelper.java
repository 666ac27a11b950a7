/*
 * Runs a capture-or-pick-then-crop flow through system intents. Camera capture uses
 * buildCaptureIntent with a target from buildUri, and gallery picking uses
 * buildCropFromGalleryIntent; results are passed to handleResult, which builds a crop intent and
 * starts it from the handler's Activity or Fragment with REQUEST_CROP. The REQUEST_CROP result
 * then reaches onPhotoCropped. The handler's CropParams is mutable state shared across these
 * steps: uri is the crop input, and src is overwritten with the crop output file each time a crop
 * intent is built.
 */
package cn.gardarel.refuel.utils.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import cn.gardarel.refuel.AppApplication;

import java.io.File;
import java.io.IOException;

public class CropHelper {
    public static final String TAG = "CropHelper";
    /**
     * The three request codes tell handleResult which step a result belongs to.
     */
    public static final int REQUEST_CROP = 127;
    public static final int REQUEST_CAMERA = 128;
    public static final int REQUEST_GALLERY = 129;
    public static final String CROP_CACHE_FILE_NAME = "crop_cache_file.jpg";

    /**
     * 构建图片存储路径
     */
    public static Uri buildUri() {
        // The cache file is crop_cache_file.jpg in new_jrj/jrj/.images under external storage.
        Uri uri = Uri.fromFile(Environment.getExternalStorageDirectory())
                .buildUpon()
                .appendPath("new_jrj")
                .appendPath("jrj")
                .appendPath(".images")
                .appendPath(CROP_CACHE_FILE_NAME)
                .build();

        File tmpFile = new File(Environment.getExternalStorageDirectory() + "/new_jrj/jrj/.images");
        // This is the only place the .images directory is created, and buildCropIntent writes its
        // output file there as well.
        if (!tmpFile.exists()) {
            tmpFile.mkdirs();//如果路径不存在则创建根路径
        }
        Log.e("path++++++++","---:"+uri.getPath());
        File file1 = new File(uri.getPath());

        try {
            // Deleting and recreating the file gives each capture an empty target; an IOException
            // is only printed and a URI is still returned.
            if (file1.exists()) {
                file1.delete();
            }
            file1.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.e("file1 -- > ","file1 == "+file1.getAbsolutePath());
        return getUriForFile(AppApplication.Companion.getAppApplication(),file1);
    }

    /**
     * 适配Android N及以上版本
     */
    private static Uri getUriForFile(Context context, File file) {
        // Throws a NullPointerException when the application context is not yet available.
        if (context == null || file == null) {
            throw new NullPointerException();
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context.getApplicationContext(), "com.example.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    /**
     * 处理库上下文的结果
     *
     * @param handler     裁剪处理回调
     * @param requestCode 请求代码
     * @param resultCode  结果代码
     * @param data        数据
     */
    public static void handleResult(CropHandler handler, int requestCode, int resultCode, Intent data) {
        // Without a handler the result is ignored.
        if (handler == null) {
            return;
        }

        // Cancel is reported for any request code; result codes other than OK and CANCELED are
        // ignored.
        if (resultCode == Activity.RESULT_CANCELED) {
            handler.onCropCancel();
        } else if (resultCode == Activity.RESULT_OK) {

            CropParams cropParams = handler.getCropParams();
            // Crop settings are required before any step runs, so a missing CropParams ends the
            // flow with onCropFailed.
            if (cropParams == null) {
                handler.onCropFailed("CropHandler's params MUST NOT be null!");
                return;
            }

            switch (requestCode) {
                case REQUEST_CROP:
                    // The cropped image is reported through params.src, the crop output file set
                    // by buildCropIntent.
                    handler.onPhotoCropped(handler.getCropParams().src);
                    break;

                // For a camera result the crop input is whatever cropParams.uri already holds, so
                // it must point at the captured image.
                case REQUEST_CAMERA:
                     Intent cropFromUriIntent = buildCropFromUriIntent(handler.getCropParams());
                    Object sender = handler.getTargetContext();
                    if (sender != null) {
                        // A sender that is neither an Activity nor an androidx Fragment launches
                        // nothing and gets no callback.
                        if (sender instanceof Activity) {
                            ((Activity) sender).startActivityForResult(cropFromUriIntent, REQUEST_CROP);
                        } else if (sender instanceof Fragment) {
                            ((Fragment) sender).startActivityForResult(cropFromUriIntent, REQUEST_CROP);
                        }
                    } else {
                        handler.onCropFailed("CropHandler's context MUST NOT be null!");
                    }
                    break;

                case REQUEST_GALLERY:
                    // The picked image's URI becomes the crop input; src is overwritten right away
                    // with the output file by buildCropIntent.
                    handler.getCropParams().src = data.getData();
                    handler.getCropParams().uri = handler.getCropParams().src;
                    Intent cropFromGalleryIntent = buildCropFromUriIntent(handler.getCropParams());
                    Object sender2 = handler.getTargetContext();
                    if (sender2 != null) {
                        if (sender2 instanceof Activity) {
                            ((Activity) sender2).startActivityForResult(cropFromGalleryIntent, REQUEST_CROP);
                        } else if (sender2 instanceof Fragment) {
                            ((Fragment) sender2).startActivityForResult(cropFromGalleryIntent, REQUEST_CROP);
                        }
                    } else {
                        handler.onCropFailed("CropHandler's context MUST NOT be null!");
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Builds the crop intent through buildCropIntent, so it also creates a new output file and
     * overwrites cropParams.src.
     */
    public static Intent buildCropFromUriIntent(CropParams cropParams) {
        return buildCropIntent("com.android.camera.action.CROP", cropParams);
    }

    public static Intent buildCaptureIntent(Uri saveToUri) {
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, saveToUri);
    }

    public static Intent buildCropIntent(String action, CropParams p) {
        // ACTION_PICK returns a plain gallery picker for images, without creating a file or
        // touching the params.
        if (Intent.ACTION_PICK.equals(action)) {
            return new Intent(Intent.ACTION_PICK, null)
                    .setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        }
        // Each crop gets a new output file named with the current milliseconds followed by
        // "Crop.jpg", in the directory that buildUri creates.
        File CropPhoto = new File(Environment.getExternalStorageDirectory()+ "/new_jrj/jrj/.images",System.currentTimeMillis() + "Crop.jpg");
        try {
            if(CropPhoto.exists()){
                CropPhoto.delete();
            }
            CropPhoto.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Uri imageUri = Uri.fromFile(CropPhoto);
        // Storing the output in src is how the REQUEST_CROP branch of handleResult finds the
        // cropped image.
        p.src = imageUri;
        Intent intent = new Intent(action);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Lets the crop activity read p.uri when it is a content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // The crop input and type come from the params, and EXTRA_OUTPUT tells the crop activity
        // to write into the file created above.
        intent.setDataAndType(p.uri, p.type)
                .putExtra("crop", p.crop)
                .putExtra("scale", p.scale)
                .putExtra("aspectX", p.aspectX)
                .putExtra("aspectY", p.aspectY)
                .putExtra("outputX", p.outputX)
                .putExtra("outputY", p.outputY)
                .putExtra("return-data", p.returnData)
                .putExtra("outputFormat", p.outputFormat)
                .putExtra("noFaceDetection", p.noFaceDetection)
                .putExtra("scaleUpIfNeeded", p.scaleUpIfNeeded)
                .putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

        return intent;
    }

    /**
     * The params are not used here, because the ACTION_PICK branch returns before reading them.
     */
    public static Intent buildCropFromGalleryIntent(CropParams cropParams) {
        return buildCropIntent(Intent.ACTION_PICK, cropParams);
    }
}
