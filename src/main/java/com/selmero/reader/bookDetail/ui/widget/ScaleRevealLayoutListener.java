/*
 * Runs a scale-and-fade animation on a view once layout has given it a size. Registered as a
 * global layout listener, onGlobalLayout turns the pivot fractions into pixel pivots from the
 * view's or its parent's size. It then plays scaleX, scaleY and alpha animators together.
 * ScaleRevealAnimatorListener reads this object's target values and owner when the animation ends.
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

class ScaleRevealLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final CollectionSelectedView owner;
    final boolean isScaleIn;
    final ViewTreeObserver observer;
    final int pivotXType;
    final View view;
    final float pivotXFraction;
    final int pivotYType;
    final float pivotYFraction;
    final float scaleXFrom;
    final float scaleXTo;
    final float scaleYFrom;
    final float scaleYTo;
    final float alphaFrom;
    final float alphaTo;
    final long duration;

    ScaleRevealLayoutListener(CollectionSelectedView owner, boolean isScaleIn, ViewTreeObserver observer, int pivotXType, View view,
                              float pivotXFraction, int pivotYType, float pivotYFraction, float scaleXFrom, float scaleXTo, float scaleYFrom,
                              float scaleYTo, float alphaFrom, float alphaTo, long duration) {
        this.owner = owner;
        this.isScaleIn = isScaleIn;
        this.observer = observer;
        this.pivotXType = pivotXType;
        this.view = view;
        this.pivotXFraction = pivotXFraction;
        this.pivotYType = pivotYType;
        this.pivotYFraction = pivotYFraction;
        this.scaleXFrom = scaleXFrom;
        this.scaleXTo = scaleXTo;
        this.scaleYFrom = scaleYFrom;
        this.scaleYTo = scaleYTo;
        this.alphaFrom = alphaFrom;
        this.alphaTo = alphaTo;
        this.duration = duration;
    }

    @Override
    public void onGlobalLayout() {
        // Only a scale-in removes itself from the observer; a scale-out stays registered.
        if (isScaleIn) {
            observer.removeOnGlobalLayoutListener(this);
        }
        float pivotX;
        // Starts at 0 so it stays 0 when Y is parent-relative and the view has no parent.
        float pivotY = 0;
        // Example: RELATIVE_TO_SELF with width 200 and fraction 0.5 gives pivot 100, the
        // horizontal center; any other type takes the fraction of the parent's width, or 0 without
        // a parent.
        if (pivotXType == Animation.RELATIVE_TO_SELF) {
            pivotX = view.getWidth() * pivotXFraction;
        } else {
            ViewGroup parent = (ViewGroup) view.getParent();
            pivotX = parent == null ? 0 : parent.getWidth() * pivotXFraction;
        }
        if (pivotYType == Animation.RELATIVE_TO_SELF) {
            pivotY = view.getHeight() * pivotYFraction;
        } else {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                pivotY = parent.getHeight() * pivotYFraction;
            }
        }
        // Pivots are set before the animators start, so every frame scales around the computed
        // point rather than the default center.
        view.setPivotX(pivotX);
        view.setPivotY(pivotY);
        // The three animators share one duration and an accelerate-decelerate interpolator, so
        // scale and fade stay in step.
        AnimatorSet set = new AnimatorSet();
        Animator scaleX = ObjectAnimator.ofFloat(view, "scaleX", scaleXFrom, scaleXTo);
        Animator scaleY = ObjectAnimator.ofFloat(view, "scaleY", scaleYFrom, scaleYTo);
        Animator alpha = ObjectAnimator.ofFloat(view, "alpha", alphaFrom, alphaTo);
        set.playTogether(scaleX, scaleY, alpha);
        set.setDuration(duration);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        // Passing this lets the end listener read the target values, isScaleIn and owner.
        set.addListener(new ScaleRevealAnimatorListener(this));
        set.start();
    }

}
