// Stand-in for the host app's device helpers (the app that loads this plug-in is absent).
package com.selmero.reader.util;

import android.content.Context;
import android.content.res.Configuration;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.selmero.reader.global.rely.PluginRely;

public final class Device {
    private Device() {
    }

    /** The display's full width in pixels. */
    public static int DisplayRealWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) PluginRely.getAppContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
        return metrics.widthPixels;
    }

    /** The width of the app's window in pixels. */
    public static int DisplayWidth() {
        return PluginRely.getAppContext().getResources().getDisplayMetrics().widthPixels;
    }

    /** How the screen is laid out: 1 wider than tall (landscape), else 0; this stand-in is a phone. */
    public static int deviceScreenType() {
        return PluginRely.getAppContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 1 : 0;
    }

    /** A stable id of this device. */
    public static String getIMEI() {
        return Settings.Secure.getString(PluginRely.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
