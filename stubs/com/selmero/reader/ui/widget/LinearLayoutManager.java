// Stand-in for the host app's list layout (the app that loads this plug-in is absent).
package com.selmero.reader.ui.widget;

import android.content.Context;

/** A vertical list. */
public class LinearLayoutManager extends androidx.recyclerview.widget.LinearLayoutManager {
    public LinearLayoutManager(Context context) {
        super(context);
    }
}
