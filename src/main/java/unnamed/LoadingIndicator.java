/*
 * Draws a looping three-frame bitmap animation scaled to fill the view. draw decodes the frame
 * picked by frameIndex modulo the frame count, so any non-negative index maps to a valid frame. It
 * then scales that frame to the view size. The scale factors are computed on the first successful
 * draw and reused while needsScale stays false. buildAnimators starts a one-second, endlessly
 * repeating 1-to-10 int animator whose update listener is handed this indicator.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.animation.LinearInterpolator;

import com.alvoria.R;

import java.util.ArrayList;
import java.util.List;

public class LoadingIndicator extends ViewAnimatorBase {

    public Context context;
    public int[] frameIds;
    public int frameIndex;
    public float scaleX;
    public float scaleY;
    public boolean needsScale;

    public LoadingIndicator(Context context) {
        this.context = context;
        frameIds = new int[]{
                R.mipmap.loading_0,
                R.mipmap.loading_1,
                R.mipmap.loading_2
        };
        frameIndex = 0;
        scaleX = scaleY = 1f;
        needsScale = true;
    }

    // 供动画监听器读取当前帧序号
    public static int getFrameIndex(LoadingIndicator indicator) {
        return indicator.frameIndex;
    }

    // 供动画监听器更新当前帧序号
    public static int setFrameIndex(LoadingIndicator indicator, int frameIndex) {
        indicator.frameIndex = frameIndex;
        return frameIndex;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        canvas.save();
        Matrix matrix = new Matrix();
        // The frame is decoded again on every draw; for example, frameIndex 7 selects frameIds[7 %
        // 3], the second frame.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), frameIds[frameIndex % frameIds.length]);
        if (bitmap == null) {
            return;
        }
        // The scale comes from the first decoded frame and the view size at that moment; if the
        // view later changes size, needsScale must be set true again.
        if (needsScale) {
            scaleX = (float) getViewWidth() / bitmap.getWidth();
            scaleY = (float) getViewHeight() / bitmap.getHeight();
            needsScale = false;
        }
        matrix.setScale(scaleX, scaleY);
        canvas.drawBitmap(bitmap, matrix, paint);
        bitmap.recycle();
        canvas.restore();
    }

    @Override
    public List<Animator> buildAnimators() {
        List<Animator> animators = new ArrayList<Animator>();
        ValueAnimator animator = ValueAnimator.ofInt(1, 10);
        animator.setDuration(1000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new HeightAnimatorListener(this));
        animator.start();
        animators.add(animator);
        return animators;
    }
}
