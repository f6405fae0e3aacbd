// Stand-in for the host app's book cover view (the app that loads this plug-in is absent).
package com.selmero.reader.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** A cover: as high as 4/3 of its width when its height is left to it. */
public class XBookView extends AppCompatImageView {
    private boolean audio;

    public XBookView(Context context) {
        this(context, null);
    }

    public XBookView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    /** Marks an audio book with a dark dot in the corner. */
    public void showAudio(boolean show) {
        audio = show;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!audio) return;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xCC000000);
        float radius = getWidth() / 8f;
        canvas.drawCircle(getWidth() - radius * 1.5f, getHeight() - radius * 1.5f, radius, paint);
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
