// Stand-in for the host app's location bean (the app that loads this plug-in is absent).
package com.selmero.reader.model.bean;

public class MapLocation {
    private final double latitude, longitude;

    public MapLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
}
