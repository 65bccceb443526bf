// Stand-in for the AMap location SDK: one fix from LocationManager's last known location, place names from Geocoder.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class AMapLocationClient {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER,
            LocationManager.PASSIVE_PROVIDER};
    private final Context context;
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    /** Posts one result to the main looper; stopLocation before it runs drops it. */
    public void startLocation() {
        started = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (started && listener != null) {
                started = false;
                listener.onLocationChanged(locate());
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }

    private AMapLocation locate() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = null;
        for (int i = 0; i < PROVIDERS.length && fix == null; i++) {
            try {
                fix = lm.getLastKnownLocation(PROVIDERS[i]);
            } catch (SecurityException | IllegalArgumentException e) {
                // not permitted or no such provider: try the next
            }
        }
        if (fix == null) {
            return null;
        }
        String city = null, province = null;
        try {
            List<Address> list = new Geocoder(context, Locale.CHINA).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            if (list != null && !list.isEmpty()) {
                city = list.get(0).getLocality();
                province = list.get(0).getAdminArea();
            }
        } catch (IOException e) {
            // no geocoder service: the fix comes without place names
        }
        return new AMapLocation(fix, city, province);
    }
}
