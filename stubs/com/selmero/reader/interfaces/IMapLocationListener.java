// Stand-in for the host app's location callback (the app that loads this plug-in is absent).
package com.selmero.reader.interfaces;

import com.selmero.reader.model.bean.MapLocation;

/** What {@code util.LocationHelp} reports while it asks for the permission and locates the device. */
public interface IMapLocationListener {
    void onLocationChanged(MapLocation location);

    void startLocation();

    void stopLocation();

    void showPermissionErrorDialog();

    void showLocationServerErrorDialog();

    /** Before the permission is asked for: the page explains why, then calls {@code requestEmpower()}. */
    void showBeforePermissionDialog();
}
