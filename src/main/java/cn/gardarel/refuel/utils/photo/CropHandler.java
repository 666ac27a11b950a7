/*
 * Callbacks that CropHelper.handleResult uses to get crop settings and a launching Activity or
 * Fragment, and to report the result.
 */
package cn.gardarel.refuel.utils.photo;

import android.net.Uri;

public interface CropHandler {

    CropParams getCropParams();

    Object getTargetContext();

    void onPhotoCropped(Uri uri);

    void onCropCancel();

    void onCropFailed(String message);
}
