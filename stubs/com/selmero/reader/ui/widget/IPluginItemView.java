// Stand-in for the host app's contract of item views that plug-ins supply (the app that loads this plug-in is absent).
package com.selmero.reader.ui.widget;

import android.view.View;

import com.selmero.reader.interfaces.IItemActionListener;

public interface IPluginItemView {
    View getItemView();

    void setData(Object... data);

    default void setItemAspectRatio(float ratio) {
    }

    default void setPageTag(String pageTag) {
    }

    default void setRequestCode(int requestCode) {
    }

    default void setListener(IItemActionListener listener) {
    }
}
