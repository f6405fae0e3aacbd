// Stand-in for the host app's location helper. The device's location is a device, not rebuilt
// here: this helper asks for Android's location permission as the app does, then answers the
// location the setting selmero.location gives ("latitude,longitude"), or fails as a location
// service that is off when the setting is "off".
package com.selmero.reader.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.selmero.reader.global.rely.PluginRely;
import com.selmero.reader.interfaces.IMapLocationListener;
import com.selmero.reader.model.bean.MapLocation;

/** Without the permission: the caller's explanation first, then Android's request; with it: one fix. */
public class LocationHelp {
    private static final int REQUEST_LOCATION = 0x4C4F;
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private final Activity activity;
    private IMapLocationListener listener;

    public LocationHelp(Activity activity) {
        this.activity = activity;
    }

    public void start(IMapLocationListener listener) {
        this.listener = listener;
        if (granted()) {
            locate();
        } else {
            listener.showBeforePermissionDialog();
        }
    }

    /** Asks Android for the permission; the answer comes back through {@link #permissionsResult}. */
    public void requestEmpower() {
        ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_LOCATION);
    }

    public void permissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_LOCATION || listener == null) return;
        if (granted()) {
            locate();
        } else {
            listener.showPermissionErrorDialog();
        }
    }

    /** This helper starts no page for a result, so none is its own. */
    public boolean activityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    private boolean granted() {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) return true;
        }
        return false;
    }

    private void locate() {
        IMapLocationListener target = listener;
        target.startLocation();
        PluginRely.runOnUiThread(() -> {
            String setting = System.getProperty("selmero.location", "30.2741,120.1551");
            target.stopLocation();
            if (setting.equals("off")) {
                target.showLocationServerErrorDialog();
            } else {
                String[] latLng = setting.split(",");
                target.onLocationChanged(new MapLocation(Double.parseDouble(latLng[0].trim()), Double.parseDouble(latLng[1].trim())));
            }
        });
    }
}
