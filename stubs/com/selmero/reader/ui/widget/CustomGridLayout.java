// Stand-in for the host app's grid (the app that loads this plug-in is absent).
package com.selmero.reader.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.selmero.reader.ui.adapter.BaseListAdapter;

import java.util.List;

/**
 * The views of a {@link BaseListAdapter} in rows of equal cells, three unless told otherwise; a
 * dynamic grid fits as many cells of their own width as the row holds.
 */
public class CustomGridLayout extends ViewGroup {
    private int columns = 3;
    private boolean dynamic;
    private int hSpacing;
    private int vSpacing;
    private BaseListAdapter adapter;

    public CustomGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColumnNumber(int columns) {
        this.columns = columns;
    }

    public void setDynamicColum(boolean dynamic) {
        this.dynamic = dynamic;
    }

    public void setHSpacingPX(int px) {
        hSpacing = px;
    }

    public void setVerticalSpacing(int px) {
        vSpacing = px;
    }

    public void setAdapter(BaseListAdapter adapter) {
        this.adapter = adapter;
    }

    /** Binds the cells there are again, and adds or removes cells to match {@code data}. */
    @SuppressWarnings("unchecked")
    public void setData(List data) {
        adapter.setData(data);
        for (int i = 0; i < adapter.getCount(); i++) {
            View cell = adapter.getView(i, i < getChildCount() ? getChildAt(i) : null, this);
            if (cell.getParent() == null) addView(cell);
        }
        while (getChildCount() > adapter.getCount()) removeViewAt(getChildCount() - 1);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int space = width - getPaddingLeft() - getPaddingRight();
        if (dynamic && getChildCount() > 0 && getChildAt(0).getLayoutParams().width > 0) {
            columns = Math.max(1, (space + hSpacing) / (getChildAt(0).getLayoutParams().width + hSpacing));
        }
        int cell = (space - hSpacing * (columns - 1)) / columns;
        int height = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (i % columns == 0) height += child.getMeasuredHeight() + (i == 0 ? 0 : vSpacing);
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (i % columns == 0 && i > 0) top += getChildAt(i - 1).getMeasuredHeight() + vSpacing;
            int left = getPaddingLeft() + (i % columns) * (child.getMeasuredWidth() + hSpacing);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
