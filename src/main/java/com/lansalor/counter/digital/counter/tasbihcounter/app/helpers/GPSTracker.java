package com.lansalor.counter.digital.counter.tasbihcounter.app.helpers;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The device's position: the last fix of the GPS provider, else of the network provider. It
 * needs the location permission; with no fix at all it returns null.
 */
public class GPSTracker {
    private final LocationManager locationManager;

    public GPSTracker(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public Location getLocation() {
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        return location;
    }
}
