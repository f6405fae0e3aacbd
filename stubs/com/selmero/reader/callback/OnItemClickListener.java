// Stand-in for the host app's item click callback (the app that loads this plug-in is absent).
package com.selmero.reader.callback;

import android.view.View;

public interface OnItemClickListener<T> {
    void onItemClick(View view, int position, T data);
}
