// Stand-in for the AMap location SDK options; the stand-in client always gives one fix per start.
package com.amap.api.location;

public class AMapLocationClientOption {
    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        return this;
    }
}
