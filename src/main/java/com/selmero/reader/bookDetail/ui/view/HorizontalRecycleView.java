/*
 * A RecyclerView that turns the static AbstractToggle off while a touch gesture is in progress
 * over it and back on when the gesture ends. onInterceptTouchEvent handles gestures the list has
 * not taken, and onTouchEvent handles the end of gestures it has taken. The view is also kept out
 * of focus and out of nested scrolling.
 */
package com.selmero.reader.bookdetail.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import detail7.AbstractToggle;

public class HorizontalRecycleView extends RecyclerView {
    public HorizontalRecycleView(Context context) {
        super(context);
        setupScrolling();
    }

    public HorizontalRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupScrolling();
    }

    private void setupScrolling(){
        // Not focusable and with nested scrolling off, so it neither takes focus nor passes its
        // scrolling to scrolling parents.
        setFocusable(false);
        setNestedScrollingEnabled(false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        // getAction is compared without masking, so a second finger's pointer-down and pointer-up
        // events match none of these cases and leave the toggle as it is.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                AbstractToggle.setEnabled(false);
                break;
            case MotionEvent.ACTION_MOVE:
                AbstractToggle.setEnabled(false);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                AbstractToggle.setEnabled(true);
                break;
        }

        // The toggle is side bookkeeping only; whether to intercept is still RecyclerView's own
        // decision.
        return super.onInterceptTouchEvent(event);
    }

    /**
     * Once this list has taken the gesture, its later events come here instead of to
     * onInterceptTouchEvent, so the end of that gesture turns the toggle back on here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            AbstractToggle.setEnabled(true);
        }
        return super.onTouchEvent(event);
    }
}
