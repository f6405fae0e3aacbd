// Stand-in for the host app's dialog base (the app that loads this plug-in is absent).
package com.selmero.reader.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.selmero.reader.callback.OnDialogClickListener;

/** A dialog without a title: a bottom sheet as wide as the screen, unless a subclass sizes and places it. */
public class BaseDialog extends android.app.Dialog {
    protected OnDialogClickListener listener;

    public BaseDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(getDialogWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(getDialogGravity());
    }

    protected int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    protected int getDialogGravity() {
        return Gravity.BOTTOM;
    }

    /** Subclasses report their buttons' taps to it; the dialog stays until the listener dismisses it. */
    public BaseDialog setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
        return this;
    }
}
