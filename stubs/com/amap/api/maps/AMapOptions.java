// Stand-in for the AMap SDK's AMapOptions (com.amap.api.maps): a new map's starting camera.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public class AMapOptions {

    CameraPosition mCamera;

    public AMapOptions camera(CameraPosition camera) {
        mCamera = camera;
        return this;
    }
}
