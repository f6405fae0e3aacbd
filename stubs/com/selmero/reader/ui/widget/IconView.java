// Stand-in for the host app's icon view (the app that loads this plug-in is absent). The app draws
// its icons from an icon font; this plug-in's icon strings are plain symbols, shown as text.
package com.selmero.reader.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class IconView extends AppCompatTextView {
    public IconView(Context context) {
        super(context);
    }

    public IconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
