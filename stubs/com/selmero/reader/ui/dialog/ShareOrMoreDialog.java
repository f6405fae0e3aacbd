// Stand-in for the host app's share and "more" sheet of a book (the app that loads this plug-in is absent).
package com.selmero.reader.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmero.reader.model.bean.BookDetail;
import com.selmero.reader.util.DefaultThemeColorUtil;

/**
 * A row of functions and a row of share channels, by code (0 is left out); a tap goes to the
 * page's own event listener first, and unless that one takes it (true), to the dialog's listener,
 * with its code.
 */
public class ShareOrMoreDialog extends BaseDialog {
    private final LinearLayout root;
    private OnDialogEventListener eventListener;
    private DefaultThemeColorUtil theme = new DefaultThemeColorUtil(null);

    public ShareOrMoreDialog(Context context, BookDetail book) {
        super(context);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText("《" + book.getName() + "》");
        root.addView(title);
    }

    public ShareOrMoreDialog setOnThemeListener(DefaultThemeColorUtil theme) {
        this.theme = theme;
        return this;
    }

    public ShareOrMoreDialog setOnDialogClickListener(OnDialogEventListener listener) {
        eventListener = listener;
        return this;
    }

    public ShareOrMoreDialog showFunction(int[] codes) {
        return addRow(codes);
    }

    public ShareOrMoreDialog showShare(int[] codes) {
        return addRow(codes);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(theme.getBackgroundColor());
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof TextView) ((TextView) root.getChildAt(i)).setTextColor(theme.getTextColor());
        }
        setContentView(root);
    }

    private ShareOrMoreDialog addRow(int[] codes) {
        LinearLayout row = new LinearLayout(getContext());
        for (int code : codes) {
            if (code == 0) continue;
            TextView item = new TextView(getContext());
            item.setText(label(code));
            item.setTextColor(theme.getTextColor());
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, 24, 0, 24);
            item.setOnClickListener(v -> {
                if (eventListener != null && eventListener.onDialogEvent(this, code, v)) return;
                if (listener != null) listener.onClick(this, code, v);
            });
            row.addView(item, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(row);
        return this;
    }

    private static String label(int code) {
        switch (code) {
            case 1:
                return "复制书名";
            case 14:
                return "加入书架";
            default:
                return "功能" + code;
        }
    }

    /** A tap seen before the dialog's listener: true when it is taken. */
    public interface OnDialogEventListener {
        boolean onDialogEvent(BaseDialog dialog, int position, View view);
    }
}
