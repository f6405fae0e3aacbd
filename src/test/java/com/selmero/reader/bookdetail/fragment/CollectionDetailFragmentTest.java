/*
 * Checks, under Robolectric, that the page opened by the route name CollectionDetailFragment with
 * no arguments shows its heading text, and that tapping the "←" text finishes the hosting
 * activity.
 */
package com.selmero.reader.bookdetail.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selmero.reader.app.HostActivity;
import com.selmero.reader.bookdetail.Pages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollectionDetailFragmentTest {
    @Test
    public void opensByRouteAndClosesWithItsBackArrow() {
        HostActivity activity = Pages.open("CollectionDetailFragment", null);
        assertTrue(Pages.texts(activity).contains("藏书详情"));
        // This is checked before the tap, so the later isFinishing assertion shows that the arrow
        // tap caused the finish.
        assertFalse(activity.isFinishing());

        Pages.tap(activity, "←");
        assertTrue(activity.isFinishing());
    }
}
