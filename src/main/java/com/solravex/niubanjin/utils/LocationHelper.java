/*
 * Reads the last fix that the system location service already holds, without requesting a new one,
 * and returns it as Coordinates. When no provider is enabled or no fix is cached, the Coordinates
 * object is still returned, with null fields.
 */
package com.solravex.niubanjin.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.List;

public class LocationHelper {
    public static Coordinates getLocation(Context context) {
        Coordinates coords = new Coordinates();
        Location location = getLastKnownLocation(context);
        if (location != null) {
            coords.latitude = location.getLatitude();
            coords.longitude = location.getLongitude();
        }

        return coords;
    }

    private static Location getLastKnownLocation(Context context) {

        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // true limits the list to enabled providers.
        List<String> providers = manager.getProviders(true);
        String provider;
        // The network provider wins whenever it is enabled, so GPS is not consulted even if the
        // network provider has no cached fix.
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        } else return null;
        Location location = manager.getLastKnownLocation(provider);
        if (location == null) {
            return null;
        }

        return location;
    }
}
