// Stand-in for the host app's centred confirm dialog (the app that loads this plug-in is absent).
package com.selmero.reader.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmero.reader.util.Util;
import com.selmero.reader.util.ViewUtil;

/** A title, a text and two buttons; the left one reports type 0, the right one type 1. */
public class CenterCommentDialog extends BaseDialog {
    private final TextView title;
    private final TextView content;
    private final TextView left;
    private final TextView right;

    public CenterCommentDialog(Context context) {
        super(context);
        int padding = Util.dipToPixel(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, 0);
        root.setBackground(ViewUtil.normalDrawable(Util.dipToPixel(context, 8), Color.WHITE));
        title = text(context, 17, 0xFF333333);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        content = text(context, 14, 0xFF666666);
        content.setPadding(0, padding / 2, 0, padding / 2);
        root.addView(title);
        root.addView(content);
        LinearLayout buttons = new LinearLayout(context);
        left = text(context, 16, 0xFF666666);
        right = text(context, 16, 0xFF333333);
        right.setText("确定");
        for (TextView button : new TextView[]{left, right}) {
            button.setPadding(0, padding, 0, padding);
            buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        left.setOnClickListener(v -> {
            if (listener != null) listener.onClick(this, 0, v);
        });
        right.setOnClickListener(v -> {
            if (listener != null) listener.onClick(this, 1, v);
        });
        root.addView(buttons);
        setContentView(root);
    }

    private static TextView text(Context context, int size, int color) {
        TextView view = new TextView(context);
        view.setTextSize(size);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    @Override
    protected int getDialogWidth() {
        return Util.dipToPixel(getContext(), 280);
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

    /** Lets the caller set up the right button. */
    public CenterCommentDialog right(ButtonSetup setup) {
        setup.setUp(right);
        return this;
    }

    public interface ButtonSetup {
        void setUp(TextView button);
    }
}
