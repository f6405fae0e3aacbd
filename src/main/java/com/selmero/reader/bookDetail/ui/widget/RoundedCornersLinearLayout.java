/*
 * Clips its children, and a fill color, to a rectangle whose corners may be rounded with a fixed
 * radius. onSizeChanged rebuilds the clip path from the current size and the four corner flags,
 * and dispatchDraw applies it around the color fill and the child drawing. The flags have no
 * setters, so only the bottom two corners are rounded.
 */
package com.selmero.reader.bookdetail.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.selmero.reader.bookdetail.R;

public class RoundedCornersLinearLayout extends LinearLayout {
    private Path clipPath = new Path();
    /**
     * Radius in pixels from the dp_16 dimension; each arc's oval is twice this wide and high.
     */
    private int cornerRadius;
    private int backgroundColor;

    private boolean roundTopLeft = false;
    private boolean roundTopRight = false;
    private boolean roundBottomLeft = true;
    private boolean roundBottomRight = true;

    public RoundedCornersLinearLayout(Context context) {
        super(context);
        initCornerRadius(context);
    }

    public RoundedCornersLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCornerRadius(context);
    }

    public RoundedCornersLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initCornerRadius(context);
    }

    private void initCornerRadius(Context context) {
        cornerRadius = getResources().getDimensionPixelSize(R.dimen.dp_16);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // save and restore bracket the clip so it does not limit drawing done after the children,
        // such as the foreground.
        canvas.save();
        canvas.clipPath(clipPath);
        canvas.drawColor(backgroundColor);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipPath.reset();
        // Traced clockwise from the top middle. With width 200, height 100 and radius 16, the
        // bottom right runs to (200,84), arcs in the oval (168,68)-(200,100) from 0 to 90 degrees
        // ending at (184,100), and the square top left goes to (0,0) before close returns to
        // (100,0).
        clipPath.moveTo(w/2f, 0);
        if (roundTopRight) {
            clipPath.lineTo(getWidth() - cornerRadius, 0);
            clipPath.arcTo(getWidth() - cornerRadius * 2, 0, getWidth(), cornerRadius * 2, 270, 90, false);
        }else {
            clipPath.lineTo(getWidth(), 0);
        }

        if (roundBottomRight) {
            clipPath.lineTo(getWidth(), getHeight() - cornerRadius);
            clipPath.arcTo(getWidth() - cornerRadius * 2, getHeight() - cornerRadius * 2, getWidth(), getHeight(), 0, 90, false);
        }else {
            clipPath.lineTo(getWidth(), getHeight());
        }

        if (roundBottomLeft) {
            clipPath.lineTo(cornerRadius, getHeight());
            clipPath.arcTo(0, getHeight() - cornerRadius * 2, cornerRadius * 2, getHeight(), 90, 90, false);
        }else {
            clipPath.lineTo(0, getHeight());
        }

        if (roundTopLeft) {
            clipPath.lineTo(0, cornerRadius);
            clipPath.arcTo(0, 0, cornerRadius * 2, cornerRadius * 2, 180, 90, false);
        }else {
            clipPath.lineTo(0, 0);
        }

        clipPath.close();
    }

    @Override
    public void setBackgroundColor(int color) {
        // The color is only stored and painted in dispatchDraw, inside the clip, instead of
        // becoming the view background, which is drawn before dispatchDraw and outside the clip.
        this.backgroundColor = color;
        invalidate();
    }
}
