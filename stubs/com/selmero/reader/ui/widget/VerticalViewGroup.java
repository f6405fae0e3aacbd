// Stand-in for the host app's vertical list of few items (the app that loads this plug-in is absent).
package com.selmero.reader.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.selmero.reader.ui.adapter.BaseListAdapter;

import java.util.List;

/** The views of a {@link BaseListAdapter} one under the other, a gap between them (and above the first, unless told not to). */
public class VerticalViewGroup extends LinearLayout {
    private BaseListAdapter adapter;
    private int margin;
    private boolean first = true;

    public VerticalViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public VerticalViewGroup verticalMargin(int px) {
        margin = px;
        return this;
    }

    public VerticalViewGroup firstMargin(boolean applyToFirst) {
        first = applyToFirst;
        return this;
    }

    public void setAdapter(BaseListAdapter adapter) {
        this.adapter = adapter;
    }

    /** Makes a view for each item, afresh. */
    @SuppressWarnings("unchecked")
    public void setData(List data) {
        adapter.setData(data);
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View child = adapter.getView(i, null, this);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.topMargin = i > 0 || first ? margin : 0;
            addView(child, params);
        }
    }
}
