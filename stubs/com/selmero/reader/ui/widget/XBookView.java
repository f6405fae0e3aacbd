// Stand-in for the host app's book-cover view (the app that loads this plug-in is absent).
package com.selmero.reader.ui.widget;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

/** A cover (grey until one is loaded): unless its height is fixed, it is 4/3 of its width. */
public class XBookView extends AppCompatImageView {
    public XBookView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
        setBackgroundColor(0xFFD6DCE5);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth() * 4 / 3);
        }
    }
}
