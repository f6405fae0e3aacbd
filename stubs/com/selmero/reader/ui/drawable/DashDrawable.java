// Stand-in for the host app's dashed line (the app that loads this plug-in is absent).
package com.selmero.reader.ui.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/** A horizontal dashed line across the middle of its bounds: {@code dash} pixels drawn, {@code gap} left out. */
public class DashDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DashDrawable(int color, float dash, float gap) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(new DashPathEffect(new float[]{dash, gap}, 0));
    }

    @Override
    public void draw(Canvas canvas) {
        float y = getBounds().exactCenterY();
        paint.setStrokeWidth(Math.max(1, getBounds().height()));
        canvas.drawLine(getBounds().left, y, getBounds().right, y, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
