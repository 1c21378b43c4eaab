package com.zaldedex.lagoqu.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

/**
 * Stores the device's last known position in SpUtils as "Latitude"/"Longitude" Strings, which
 * the circle feed and publishing read.
 */
public class MapUtils {
    private final Context context;

    public MapUtils(Context context) {
        this.context = context;
    }

    /**
     * Takes the newest last known fix of the enabled providers. Without location permission, or
     * with no fix yet, nothing is stored.
     */
    public void initMap() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            LogUtils.e("MapUtils", "no location permission");
        }
        if (best != null) {
            SpUtils.getInstance().put(SpUtils.Latitude, String.valueOf(best.getLatitude()));
            SpUtils.getInstance().put(SpUtils.Longitude, String.valueOf(best.getLongitude()));
        }
    }

    public static LatLng convertToLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
