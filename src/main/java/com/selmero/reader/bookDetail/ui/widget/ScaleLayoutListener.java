/*
 * Holds the parameters of one animateScale call and, when run, sets the view's pivot and plays its
 * scale and alpha animations together. animateScale runs it from a global layout callback when
 * showing, or calls it directly when hiding. oneShot records which of the two applies: here it
 * makes the listener remove itself, and ScaleAnimatorListener uses it to decide whether to detach
 * the overlay.
 */
package com.selmero.reader.bookdetail.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;

class ScaleLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CollectionSelectedView owner;
    final boolean oneShot;
    final ViewTreeObserver observer;
    final int pivotXMode;
    final View view;
    final float pivotXFraction;
    final int pivotYMode;
    final float pivotYFraction;
    final float fromScaleX;
    final float toScaleX;
    final float fromScaleY;
    final float toScaleY;
    final float fromAlpha;
    final float toAlpha;
    final long duration;

    ScaleLayoutListener(CollectionSelectedView owner, boolean oneShot, ViewTreeObserver observer, int pivotXMode, View view, float pivotXFraction, int pivotYMode, float pivotYFraction, float fromScaleX, float toScaleX, float fromScaleY, float toScaleY, float fromAlpha,
                        float toAlpha, long duration) {
        this.owner = owner;
        this.oneShot = oneShot;
        this.observer = observer;
        this.pivotXMode = pivotXMode;
        this.view = view;
        this.pivotXFraction = pivotXFraction;
        this.pivotYMode = pivotYMode;
        this.pivotYFraction = pivotYFraction;
        this.fromScaleX = fromScaleX;
        this.toScaleX = toScaleX;
        this.fromScaleY = fromScaleY;
        this.toScaleY = toScaleY;
        this.fromAlpha = fromAlpha;
        this.toAlpha = toAlpha;
        this.duration = duration;
    }

    @Override
    public void onGlobalLayout() {
        // Removed on the first call so that later layouts, such as those from list updates, do not
        // start the animation again.
        if (oneShot) {
            observer.removeOnGlobalLayoutListener(this);
        }

        float pivotX, pivotY;

        // RELATIVE_TO_SELF multiplies the fraction by the view's own size, any other mode by the
        // parent's, and 0 is used when there is no parent. For a 1080x1200 px panel, fractions 0.5
        // and 0 give pivot (540, 0), so the panel grows and shrinks from its top edge.
        if (pivotXMode == Animation.RELATIVE_TO_SELF) {
            pivotX = view.getWidth() * pivotXFraction;
        } else {
            View parent = (ViewGroup) view.getParent();
            pivotX = parent == null ? 0 : parent.getWidth() * pivotXFraction;
        }

        if (pivotYMode == Animation.RELATIVE_TO_SELF) {
            pivotY = view.getHeight() * pivotYFraction;
        } else {
            View parent = (ViewGroup) view.getParent();
            pivotY = parent == null ? 0 : parent.getHeight() * pivotYFraction;
        }

        view.setPivotX(pivotX);
        view.setPivotY(pivotY);

        AnimatorSet scaleSet = new AnimatorSet();

        Animator scaleXAnim = ObjectAnimator.ofFloat(view, "scaleX", fromScaleX, toScaleX);
        Animator scaleYAnim = ObjectAnimator.ofFloat(view, "scaleY", fromScaleY, toScaleY);
        Animator alphaAnim = ObjectAnimator.ofFloat(view, "alpha", fromAlpha, toAlpha);
        scaleSet.playTogether(scaleXAnim, scaleYAnim, alphaAnim);
        scaleSet.setDuration(duration);
        scaleSet.setInterpolator(new AccelerateDecelerateInterpolator());
        // On end, the listener pins the final values and, for hide runs, detaches the overlay.
        scaleSet.addListener(new ScaleAnimatorListener(this));
        scaleSet.start();
    }
}
