// Stand-in for the host app's book list card (the app that loads this plug-in is absent).
package com.selmero.reader.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmero.reader.model.bean.BookListInfo;

/** The list's name with a lock when private and an arrow, a subtitle row (and a second one), and an icon. */
public class BookListItem1View extends LinearLayout {
    private final TextView title, privateMark, more, subTitle;
    private final LinearLayout subTitleRoot, subTitleRoot2;
    private final ImageView icon;

    public BookListItem1View(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout head = new LinearLayout(context);
        head.setGravity(Gravity.CENTER_VERTICAL);
        title = new TextView(context);
        title.setTextSize(16);
        title.setTextColor(0xFF333333);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        privateMark = new IconView(context);
        privateMark.setText("🔒");
        more = new IconView(context);
        more.setText("›");
        more.setVisibility(GONE);
        head.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        head.addView(privateMark);
        head.addView(more);
        addView(head);
        subTitleRoot = new LinearLayout(context);
        subTitle = new TextView(context);
        subTitle.setTextSize(12);
        subTitleRoot.addView(subTitle);
        addView(subTitleRoot);
        subTitleRoot2 = new LinearLayout(context);
        addView(subTitleRoot2);
        icon = new ImageView(context);
        addView(icon);
    }

    public void bindView(BookListInfo info) {
        title.setText(info.name);
    }

    public void showPrivate(boolean show) {
        privateMark.setVisibility(show ? VISIBLE : GONE);
    }

    public void showMoreRight() {
        more.setVisibility(VISIBLE);
    }

    public View getSuTitleRoot() {
        return subTitleRoot;
    }

    public View getSuTitleRoot2() {
        return subTitleRoot2;
    }

    public View getIvIcon() {
        return icon;
    }

    public TextView getTvSuTitle() {
        return subTitle;
    }
}
