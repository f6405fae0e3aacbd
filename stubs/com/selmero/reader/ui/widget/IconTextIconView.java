// Stand-in for the host app's label with an icon on each side (the app that loads this plug-in is absent).
package com.selmero.reader.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class IconTextIconView extends LinearLayout {
    private final TextView left, text, right;

    public IconTextIconView(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        left = new IconView(context);
        text = new TextView(context);
        right = new IconView(context);
        addView(left);
        addView(text);
        addView(right);
    }

    public void setText(CharSequence value) {
        text.setText(value);
    }

    public void setLeftIcon(String glyph) {
        left.setText(glyph);
    }

    public void setRightIcon(String glyph) {
        right.setText(glyph);
    }

    public void setTextSize(float sp) {
        left.setTextSize(sp);
        text.setTextSize(sp);
        right.setTextSize(sp);
    }

    /** The label's; the icons keep theirs. */
    public void setTypeface(Typeface typeface) {
        text.setTypeface(typeface);
    }

    public void setColor(int color) {
        left.setTextColor(color);
        text.setTextColor(color);
        right.setTextColor(color);
    }
}
