// Stand-in for the host app's list layout (the app that loads this plug-in is absent).
package com.selmero.reader.ui.widget;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/** A vertical list, whose rows fill its width unless they say otherwise. */
public class LinearLayoutManager extends androidx.recyclerview.widget.LinearLayoutManager {
    public LinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return getOrientation() == VERTICAL ? new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
                : super.generateDefaultLayoutParams();
    }
}
