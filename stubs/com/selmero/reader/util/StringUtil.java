// Stand-in for the host app's text helpers (the app that loads this plug-in is absent).
package com.selmero.reader.util;

public final class StringUtil {
    private StringUtil() {
    }

    /** The name cut to {@code maxLength} characters, with "..." when cut. */
    public static String userName(int maxLength, String name) {
        return name == null || name.length() <= maxLength ? name : name.substring(0, maxLength) + "...";
    }
}
