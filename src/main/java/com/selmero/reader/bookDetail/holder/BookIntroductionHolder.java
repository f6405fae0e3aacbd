/*
 * Binds a collapsible heading row for an AI book summary, showing either a fixed heading for the
 * whole summary or a chapter's theme. A toggle glyph is chosen from the model's open flag. The
 * summary text and the extra bar are hidden on every bind, for both models. A tap on the row sends
 * the adapter position at tap time and the bound object to the listener.
 */
package com.selmero.reader.bookdetail.holder;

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

public class BookIntroductionHolder extends RecyclerView.ViewHolder {

    private LinearLayout rootLayout;
    private IconView toggleIcon;
    private TextView titleView;
    private TextView summaryView;
    private LinearLayout extraLayout;
    private TextView moreText;
    private IconView arrowIcon;
    private Object data;

    public BookIntroductionHolder(View itemView, OnItemClickListener<Object> clickListener) {
        super(itemView);
        itemView.setOnClickListener(v -> {
            // The position is read from getAdapterPosition() when tapped, not taken from bind, and
            // nothing is sent before the first bind because data is still null.
            if (clickListener != null && data != null) clickListener.onItemClick(v, getAdapterPosition(), data);
        });
        rootLayout = itemView.findViewById(R.id.book_introduction_item_root);
        toggleIcon = itemView.findViewById(R.id.book_introduction_item_toggle);
        titleView = itemView.findViewById(R.id.item_title);
        summaryView = itemView.findViewById(R.id.book_introduction_item_summary);
        extraLayout = itemView.findViewById(R.id.book_introduction_item_extra_layout);
        moreText = itemView.findViewById(R.id.book_introduction_item_more_text);
        arrowIcon = itemView.findViewById(R.id.book_introduction_item_arrow);
    }

    public void bind(Object data, int position) {
        this.data = data;
        // Data of neither type keeps open false, so it gets the down glyph, and its title keeps
        // the text from the previous bind.
        boolean open = false;
        if (data instanceof AiIntroductionInfo) {
            AiIntroductionInfo introductionInfo = (AiIntroductionInfo) data;
            // The whole summary uses a fixed label as its title, while a chapter uses its theme.
            titleView.setText("要点概述");
            Util.hideViews(summaryView, extraLayout);
            open = introductionInfo.isOpen();
        }
        if (data instanceof AiIntroductionChapterInfo) {
            AiIntroductionChapterInfo chapterInfo = (AiIntroductionChapterInfo) data;
            titleView.setText(chapterInfo.getTheme());
            Util.hideViews(summaryView, extraLayout);
            open = chapterInfo.isOpen();
        }
        // An open model selects the resummary glyph.
        toggleIcon.setText(super.itemView.getResources().getString(open ? R.string.fontello_ai_resummary : R.string.fontello_book_down));
    }
}
