/*
 * Title-bar menu that supplies the "more" icon for the detail page; initTitleBar adds it only when
 * the screen is not big. Tapping the icon opens the fragment's share dialog.
 */
package com.selmero.reader.bookdetail.fragment;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selmero.reader.bookdetail.R;
import com.selmero.reader.ui.titlebar.Menu;
import com.selmero.reader.ui.titlebar.TitleBar;
import com.selmero.reader.ui.widget.IconView;

class TitleMoreMenu extends Menu {

    final BookDetailFragment fragment;

    TitleMoreMenu(BookDetailFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Builds a new icon on each call, with 8dp padding on the left and 16dp on the right. Its
     * click calls showShareDialog(1).
     */
    public TextView createMoreIcon() {
        int dp_8 = fragment.getResources().getDimensionPixelSize(R.dimen.dp_8);
        IconView moreIcon = new IconView(fragment.getContext());
        moreIcon.setText(fragment.getResources().getString(R.string.icon_more2));
        moreIcon.setTextSize(22);
        moreIcon.setGravity(Gravity.CENTER);
        moreIcon.setPadding(dp_8, 0, dp_8 + dp_8, 0);
        moreIcon.setLayoutParams(new TitleBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        moreIcon.setOnClickListener(v -> fragment.showShareDialog(1));
        return moreIcon;
    }

    @Override
    public View getMenuView() {
        return createMoreIcon();
    }


}
