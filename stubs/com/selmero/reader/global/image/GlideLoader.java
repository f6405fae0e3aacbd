// Stand-in for the host app's image loader (the app that loads this plug-in is absent).
package com.selmero.reader.global.image;

import android.widget.ImageView;

public final class GlideLoader {
    private GlideLoader() {
    }

    /** Shows the plug-in's own (animated) image {@code res}. */
    public static void setCoverPluginGif(ImageView view, int res) {
        view.setImageResource(res);
    }
}
