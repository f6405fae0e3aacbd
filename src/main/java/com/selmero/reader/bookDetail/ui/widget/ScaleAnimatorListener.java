/*
 * Finishes one animateScale run: when the animator set ends, it pins the view to the target scale
 * and alpha. For a run that is not one-shot, which animateScale uses for hiding, it also removes
 * the overlay from its parent if it has one. The other callbacks do nothing.
 */
package com.selmero.reader.bookdetail.ui.widget;

import android.animation.Animator;
import android.view.ViewGroup;

class ScaleAnimatorListener implements Animator.AnimatorListener {
    final ScaleLayoutListener layoutListener;

    ScaleAnimatorListener(ScaleLayoutListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        layoutListener.view.setScaleX(layoutListener.toScaleX);
        layoutListener.view.setScaleY(layoutListener.toScaleY);
        layoutListener.view.setAlpha(layoutListener.toAlpha);
        if (!layoutListener.oneShot && layoutListener.owner.getParent() != null) {
            ((ViewGroup) layoutListener.owner.getParent()).removeView(layoutListener.owner);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
