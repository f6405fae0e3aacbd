// Stand-in for the host app's logger (the app that loads this plug-in is absent).
package com.selmero.reader.util;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void e(String message) {
        Log.e("Logger", message);
    }

    public static void I(String tag, String message) {
        Log.i(tag, message);
    }
}
