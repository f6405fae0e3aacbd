// Stand-in for the host app's bridge to the plug-in (the app that loads this plug-in is absent).
package com.selmero.reader.global.rely;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/** Theme, feature switches, navigation, the reader and the shelf, as the app offers them. */
public final class PluginRely {
    private PluginRely() {
    }

    /** The application context, which the app has before any plug-in class loads. */
    public static Context getAppContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The theme's accent colour. */
    public static int getHighlightColor() {
        return 0xFF2E7DF6;
    }

    public static void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void showToast(String message) {
        Toast.makeText(getAppContext(), message, Toast.LENGTH_SHORT).show();
    }
}
