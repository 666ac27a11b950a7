package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Camera settings of the scanner: the screen size, and the preview size chosen for it (the
 * largest supported size no wider than the screen's long side; the screen size when the camera
 * reports none).
 */
public class CameraConfig {

    public final Point screenResolution;
    public Point cameraResolution;

    public CameraConfig(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenResolution = new Point(Math.max(dm.widthPixels, dm.heightPixels), Math.min(dm.widthPixels, dm.heightPixels));
        cameraResolution = screenResolution;
    }

    public void initFromCameraParameters(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes == null || sizes.isEmpty()) {
            return;
        }
        List<Camera.Size> sorted = new ArrayList<>(sizes);
        Collections.sort(sorted, new CameraSizeComparator(this));
        for (Camera.Size size : sorted) {
            if (size.width <= screenResolution.x) {
                cameraResolution = new Point(size.width, size.height);
                return;
            }
        }
        Camera.Size smallest = sorted.get(sorted.size() - 1);
        cameraResolution = new Point(smallest.width, smallest.height);
    }

    public void setDesiredCameraParameters(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
        camera.setParameters(parameters);
        camera.setDisplayOrientation(90);
    }
}
