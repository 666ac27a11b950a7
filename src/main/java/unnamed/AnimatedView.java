package unnamed;

import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Drawable whose frame is drawn from an array of animated values; listeners reach the array
 * through getValues.
 */
public abstract class AnimatedView extends Drawable {

    public float[] mValues;
    public int mAlpha = 255;

    public AnimatedView(int count) {
        this.mValues = new float[count];
    }

    public static float[] getValues(AnimatedView view) {
        return view.mValues;
    }

    @Override
    public void setAlpha(int alpha) {
        mAlpha = alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
