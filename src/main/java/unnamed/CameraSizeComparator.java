/*
 * Orders camera sizes by pixel area, largest first, with equal areas comparing as equal; 1920x1080
 * (2,073,600 pixels) sorts ahead of 1280x720 (921,600) because compare returns -1.
 */
package unnamed;

import android.hardware.Camera;

import java.util.Comparator;

public class CameraSizeComparator implements Comparator<Camera.Size> {
    public final CameraConfig cameraConfig;

    public CameraSizeComparator(CameraConfig cameraConfig) {
        this.cameraConfig = cameraConfig;
    }

    @Override
    public int compare(Camera.Size lhs, Camera.Size rhs) {
        int left = lhs.height * lhs.width;
        int right = rhs.height * rhs.width;
        if(right < left) {
            return -1;
        } else if(right > left) {
            return 1;
        }
        return 0;
    }
}
