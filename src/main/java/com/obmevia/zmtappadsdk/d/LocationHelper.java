/*
 * Keeps the most recent known device location. The constructor picks the best enabled provider for
 * fine accuracy with low power and takes its last known fix. The listener's callbacks would
 * replace or clear that fix. getLocation never returns null: without a fix it stores and returns a
 * 0,0 location tagged with the GPS provider name, and later calls return that same object.
 */
package com.obmevia.zmtappadsdk.d;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

public final class LocationHelper {
    private Location lastLocation = null;
    private LocationManager locationManager = null;
    private Context context = null;

    public LocationHelper(Context context) {
        this.context = context;
        locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        String provider = locationManager.getBestProvider(criteria, true);
        // getLastKnownLocation requires a location permission, and the constructor fails with a
        // SecurityException without one.
        lastLocation = locationManager.getLastKnownLocation(provider);
    }

    // Created but never registered with the LocationManager
    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
            // Takes the fix from the newly enabled provider, but only when that provider has one.
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null) {
                lastLocation = location;
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            // Clearing the fix makes the next getLocation call fall back to the 0,0 placeholder.
            lastLocation = null;
        }

        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                lastLocation = location;
            }
        }
    };

    public final Location getLocation() {
        if (lastLocation == null) {
            lastLocation = new Location(LocationManager.GPS_PROVIDER);
            lastLocation.setLatitude(0);
            lastLocation.setLongitude(0);
        }
        return lastLocation;
    }
}
