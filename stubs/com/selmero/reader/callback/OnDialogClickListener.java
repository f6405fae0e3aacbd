// Stand-in for the host app's dialog click callback (the app that loads this plug-in is absent).
package com.selmero.reader.callback;

import android.view.View;

import com.selmero.reader.ui.dialog.BaseDialog;

public interface OnDialogClickListener {
    void onClick(BaseDialog dialog, int type, View view);
}
