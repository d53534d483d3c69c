package com.fendatix.daole.util.helper;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class LocationUtil {
    /**
     * The first enabled provider's last known location, or null (also without location permission).
     */
    public static Location lastKnown(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null) {
                    return last;
                }
            }
        } catch (SecurityException e) {
            // no location permission: the same as no location
        }
        return null;
    }
}
