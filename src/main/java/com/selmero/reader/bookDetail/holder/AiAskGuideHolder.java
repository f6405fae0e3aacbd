/*
 * Binds a reply row followed by a vertical list of tappable guide chips, one TextView per string
 * in the item's guide list, and hides the extra bar for good. bind builds the chips and tags the
 * guide layout with the item. Binding the same item object again therefore keeps the existing
 * views instead of rebuilding them. Tapping a chip sends its index in the list, together with the
 * bound item, to the listener.
 */
package com.selmero.reader.bookdetail.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selmero.reader.bookdetail.R;
import com.selmero.reader.bookdetail.model.AiAskItemInfo;
import com.selmero.reader.callback.OnItemClickListener;
import com.selmero.reader.util.ViewUtil;

import java.util.List;

public class AiAskGuideHolder extends RecyclerView.ViewHolder {

    /**
     * Read once in the constructor and reused as each chip's horizontal padding and top margin.
     */
    private final int guidePadding;
    private TextView contentView;
    private LinearLayout extraLayout;
    private LinearLayout guideLayout;
    private AiAskItemInfo item;
    private final OnItemClickListener<AiAskItemInfo> listener;

    public AiAskGuideHolder(View itemView, OnItemClickListener<AiAskItemInfo> listener) {
        super(itemView);
        this.listener = listener;
        contentView = itemView.findViewById(R.id.item_book_market_ai_voice_content);
        extraLayout = itemView.findViewById(R.id.extra_layout);
        guideLayout = itemView.findViewById(R.id.guide_layout);
        // Hidden once here; bind never shows it again.
        extraLayout.setVisibility(View.GONE);
        int round = itemView.getResources().getDimensionPixelSize(R.dimen.ai_ask_item_round);
        int sideRadius = itemView.getResources().getDimensionPixelSize(R.dimen.ai_ask_item_side_round);
        guidePadding = itemView.getResources().getDimensionPixelSize(R.dimen.ai_ask_guide_padding);
        contentView.setBackground(ViewUtil.radiusThemeDrawable(sideRadius, round, round, round, ContextCompat.getColor(itemView.getContext(), R.color.ai_ask_item_bg)));
    }

    /**
     * The position reported is the tapped guide's index in getGuideStr(), not the adapter position;
     * a null listener drops the click.
     */
    private void dispatchItemClick(int index, View view) {
        if (listener != null) {
            listener.onItemClick(view, index, item);
        }
    }

    public void bind(AiAskItemInfo item) {
        contentView.setText(item.getContent());
        // Assigned before the early return below, so chips kept from an earlier bind still report
        // the current item.
        this.item = item;
        List<String> guideStr = item.getGuideStr();
        if (guideStr != null && !guideStr.isEmpty()) {
            guideLayout.setVisibility(View.VISIBLE);
            // Guide views are already built for this item
            if (guideLayout.getTag() == item) {
                return;
            }
            // The tag check compares object identity, so an equal but distinct object still
            // rebuilds; for example, binding A, then B, then A again builds three times, while
            // binding A twice builds once.
            guideLayout.setTag(item);
            guideLayout.removeAllViews();
            for (int index = 0; index < guideStr.size(); index++) {
                guideLayout.addView(createGuideView(super.itemView.getContext(), guideStr.get(index), index));
            }
        } else {
            guideLayout.setVisibility(View.GONE);
            // Clearing the tag means the next non-empty item always rebuilds, even if it is the
            // one tagged before.
            guideLayout.setTag(null);
        }
    }

    public View createGuideView(Context context, String str, int position) {
        TextView textView = new TextView(context);
        textView.setText(str);
        textView.setTextColor(ContextCompat.getColor(context, R.color.ai_ask_guide_text_color));
        // setTextSize with one argument uses scaled pixels, so 15 follows the user's font size
        // setting.
        textView.setTextSize(15);
        int verticalPadding = context.getResources().getDimensionPixelSize(R.dimen.item_small_padding);
        textView.setPadding(guidePadding, verticalPadding, guidePadding, verticalPadding);
        textView.setBackground(ViewUtil.frameDrawable2(0.5F, 20F, ContextCompat.getColor(context, R.color.book_ranking_item_border_color), 0));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = guidePadding;
        textView.setLayoutParams(layoutParams);
        // The index is captured per chip, so the third chip always reports 2.
        textView.setOnClickListener(v -> dispatchItemClick(position, v));
        return textView;
    }

}
