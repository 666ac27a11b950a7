// Stand-in for the AMap SDK's MyLocationStyle (com.amap.api.maps.model): how the user's own position would
// be shown. The app only declares a field of this type.
package com.amap.api.maps.model;

public class MyLocationStyle {
}
