// Stand-in for the AMap location SDK: a platform fix with city and province from Geocoder.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private final String city;
    private final String province;

    AMapLocation(Location l, String city, String province) {
        super(l);
        this.city = city;
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }
}
