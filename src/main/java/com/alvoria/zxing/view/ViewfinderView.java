/*
 * Draws the scan overlay: a translucent black fill around a centred square, a green outline on the
 * square and yellow dots at up to 20 recent decoder points. The point list is locked both where
 * points are added and where they are drawn, and adding redraws through postInvalidate, which can
 * be called from any thread.
 */
package com.alvoria.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Overlay of the scan screen: darkens everything outside the square scan frame, outlines the
 * frame and marks the candidate points the decoder reports.
 */
public final class ViewfinderView extends View {

    public static final int MAX_RESULT_POINTS = 20;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final List<ResultPoint> possibleResultPoints = new ArrayList<>();

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The square scan frame: 60 % of the shorter side, centred. */
    public Rect getFramingRect() {
        // For a 1080 by 1920 view this gives 648, with left 216 and top 636; the 3/5 ratio matches
        // CameraManager.buildLuminanceSource.
        int size = Math.min(getWidth(), getHeight()) * 3 / 5;
        int left = (getWidth() - size) / 2;
        int top = (getHeight() - size) / 2;
        return new Rect(left, top, left + size, top + size);
    }

    public void addPossibleResultPoint(ResultPoint point) {
        synchronized (possibleResultPoints) {
            possibleResultPoints.add(point);
            // The oldest point is dropped, so at most 20 are kept.
            if (possibleResultPoints.size() > MAX_RESULT_POINTS) {
                possibleResultPoints.remove(0);
            }
        }
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Rect frame = getFramingRect();
        int width = getWidth();
        int height = getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        // Four bands cover the view around the frame (top, left, right, bottom), leaving the
        // frame's inside clear.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.rgb(0x2E, 0x7D, 0x32));
        canvas.drawRect(frame, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.YELLOW);
        synchronized (possibleResultPoints) {
            for (ResultPoint point : possibleResultPoints) {
                // Points are offset by the frame's top-left corner, so they are read as relative
                // to the frame, with no scaling between camera and view pixels.
                canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 6, paint);
            }
        }
    }
}
