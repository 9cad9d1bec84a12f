/*
 * Stand-in for AMap search's point type (com.amap.api.services.core.LatLonPoint; AMap search is not
 * served by Maven Central). Only the members the app calls, under the names it calls them:
 * a() is the longitude, b() the latitude.
 */
package com.amap.api.services.core;

public class LatLonPoint {
    private final double latitude;
    private final double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /** Longitude in degrees. */
    public double a() {
        return longitude;
    }

    /** Latitude in degrees. */
    public double b() {
        return latitude;
    }

    /** Great-circle distance to the other point, in meters. */
    public double distanceTo(LatLonPoint other) {
        double r = 6371000d;
        double lat1 = Math.toRadians(latitude);
        double lat2 = Math.toRadians(other.latitude);
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(other.longitude - longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.min(1d, Math.sqrt(h)));
    }

    @Override
    public String toString() {
        return latitude + "," + longitude;
    }
}
