// Stand-in for the host app's date helpers (the app that loads this plug-in is absent).
package com.selmero.reader.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtil {
    private DateUtil() {
    }

    /** "yyyy-MM-dd HH:mm" of a time in milliseconds. */
    public static String getDateYMDHM(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }
}
