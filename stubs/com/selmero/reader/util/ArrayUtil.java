// Stand-in for the host app's collection helpers (the app that loads this plug-in is absent).
package com.selmero.reader.util;

import java.util.Collection;

public final class ArrayUtil {
    private ArrayUtil() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
