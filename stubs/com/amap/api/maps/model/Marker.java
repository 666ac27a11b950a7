// Stand-in for the AMap SDK's Marker (com.amap.api.maps.model): a marker on the map, with its info window
// (title and snippet) shown on request.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public class Marker {

    private final MarkerOptions mOptions;
    private final Runnable mOnChange;
    private boolean mInfoWindowShown;

    public Marker(MarkerOptions options, Runnable onChange) {
        mOptions = options;
        mOnChange = onChange;
    }

    public void showInfoWindow() {
        mInfoWindowShown = true;
        mOnChange.run();
    }

    public boolean isInfoWindowShown() {
        return mInfoWindowShown;
    }

    public LatLng getPosition() {
        return mOptions.mPosition;
    }

    public String getTitle() {
        return mOptions.mTitle;
    }

    public String getSnippet() {
        return mOptions.mSnippet;
    }

    public Bitmap getIcon() {
        return mOptions.mIcon == null ? null : mOptions.mIcon.mBitmap;
    }
}
