package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Loading indicators of three concentric circles, each drawn at its own scale and alpha (written
 * by the animators that the subclass builds).
 */
public abstract class LoadingIndicatorBase extends ViewAnimatorBase {

    public float[] sizes = new float[]{1.0f, 1.0f, 1.0f};
    public int[] alphas = new int[]{255, 255, 255};

    @Override
    public void draw(Canvas canvas, Paint paint) {
        float radius = Math.min(getViewWidth(), getViewHeight()) / 2f - 4;
        for (int i = 0; i < 3; i++) {
            canvas.save();
            paint.setAlpha(alphas[i]);
            canvas.scale(sizes[i], sizes[i], getViewWidth() / 2f, getViewHeight() / 2f);
            canvas.drawCircle(getViewWidth() / 2f, getViewHeight() / 2f, radius, paint);
            canvas.restore();
        }
    }

    /** Redraws after an animator wrote a new size or alpha. */
    public void refresh() {
        invalidate();
    }
}
