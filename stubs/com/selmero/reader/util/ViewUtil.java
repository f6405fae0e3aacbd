// Stand-in for the host app's drawable helpers (the app that loads this plug-in is absent).
package com.selmero.reader.util;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import com.selmero.reader.global.rely.PluginRely;

/** Rounded, framed and gradient backgrounds, most of them in the theme's highlight colour. */
public final class ViewUtil {
    private static final int[] SELECTED = {android.R.attr.state_selected};

    private ViewUtil() {
    }

    /** {@code color} with its alpha set to {@code alpha} (0 to 1). */
    public static int percentageAlphaColor(int color, float alpha) {
        return (Math.round(alpha * 255) << 24) | (color & 0xFFFFFF);
    }

    public static Drawable normalDrawable(float radius, int color) {
        return frameDrawable2(0, radius, 0, color);
    }

    public static Drawable normalDrawable2(float radius, int color) {
        return normalDrawable(radius, color);
    }

    public static Drawable gradientThemeDrawable(GradientDrawable.Orientation orientation, float radius) {
        int highlight = PluginRely.getHighlightColor();
        return gradientThemeDrawable(orientation, radius, new int[]{highlight, percentageAlphaColor(highlight, 0.7f)});
    }

    public static Drawable gradientThemeDrawable(GradientDrawable.Orientation orientation, float radius, int[] colors) {
        GradientDrawable drawable = new GradientDrawable(orientation, colors);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    public static Drawable ovalGradientThemeDrawable(GradientDrawable.Orientation orientation) {
        int highlight = PluginRely.getHighlightColor();
        return ovalGradientThemeDrawable(orientation, new int[]{highlight, percentageAlphaColor(highlight, 0.7f)});
    }

    public static Drawable ovalGradientThemeDrawable(GradientDrawable.Orientation orientation, int[] colors) {
        GradientDrawable drawable = new GradientDrawable(orientation, colors);
        drawable.setShape(GradientDrawable.OVAL);
        return drawable;
    }

    public static Drawable frameDrawable2(float strokeWidth, float radius, int strokeColor, int fillColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(fillColor);
        if (strokeWidth > 0) drawable.setStroke(Math.max(1, Math.round(strokeWidth)), strokeColor);
        return drawable;
    }

    public static Drawable frameDrawable3(float strokeWidth, float radius, int strokeColor) {
        return frameDrawable2(strokeWidth, radius, strokeColor, 0);
    }

    /** A frame whose stroke and fill follow the view's selected state. */
    public static Drawable frameSelectedDrawable(float strokeWidth, float radius, int selectedStroke, int selectedFill,
                                                 int normalStroke, int normalFill) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(SELECTED, frameDrawable2(strokeWidth, radius, selectedStroke, selectedFill));
        drawable.addState(new int[0], frameDrawable2(strokeWidth, radius, normalStroke, normalFill));
        return drawable;
    }

    /** Selected: framed in {@code selectedColor} and filled with it at {@code selectedAlphaPercent} %; else filled with {@code normalFill}. */
    public static Drawable frameSelectedDrawable(float strokeWidth, float radius, int selectedColor, int selectedAlphaPercent, int normalFill) {
        return frameSelectedDrawable(strokeWidth, radius, selectedColor, percentageAlphaColor(selectedColor, selectedAlphaPercent / 100f),
                normalFill, normalFill);
    }

    public static ColorStateList frameSelectedColor(int selectedColor, int normalColor) {
        return new ColorStateList(new int[][]{SELECTED, new int[0]}, new int[]{selectedColor, normalColor});
    }

    /** The image {@code res} tinted by the view's selected state. */
    public static Drawable frameSelectedImageDrawable(int res, int selectedColor, int normalColor) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(SELECTED, frameImageColor(res, selectedColor));
        drawable.addState(new int[0], frameImageColor(res, normalColor));
        return drawable;
    }

    public static Drawable frameImageColor(int res, int color) {
        Drawable drawable = PluginRely.getAppContext().getDrawable(res).mutate();
        drawable.setTint(color);
        return drawable;
    }

    /** Corners top-left, top-right, bottom-right, bottom-left. */
    public static Drawable radiusThemeDrawable(float topLeft, float topRight, float bottomRight, float bottomLeft, int color) {
        return radiusThemeDrawable(topLeft, topRight, bottomRight, bottomLeft, color, 0, 0);
    }

    public static Drawable radiusThemeDrawable(float topLeft, float topRight, float bottomRight, float bottomLeft, int color,
                                               int strokeWidth, int strokeColor) {
        GradientDrawable drawable = (GradientDrawable) frameDrawable2(strokeWidth, 0, strokeColor, color);
        drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
        return drawable;
    }

    /** A gradient of {@code colors}, framed in {@code strokeColor} (the plug-in gives no {@code strokeColors}). */
    public static Drawable radiusThemeDrawable(float topLeft, float topRight, float bottomRight, float bottomLeft,
                                               GradientDrawable.Orientation orientation, int[] colors, int[] strokeColors,
                                               int strokeWidth, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable(orientation, colors);
        drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
        if (strokeWidth > 0) drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }
}
