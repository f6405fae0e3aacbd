// Stand-in for the host app's analytics (the app that loads this plug-in is absent): events go to the log.
package com.selmero.reader.data.action;

import com.selmero.reader.util.Logger;

public final class BuryingPointAPI {
    private BuryingPointAPI() {
    }

    public static void trackClick(JsonObject event) {
        Logger.I("BuryingPoint", "click " + event);
    }

    public static void trackShow(JsonObject event) {
        Logger.I("BuryingPoint", "show " + event);
    }
}
