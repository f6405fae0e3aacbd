/*
 * Shows one AI introduction chapter row as a recycler item: bind fills the title, a word-count and
 * chapter-name line, and picks the background and title colour from the item's selected and show
 * states. The item given to bind is kept, and the click handler set up in the constructor reports
 * it with the adapter position. Two backgrounds are built once in the constructor and swapped on
 * each bind, so rebinding a reused holder never allocates drawables.
 */
package com.selmero.reader.bookdetail.holder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selmero.reader.bookdetail.R;
import com.selmero.reader.callback.OnItemClickListener;
import com.selmero.reader.global.rely.PluginRely;
import com.selmero.reader.model.bean.AiIntroductionChapterItemInfo;
import com.selmero.reader.ui.drawable.DashDrawable;
import com.selmero.reader.util.ViewUtil;

public class AiChapterItemHolder extends RecyclerView.ViewHolder {

    private TextView sourceView;
    private TextView contentView;
    private LinearLayout rootLayout;
    private final Drawable selectedBackground;
    private final Drawable normalBackground;
    private View lineView;
    /**
     * Held as Object so any item can be bound; a click before the first bind finds it null and is
     * dropped.
     */
    private Object item;

    public AiChapterItemHolder(@NonNull View itemView, OnItemClickListener listener) {
        super(itemView);
        rootLayout = itemView.findViewById(R.id.root_text);
        contentView = itemView.findViewById(R.id.tv_ai_content);
        sourceView = itemView.findViewById(R.id.tv_ai_content_from);
        lineView = itemView.findViewById(R.id.root_line);
        // The divider gets a dashed drawable in the secondary colour, built in code rather than
        // from the layout.
        lineView.setBackground(new DashDrawable(ContextCompat.getColor(itemView.getContext(), R.color.two_level_color), 10, 10));
        itemView.setOnClickListener(v -> {
            if (listener != null) {
                if (item == null) {
                    return;
                }
                listener.onItemClick(v, getAdapterPosition(), item);
            }
        });
        // The selected background is tinted from the current highlight colour at 0.56 alpha, read
        // once when the holder is built.
        selectedBackground = ViewUtil.normalDrawable(6, ViewUtil.percentageAlphaColor(PluginRely.getHighlightColor(), 0.56f));
        normalBackground = ContextCompat.getDrawable(itemView.getContext(), R.drawable.bg_item);
    }

    /**
     * Only AiIntroductionChapterItemInfo items change the views; any other item is stored for
     * clicks but leaves the row showing what it showed before.
     */
    public void bind(Object item, int position) {
        this.item = item;
        if (item instanceof AiIntroductionChapterItemInfo) {
            AiIntroductionChapterItemInfo introductionChapterItemInfo = (AiIntroductionChapterItemInfo) item;
            contentView.setText(introductionChapterItemInfo.getTitle());
            // Expects the parent to hold at least one chapter and names the first one; e.g. 1200
            // words and a first chapter "第一章" give "共1200字 · 第一章".
            sourceView.setText("共" + introductionChapterItemInfo.getTotalWords() + "字 · " + introductionChapterItemInfo.getParent().getChapters().get(0).getString("chapterName"));
            if (introductionChapterItemInfo.isSelected()) {
                rootLayout.setBackground(selectedBackground);
                contentView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.text_one_level_color));
            } else {
                rootLayout.setBackground(normalBackground);
                // An unselected row keeps primary text only when showState is 0; any other state
                // uses the secondary colour.
                if (introductionChapterItemInfo.getShowState() == 0) {
                    contentView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.text_one_level_color));
                } else {
                    contentView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.text_two_level_color));
                }
            }
        }
    }
}
