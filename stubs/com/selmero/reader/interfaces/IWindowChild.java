// Stand-in for the host app's popup contract (the app that loads this plug-in is absent).
package com.selmero.reader.interfaces;

import android.view.View;

/** A popup shown in an {@link IWindowRoot}. */
public interface IWindowChild {
    View getView();
}
