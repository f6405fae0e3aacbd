// Stand-in for the host app's empty/loading/error view (the app that loads this plug-in is absent).
package com.selmero.reader.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** States: -3 loading, -2 no data, -1 error with a reload button, 0 content (the view hides). */
public class EmptyViewGroup extends FrameLayout {
    private final ProgressBar progress;
    private final TextView message;
    private final Button reload;
    private OnReloadListener listener;

    public EmptyViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        progress = new ProgressBar(context);
        message = new TextView(context);
        message.setGravity(Gravity.CENTER);
        reload = new Button(context);
        reload.setText("重新加载");
        reload.setOnClickListener(v -> {
            if (listener != null) listener.onReload();
        });
        box.addView(progress);
        box.addView(message);
        box.addView(reload);
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void handleEmptyView(int state, String text) {
        setVisibility(state == 0 ? GONE : VISIBLE);
        progress.setVisibility(state == -3 ? VISIBLE : GONE);
        reload.setVisibility(state == -1 ? VISIBLE : GONE);
        message.setText(text);
    }

    public void setOnReloadListener(OnReloadListener listener) {
        this.listener = listener;
    }

    public interface OnReloadListener {
        void onReload();
    }
}
