// Stand-in for the AMap location SDK: receives the fix, or null when there is none.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
