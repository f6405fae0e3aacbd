// Stand-in for the host app's location helper: the device's location is a device, not rebuilt
// here; it is the setting selmero.location ("latitude,longitude"), and without it locating fails.
package com.selmero.reader.util;

import android.app.Activity;
import android.content.Intent;

import com.selmero.reader.interfaces.IMapLocationListener;
import com.selmero.reader.model.bean.MapLocation;

public class LocationHelp {
    private IMapLocationListener listener;

    public LocationHelp(Activity activity) {
    }

    /** Asks the page to say why the location is needed first. */
    public void start(IMapLocationListener listener) {
        this.listener = listener;
        listener.showBeforePermissionDialog();
    }

    /** The reader agreed: locates. */
    public void requestEmpower() {
        listener.startLocation();
        String[] at = System.getProperty("selmero.location", "").split(",");
        listener.stopLocation();
        if (at.length < 2) {
            listener.showLocationServerErrorDialog();
        } else {
            listener.onLocationChanged(new MapLocation(Double.parseDouble(at[0]), Double.parseDouble(at[1])));
        }
    }

    public void permissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /** Whether the result was the location settings'; none is asked for here. */
    public boolean activityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
