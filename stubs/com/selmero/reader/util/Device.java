// Stand-in for the host app's device helpers (the app that loads this plug-in is absent).
package com.selmero.reader.util;

import android.provider.Settings;

import com.selmero.reader.global.rely.PluginRely;

public final class Device {
    private Device() {
    }

    /** A stable id of this device. */
    public static String getIMEI() {
        return Settings.Secure.getString(PluginRely.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
