// Stand-in for the host app's chooser of who sees a comment (the app that loads this plug-in is absent).
package com.selmero.reader.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmero.reader.callback.OnItemClickListener;
import com.selmero.reader.global.rely.PluginRely;

/** 公开 (1), 机构 (2) and 私密 (3), the current one marked; a tap goes to the listener with its value, and the listener dismisses the dialog. */
public class VisibleSelectDialog extends BaseDialog {
    private final LinearLayout root;
    private OnItemClickListener<BaseDialog> itemClickListener;

    public VisibleSelectDialog(Context context, int visible) {
        super(context);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        String[] names = {"公开", "机构", "私密"};
        for (int value = 1; value <= names.length; value++) {
            int chosen = value;
            TextView item = new TextView(context);
            item.setText(names[value - 1] + (value == visible ? " ✓" : ""));
            item.setTextColor(value == visible ? PluginRely.getHighlightColor() : 0xFF333333);
            item.setPadding(48, 32, 48, 32);
            item.setOnClickListener(v -> {
                if (itemClickListener != null) itemClickListener.onItemClick(v, chosen, this);
            });
            root.addView(item);
        }
    }

    public VisibleSelectDialog setItemClickListener(OnItemClickListener<BaseDialog> listener) {
        itemClickListener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(root);
    }
}
