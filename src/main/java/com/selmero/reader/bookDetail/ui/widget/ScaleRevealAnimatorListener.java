/*
 * Finishes a scale-and-fade animation started by ScaleRevealLayoutListener. At the end it fixes
 * the view at its target scale and alpha and, for a scale-out, detaches the owner from its parent.
 */
package com.selmero.reader.bookdetail.ui.widget;

import android.animation.Animator;
import android.view.ViewGroup;

class ScaleRevealAnimatorListener implements Animator.AnimatorListener {

    final ScaleRevealLayoutListener layoutListener;
    ScaleRevealAnimatorListener(ScaleRevealLayoutListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // onAnimationEnd also runs after a cancel, so these lines snap the view to the target
        // values whatever frame it stopped on.
        layoutListener.view.setScaleX(layoutListener.scaleXTo);
        layoutListener.view.setScaleY(layoutListener.scaleYTo);
        layoutListener.view.setAlpha(layoutListener.alphaTo);
        // A scale-in leaves the owner in place.
        if (!layoutListener.isScaleIn) {
            ((ViewGroup) layoutListener.owner.getParent()).removeView(layoutListener.owner);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
