// Stand-in for the host app's title bar menu (the app that loads this plug-in is absent).
package com.selmero.reader.ui.titlebar;

import android.view.View;

/** An item on the right of the {@link TitleBar}. */
public abstract class Menu {
    public abstract View getMenuView();
}
