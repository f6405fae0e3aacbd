// Stand-in for the host app's action callback (the app that loads this plug-in is absent).
package com.selmero.reader.callback;

import android.view.View;

public interface OnActionClickListener {
    void onActionClick(int id, View view, Object data);
}
