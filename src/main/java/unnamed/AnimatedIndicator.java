package unnamed;

import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Drawable indicator whose frame is drawn from the animated values its listeners write into
 * values (one slot per animated part).
 */
public abstract class AnimatedIndicator extends Drawable {

    public float[] values;
    public int mAlpha = 255;

    public AnimatedIndicator(int count) {
        this.values = new float[count];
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
