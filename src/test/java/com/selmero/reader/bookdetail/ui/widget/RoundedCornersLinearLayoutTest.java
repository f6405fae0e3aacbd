/*
 * Draws a RoundedCornersLinearLayout into a bitmap and checks that only its bottom corners are cut
 * away, both for its own red background and for a blue child over its top half.
 */
package com.selmero.reader.bookdetail.ui.widget;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * NATIVE graphics mode makes Robolectric really rasterise the drawing, so getPixel returns the
 * colours that were drawn.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoundedCornersLinearLayoutTest {
    @Test
    public void clipsChildrenAndItsColourToTheBottomCorners() {
        RoundedCornersLinearLayout layout = new RoundedCornersLinearLayout(RuntimeEnvironment.getApplication());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.RED);
        View child = new View(layout.getContext());
        child.setBackgroundColor(Color.BLUE);
        // The two children have zero height and weight 1 each, so they split the 100 px height.
        // The blue one fills the top 50 px, and the second has no background, so the layout's red
        // shows through in the bottom half.
        layout.addView(child, new LinearLayout.LayoutParams(200, 0, 1));
        layout.addView(new View(layout.getContext()), new LinearLayout.LayoutParams(200, 0, 1));
        layout.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        // Measuring and laying out at 200 by 100 come first, because draw needs the sizes to be
        // set.
        layout.layout(0, 0, 200, 100);
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        layout.draw(new Canvas(bitmap));

        assertEquals(Color.BLUE, bitmap.getPixel(0, 0));          // top corners stay square
        assertEquals(Color.BLUE, bitmap.getPixel(199, 0));
        assertEquals(Color.RED, bitmap.getPixel(100, 99));        // the colour is painted inside
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(0, 99));  // bottom corners are cut
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(199, 99));
    }
}
