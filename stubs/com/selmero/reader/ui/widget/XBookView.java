// Stand-in for the host app's book cover view (the app that loads this plug-in is absent).
package com.selmero.reader.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** A cover: as high as 4/3 of its width when its height is left to it. */
public class XBookView extends AppCompatImageView {
    public XBookView(Context context) {
        this(context, null);
    }

    public XBookView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, width * 4 / 3);
    }
}
