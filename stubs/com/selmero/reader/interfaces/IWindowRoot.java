// Stand-in for the host app's popup root contract (the app that loads this plug-in is absent).
package com.selmero.reader.interfaces;

import android.view.ViewGroup;
import android.widget.PopupWindow;

/** A page root that holds in-window popups at screen positions and tells them when a touch lands elsewhere. */
public interface IWindowRoot {
    ViewGroup getViewRoot();

    void setWindowDismissListener(PopupWindow.OnDismissListener listener);

    void clearWindowDimissListener(PopupWindow.OnDismissListener listener);
}
