// Stand-in for the host app's title bar (the app that loads this plug-in is absent).
package com.selmero.reader.ui.titlebar;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** Back arrow on the left, a centred title (with an optional subtitle), menus on the right. */
public class TitleBar extends RelativeLayout {
    private final TextView navigation;
    private final TextView title;
    private final TextView subTitle;
    private final LinearLayout menus;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        navigation = new TextView(context);
        navigation.setTextSize(20);
        navigation.setTextColor(0xFF333333);
        navigation.setPadding(padding, 0, padding, 0);
        navigation.setGravity(Gravity.CENTER);
        navigation.setVisibility(GONE);
        addView(navigation, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        LinearLayout titles = new LinearLayout(context);
        titles.setOrientation(LinearLayout.VERTICAL);
        titles.setGravity(Gravity.CENTER);
        title = new TextView(context);
        title.setTextSize(17);
        title.setTextColor(0xFF333333);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        subTitle = new TextView(context);
        subTitle.setTextSize(12);
        subTitle.setVisibility(GONE);
        titles.addView(title);
        titles.addView(subTitle);
        LayoutParams center = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        center.addRule(CENTER_IN_PARENT);
        addView(titles, center);

        menus = new LinearLayout(context);
        LayoutParams end = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        end.addRule(ALIGN_PARENT_END);
        addView(menus, end);
    }

    /** 48dp high, below its padding. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (48 * getResources().getDisplayMetrics().density) + getPaddingTop() + getPaddingBottom();
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    /** The page draws under the status bar: keep the bar's content clear of it. */
    public void setImmersive(boolean immersive) {
        setFitsSystemWindows(immersive);
    }

    public void setNavigationIconDefault() {
        navigation.setText("←");
        navigation.setVisibility(VISIBLE);
    }

    public void setNavigationOnClickListener(View.OnClickListener listener) {
        navigation.setOnClickListener(listener);
    }

    public void setTitleCenter(String text) {
        title.setText(text);
    }

    /** {@code subTitle} goes under the title; the flag is not used by this stand-in. */
    public void setTitleCenter(String text, boolean flag, String subTitle) {
        title.setText(text);
        this.subTitle.setText(subTitle);
        this.subTitle.setVisibility(subTitle == null ? GONE : VISIBLE);
    }

    public void addMenu(Menu menu) {
        menus.addView(menu.getMenuView());
    }
}
