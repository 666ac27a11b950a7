// Stand-in for the AMap SDK's AMap (com.amap.api.maps): the map's markers and camera.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    private final Runnable mOnChange;
    final List<Marker> mMarkers = new ArrayList<>();
    CameraPosition mCamera;

    AMap(CameraPosition camera, Runnable onChange) {
        mCamera = camera;
        mOnChange = onChange;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, mOnChange);
        mMarkers.add(marker);
        mOnChange.run();
        return marker;
    }
}
