// Stand-in for the host app's item action callback (the app that loads this plug-in is absent).
package com.selmero.reader.interfaces;

public interface IItemActionListener {
    void onItemAction(int action, Object... data);
}
