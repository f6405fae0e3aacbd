// Stand-in for the host app's theme colours for dialogs (the app that loads this plug-in is absent).
package com.selmero.reader.util;

import android.content.res.Resources;

/** The colours a themed dialog takes: a light background and dark text. */
public class DefaultThemeColorUtil {
    public DefaultThemeColorUtil(Resources resources) {
    }

    public int getBackgroundColor() {
        return 0xFFFFFFFF;
    }

    public int getTextColor() {
        return 0xFF333333;
    }
}
