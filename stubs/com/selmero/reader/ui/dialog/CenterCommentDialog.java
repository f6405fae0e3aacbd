// Stand-in for the host app's confirm dialog (the app that loads this plug-in is absent).
package com.selmero.reader.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A title, a text, and two buttons: a tap goes to the listener as 0 (left) or 1 (right). */
public class CenterCommentDialog extends BaseDialog {
    private final LinearLayout root;
    private final TextView title, content, left, right;

    public CenterCommentDialog(Context context) {
        super(context);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        root.setPadding(48, 48, 48, 24);
        title = new TextView(context);
        content = new TextView(context);
        root.addView(title);
        root.addView(content);
        LinearLayout buttons = new LinearLayout(context);
        left = new TextView(context);
        right = new TextView(context);
        for (TextView button : new TextView[]{left, right}) {
            button.setGravity(Gravity.CENTER);
            button.setPadding(0, 32, 0, 32);
            int type = button == left ? 0 : 1;
            button.setOnClickListener(v -> {
                if (listener != null) listener.onClick(this, type, v);
            });
            buttons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(buttons);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(root);
    }

    @Override
    protected int getDialogGravity() {
        return Gravity.CENTER;
    }

    public CenterCommentDialog setTitle(String text) {
        title.setText(text);
        return this;
    }

    public CenterCommentDialog setContent(String text) {
        content.setText(text);
        return this;
    }

    public CenterCommentDialog setLeft(String text) {
        left.setText(text);
        return this;
    }

    /** Lets the page dress the right button. */
    public CenterCommentDialog right(ButtonSetter setter) {
        setter.set(right);
        return this;
    }

    public interface ButtonSetter {
        void set(TextView button);
    }
}
