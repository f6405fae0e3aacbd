// Stand-in for the host app's location callback (the app that loads this plug-in is absent).
package com.selmero.reader.interfaces;

import com.selmero.reader.model.bean.MapLocation;

public interface IMapLocationListener {
    void onLocationChanged(MapLocation location);

    void startLocation();

    void stopLocation();

    void showPermissionErrorDialog();

    void showLocationServerErrorDialog();

    /** Before the app asks for the permission: the page says why, and asks {@code requestEmpower} when the reader agrees. */
    void showBeforePermissionDialog();
}
