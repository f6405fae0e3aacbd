// Stand-in for the host app's fonts (the app that loads this plug-in is absent): numbers use the
// bold system face.
package com.selmero.reader.font;

import android.content.res.Resources;
import android.graphics.Typeface;

public final class FontManager {
    private FontManager() {
    }

    public static Typeface getNumTypeface(Resources resources) {
        return Typeface.DEFAULT_BOLD;
    }
}
