/*
 * Checks NumberHorizontalLayout, a row that places adapter items side by side. The row helper
 * gives it a BaseListAdapter whose Holder is a TextView bound to each string. One test wraps the
 * row in a HorizontalScrollView and checks item widths and left edges for a margin of 10, and that
 * an empty list keeps the earlier items. The other measures the row at a bounded width, then
 * passes the same list object again after adding and removing items and expects each change to
 * show.
 */
package com.selmero.reader.bookdetail.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.selmero.reader.bookdetail.Pages;
import com.selmero.reader.ui.adapter.BaseListAdapter;
import com.selmero.reader.ui.adapter.BaseListViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NumberHorizontalLayoutTest {
    /**
     * The item view is MATCH_PARENT wide, so an item's width has to come from the row rather than
     * from its text.
     */
    static class Holder extends BaseListViewHolder<TextView> {
        Holder(Context context) {
            super(context);
        }

        @Override
        public TextView getItemView(Context context) {
            TextView view = new TextView(context);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return view;
        }
    }

    /**
     * Returns a row with its adapter set. Callers set the margin and the data themselves.
     */
    private static NumberHorizontalLayout<String> row(Context context) {
        NumberHorizontalLayout<String> row = new NumberHorizontalLayout<>(context);
        row.setAdapter(new BaseListAdapter<String, Holder>(context) {
            @Override
            public void onBindHolder(Holder holder, String data, int position) {
                holder.itemView.setText(data);
            }

            @Override
            public Holder onCreateViewHolder(Context context, int viewType) {
                return new Holder(context);
            }
        });
        return row;
    }

    @Test
    public void fitsShowCountItemsPerWidthAndKeepsThemOnAnEmptyList() {
        Context context = RuntimeEnvironment.getApplication();
        NumberHorizontalLayout<String> row = row(context);
        row.setMargin(10);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        scroll.addView(row);

        // Six items are followed by an empty list, and the assertion below expects the six to stay
        // rather than be cleared.
        row.setData(Arrays.asList("1", "2", "3", "4", "5", "6"));
        row.setData(Collections.emptyList());
        // The scroll view is measured at exactly 1000 by 200, and the row inside it is fitted to
        // that 1000 px visible width.
        scroll.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 1000, 200);

        assertEquals(Arrays.asList("1", "2", "3", "4", "5", "6"), Pages.texts(row));
        int width = (int) ((1000 - 5 * 10) / 4.5f);   // 4.5 items and their 5 margins across 1000 px
        // Each item starts one margin after the previous item's right edge. With width (1000 - 50)
        // / 4.5 = 211, item 1 starts at 10 + 1 * 221 = 231.
        for (int i = 0; i < 6; i++) {
            assertEquals(width, row.getChildAt(i).getWidth());
            assertEquals(10 + i * (width + 10), row.getChildAt(i).getLeft());
        }
        // Item 4 starts at 10 + 4 * 221 = 894 and ends at 1105, so it straddles the 1000 px edge:
        // four and a half items show and the rest scroll.
        assertTrue(row.getChildAt(4).getLeft() < 1000 && row.getChildAt(4).getRight() > 1000);
    }

    @Test
    public void measuresItsItemsInABoundedWidthAndFollowsAListChangedInPlace() {
        NumberHorizontalLayout<String> row = row(RuntimeEnvironment.getApplication());
        List<String> items = new ArrayList<>(Arrays.asList("1", "2"));
        row.setData(items);
        // The width is EXACTLY and the height only AT_MOST, and the items must still get a
        // positive size.
        row.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        row.layout(0, 0, 300, 200);
        assertTrue(row.getChildAt(0).getWidth() > 0 && row.getChildAt(0).getHeight() > 0);

        // The same list object is changed and passed again. The assertions expect setData not to
        // skip a list it has already been given.
        items.add("3");
        row.setData(items);
        assertEquals(Arrays.asList("1", "2", "3"), Pages.texts(row));
        items.remove(0);
        row.setData(items);
        assertEquals(Arrays.asList("2", "3"), Pages.texts(row));
    }
}
