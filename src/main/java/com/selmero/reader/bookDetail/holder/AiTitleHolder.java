/*
 * Binds a collapsible section header for the AI introduction list. It handles either the overall
 * introduction (AiIntroductionInfo) or one chapter group (AiIntroductionChapterInfo). Both cases
 * set the title, hide the subtitle and "more" row, and point the arrow down when open or right
 * when closed. A tap forwards the bound object and the current adapter position to the listener.
 */
package com.selmero.reader.bookdetail.holder;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmero.reader.bookdetail.R;
import com.selmero.reader.callback.OnItemClickListener;
import com.selmero.reader.model.bean.AiIntroductionChapterInfo;
import com.selmero.reader.model.bean.AiIntroductionInfo;
import com.selmero.reader.ui.widget.IconView;
import com.selmero.reader.util.Util;

public class AiTitleHolder extends RecyclerView.ViewHolder{
    private LinearLayout rootLayout;
    private IconView arrowIcon;
    private TextView titleView;
    private TextView subtitleView;
    private LinearLayout moreLayout;
    private TextView moreView;
    private IconView moreIcon;

    /**
     * The bound item, handed to the listener when the header is tapped.
     */
    private Object data;

    public AiTitleHolder(View view, OnItemClickListener listener) {
        super(view);
        view.setOnClickListener(v -> {
            if (listener != null && data != null) listener.onItemClick(v, getAdapterPosition(), data);
        });
        rootLayout = view.findViewById(R.id.ai_title_root);
        arrowIcon = view.findViewById(R.id.iv_arrow);
        titleView = view.findViewById(R.id.tv_title);
        subtitleView = view.findViewById(R.id.tv_subTitle);
        moreLayout = view.findViewById(R.id.root_more);
        moreView = view.findViewById(R.id.tv_more);
        moreIcon = view.findViewById(R.id.iv_more);

    }

    @SuppressLint("SetTextI18n")
    public void bind(Object o, int position) {
        data = o;
        // For any other object type, the title is left as it was and the arrow falls back to the
        // closed, right-pointing icon.
        boolean open = false;

        if(o instanceof AiIntroductionInfo){
            AiIntroductionInfo info = (AiIntroductionInfo) o;
            // The overall introduction uses a fixed literal title, while chapter groups use their
            // own theme text.
            titleView.setText("要点概述");
            Util.hideViews(subtitleView,moreLayout);
            open = info.isOpen();
        }

        // The two type checks are independent ifs. An object matches at most one of them, and that
        // match decides the open state.
        if(o instanceof AiIntroductionChapterInfo){
            AiIntroductionChapterInfo info = (AiIntroductionChapterInfo) o;
            titleView.setText(info.getTheme());
            Util.hideViews(subtitleView,moreLayout);
            open = info.isOpen();
        }

        // The icon is chosen by string resource, so the arrow glyph comes from the icon font text
        // rather than a rotation.
        arrowIcon.setText(itemView.getResources().getString(open? R.string.icon_arrow_down2 :R.string.icon_arrow_right2));
    }
}
