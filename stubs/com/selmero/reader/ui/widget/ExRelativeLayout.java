// Stand-in for the host app's keyboard-aware page root (the app that loads this plug-in is absent).
package com.selmero.reader.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.selmero.reader.interfaces.IWindowRoot;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps its content above the soft keyboard (as its bottom padding) and tells its listeners when
 * that or the height of the input area changes; holds the page's in-window popups, which it
 * tells of each touch that lands elsewhere.
 */
public class ExRelativeLayout extends RelativeLayout implements IWindowRoot {
    private ViewListener viewListener;
    private OtherViewListener otherViewListener;
    private final List<PopupWindow.OnDismissListener> dismissListeners = new ArrayList<>();
    private int bottomHeight = -1;

    public ExRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnApplyWindowInsetsListener((view, insets) -> {
            int keyboard = insets.getInsets(WindowInsets.Type.ime()).bottom;
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), keyboard);
            if (otherViewListener != null) otherViewListener.onOtherViewHeight(keyboard);
            return insets;
        });
    }

    public void setViewListener(ViewListener listener) {
        viewListener = listener;
    }

    public void setOtherViewListener(OtherViewListener listener) {
        otherViewListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (viewListener == null || viewListener.etViewHeight() + getPaddingBottom() == bottomHeight) return;
        bottomHeight = viewListener.etViewHeight() + getPaddingBottom();
        post(() -> {
            viewListener.keyOpen(getPaddingBottom() > 0);
            requestLayout();
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean down = ev.getAction() == MotionEvent.ACTION_DOWN;
        // with the keyboard open, a touch above the input area first closes it
        if (down && getPaddingBottom() > 0 && viewListener != null && ev.getY() < getHeight() - bottomHeight
                && viewListener.keyOtherNoClick()) return true;
        boolean handled = super.dispatchTouchEvent(ev);
        if (down) {
            for (PopupWindow.OnDismissListener listener : new ArrayList<>(dismissListeners)) listener.onDismiss();
        }
        return handled;
    }

    @Override
    public ViewGroup getViewRoot() {
        return this;
    }

    @Override
    public void setWindowDismissListener(PopupWindow.OnDismissListener listener) {
        dismissListeners.add(listener);
    }

    @Override
    public void clearWindowDimissListener(PopupWindow.OnDismissListener listener) {
        dismissListeners.remove(listener);
    }

    public interface ViewListener {
        /** The height of the input area at the bottom, which stays above the keyboard. */
        int etViewHeight();

        void keyOpen(boolean open);

        /** A touch outside the input area while the keyboard is open; true: it is used up. */
        boolean keyOtherNoClick();
    }

    public interface OtherViewListener {
        /** The keyboard's height, in pixels (0 when it is closed). */
        void onOtherViewHeight(int height);
    }
}
