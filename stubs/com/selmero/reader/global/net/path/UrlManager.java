// Stand-in for the host app's server address (the app that loads this plug-in is absent).
package com.selmero.reader.global.net.path;

public final class UrlManager {
    private UrlManager() {
    }

    /** The server's origin, without a trailing slash; the setting {@code selmero.server} points it at this machine. */
    public static String getBasePath() {
        return System.getProperty("selmero.server", "http://127.0.0.1:18290");
    }
}
