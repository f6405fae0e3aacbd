/*
 * Checks ScaleRevealLayoutListener on a panel inside a CollectionSelectedView. Added as a global
 * layout listener with show true, it scales the panel in and leaves the owner attached. Called
 * directly with show false, it fades the panel out and takes the owner out of its parent.
 */
package com.selmero.reader.bookdetail.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.selmero.reader.bookdetail.Pages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScaleRevealLayoutListenerTest {
    @Test
    public void showScalesInOnceAndHideRemovesTheOwner() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        CollectionSelectedView owner = new CollectionSelectedView(activity);
        View panel = new View(activity);
        owner.addView(panel, 400, 300);
        root.addView(owner);
        activity.setContentView(root);
        Pages.settle();

        // Scale Y starts at 0, so reading 1 after settling shows that the reveal ran.
        panel.setScaleY(0);
        // The pivot is 0.5 relative to the panel itself, so for the panel's 400 px width the
        // expected pivot X is 200.
        panel.getViewTreeObserver().addOnGlobalLayoutListener(new ScaleRevealLayoutListener(owner, true, panel.getViewTreeObserver(),
                Animation.RELATIVE_TO_SELF, panel, 0.5f, Animation.RELATIVE_TO_SELF, 0f, 1f, 1f, 0f, 1f, 0f, 1f, 200));
        // The layout pass this requests fires the global layout listener.
        panel.requestLayout();
        Pages.settle();
        assertEquals(1f, panel.getScaleY(), 0f);
        assertEquals(200f, panel.getPivotX(), 0f);
        assertSame(root, owner.getParent());

        // The hide listener runs by calling onGlobalLayout directly, without waiting for a layout
        // pass.
        new ScaleRevealLayoutListener(owner, false, panel.getViewTreeObserver(), Animation.RELATIVE_TO_PARENT, panel, 0.5f,
                Animation.RELATIVE_TO_SELF, 0f, 1f, 1f, 1f, 0f, 1f, 0f, 200).onGlobalLayout();
        Pages.settle();
        assertEquals(0f, panel.getAlpha(), 0f);
        assertNull(owner.getParent());
    }
}
