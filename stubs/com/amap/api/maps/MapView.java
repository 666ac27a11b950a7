// Stand-in for the AMap 3D map SDK's MapView (com.amap.api.maps), which no registry serves. There is no map
// service, so no map tiles: the view draws a plain background with "地图服务不可用", and the markers at their
// places around the camera's target (Web Mercator at the camera's zoom), with title and snippet for those
// whose info window is shown.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

public class MapView extends View {

    private final AMap mMap;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;

    public MapView(Context context, AMapOptions options) {
        super(context);
        mDensity = context.getResources().getDisplayMetrics().density;
        CameraPosition camera = options != null && options.mCamera != null ? options.mCamera
                : new CameraPosition(new LatLng(0, 0), 10, 0, 0);
        mMap = new AMap(camera, this::invalidate);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(14 * mDensity);
    }

    public AMap getMap() {
        return mMap;
    }

    /**
     * These lifecycle methods do nothing in this stub, unlike the AMap SDK's MapView, where the
     * host must forward them so the map is created, paused and released.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(0xF2, 0xEF, 0xE9));
        mPaint.setColor(Color.GRAY);
        canvas.drawText("地图服务不可用", getWidth() / 2f, 24 * mDensity, mPaint);
        // Only the target and zoom are read, and no touch handling is added, so tilt and bearing
        // have no effect and the map cannot be panned or zoomed, unlike the AMap SDK's view.
        CameraPosition camera = mMap.mCamera;
        double world = 256 * mDensity * Math.pow(2, camera.zoom);
        for (Marker marker : mMap.mMarkers) {
            LatLng p = marker.getPosition();
            if (p == null) {
                continue;
            }
            float x = (float) (getWidth() / 2f + (p.longitude - camera.target.longitude) / 360 * world);
            float y = (float) (getHeight() / 2f - (mercator(p.latitude) - mercator(camera.target.latitude)) / (2 * Math.PI) * world);
            Bitmap icon = marker.getIcon();
            float top = y;
            if (icon != null) {
                top = y - icon.getHeight();
                canvas.drawBitmap(icon, x - icon.getWidth() / 2f, top, null);
            } else {
                mPaint.setColor(Color.RED);
                canvas.drawCircle(x, y, 6 * mDensity, mPaint);
            }
            if (marker.isInfoWindowShown()) {
                drawInfoWindow(canvas, marker, x, top);
            }
        }
    }

    private void drawInfoWindow(Canvas canvas, Marker marker, float x, float bottom) {
        String title = marker.getTitle() == null ? "" : marker.getTitle();
        String snippet = marker.getSnippet() == null ? "" : marker.getSnippet();
        float line = mPaint.getTextSize() * 1.4f;
        float width = Math.max(mPaint.measureText(title), mPaint.measureText(snippet)) + 16 * mDensity;
        RectF box = new RectF(x - width / 2, bottom - 2 * line - 12 * mDensity, x + width / 2, bottom - 4 * mDensity);
        mPaint.setColor(Color.WHITE);
        canvas.drawRoundRect(box, 4 * mDensity, 4 * mDensity, mPaint);
        mPaint.setColor(Color.BLACK);
        canvas.drawText(title, x, box.top + line, mPaint);
        mPaint.setColor(Color.DKGRAY);
        canvas.drawText(snippet, x, box.top + 2 * line, mPaint);
    }

    private static double mercator(double latitude) {
        double rad = Math.toRadians(Math.max(-85, Math.min(85, latitude)));
        return Math.log(Math.tan(Math.PI / 4 + rad / 2));
    }
}
