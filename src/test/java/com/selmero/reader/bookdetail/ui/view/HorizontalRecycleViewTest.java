/*
 * Checks HorizontalRecycleView with a horizontal LinearLayoutManager and five HorizontalBookLayout
 * cells in a 1000 by 600 activity. The list must not take focus or nested scrolling, must size
 * cells so that a little more than three fit across, and must scroll when dragged. The adapter
 * binds only each cell's book name, so Pages.texts reads the names of the cells that are attached.
 */
package com.selmero.reader.bookdetail.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selmero.reader.bookdetail.Pages;
import com.selmero.reader.bookdetail.ui.item.HorizontalBookLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HorizontalRecycleViewTest {
    @Test
    public void showsBookCellsThreeAndABitPerRowAndScrollsByDrag() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HorizontalRecycleView list = new HorizontalRecycleView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        List<String> names = List.of("书一", "书二", "书三", "书四", "书五");
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new HorizontalBookLayout(activity)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((HorizontalBookLayout) holder.itemView).bookNameView.setText(names.get(position));
            }

            @Override
            public int getItemCount() {
                return names.size();
            }
        });
        // This fixed 1000 px width is the figure the cell width check below is computed from.
        activity.setContentView(list, new ViewGroup.LayoutParams(1000, 600));
        Pages.settle();
        assertFalse(list.isFocusable());
        assertFalse(list.isNestedScrollingEnabled());
        // Three whole cells and part of a fourth fill the 1000 px, so four names are expected and
        // the fifth cell is not attached yet.
        assertEquals(List.of("书一", "书二", "书三", "书四"), Pages.texts(list));
        HorizontalBookLayout cell = (HorizontalBookLayout) list.getChildAt(0);
        // The expected width is the list width less two spacings, divided by 3.3 and truncated.
        // For example, if spacingPx were 10, (1000 - 20) / 3.3 = 296.9 gives 296.
        assertEquals((int) ((1000 - 2 * HorizontalBookLayout.spacingPx) / 3.3), cell.getWidth());
        // The cover is expected to be taller than the cell is wide.
        assertTrue(cell.coverView.getHeight() > cell.getWidth());

        // All events share one down time, and each move adds 16 ms to the event time, so the input
        // reads as a steady drag, not a jump.
        long time = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 900, 300, 0));
        // The moves go from x 850 to 100 in 50 px steps: 16 events, and 800 px of leftward drag
        // counted from the down at 900.
        for (int x = 850; x >= 100; x -= 50) {
            list.dispatchTouchEvent(MotionEvent.obtain(time, time += 16, MotionEvent.ACTION_MOVE, x, 300, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 16, MotionEvent.ACTION_UP, 100, 300, 0));
        Pages.settle();
        // A positive offset, with the fifth name now attached, shows that the drag moved the
        // content left.
        assertTrue(list.computeHorizontalScrollOffset() > 0);
        assertTrue(Pages.texts(list).contains("书五"));
    }
}
