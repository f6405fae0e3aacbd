/*
 * Binds a message row drawn as a gradient bubble, with a copy button and a regenerate button in a
 * bar that bind shows or hides. Both buttons, and a long press anywhere on the row, go to one
 * shared listener. The listener tells them apart by the action code set on the item during the
 * call. Each handler checks both item and listener, so a tap before the first bind, or with no
 * listener, does nothing.
 */
package com.selmero.reader.bookdetail.holder;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selmero.reader.bookdetail.R;
import com.selmero.reader.bookdetail.model.AiAskItemInfo;
import com.selmero.reader.callback.OnItemClickListener;
import com.selmero.reader.global.rely.PluginRely;
import com.selmero.reader.ui.widget.IconView;
import com.selmero.reader.util.ViewUtil;

/**
 * Row showing a message with copy and regenerate buttons; the action code is set on the item itself
 * for the duration of each callback.
 */
public class AiAskFeedbackHolder extends RecyclerView.ViewHolder {


    private TextView contentView;
    private LinearLayout otherLayout;
    private IconView copyIcon;
    private IconView resetIcon;
    private AiAskItemInfo item;
    private int position;

    public AiAskFeedbackHolder(View itemView, OnItemClickListener<AiAskItemInfo> listener) {
        super(itemView);
        contentView = itemView.findViewById(R.id.item_book_market_ai_voice_content);
        otherLayout = itemView.findViewById(R.id.other_layout);
        copyIcon = itemView.findViewById(R.id.item_book_ai_ask_answer_copy);
        resetIcon = itemView.findViewById(R.id.item_book_ai_ask_other_action);
        copyIcon.setBackground(ViewUtil.normalDrawable(8, ContextCompat.getColor(itemView.getContext(), R.color.ai_ask_item_bg)));
        resetIcon.setBackground(ViewUtil.normalDrawable(8, ContextCompat.getColor(itemView.getContext(), R.color.ai_ask_item_bg)));
        int round = itemView.getResources().getDimensionPixelSize(R.dimen.ai_ask_item_round);
        int sideRadius = itemView.getResources().getDimensionPixelSize(R.dimen.ai_ask_item_side_round);
        // Here the side radius is the second corner argument, while the answer bubble passes it
        // first, so the odd corner falls in another place. The left-to-right fill runs from the
        // highlight color to that color passed through ViewUtil.percentageAlphaColor with 0.45.
        contentView.setBackground(ViewUtil.radiusThemeDrawable(round, sideRadius, round, round, GradientDrawable.Orientation.LEFT_RIGHT, new int[]{PluginRely.getHighlightColor(), ViewUtil.percentageAlphaColor(PluginRely.getHighlightColor(), 0.45f)}, null, 0, 0));
        copyIcon.setOnClickListener(v -> onCopyClick(listener, v));
        resetIcon.setOnClickListener(v -> onResetClick(listener, v));
        // The long press is set on the whole row, not just the text, so it fires wherever the row
        // is held.
        itemView.setOnLongClickListener(v -> onLongPress(listener, v));
    }

    // The action is only set for the duration of the callback, then reset to 0
    private void onCopyClick(OnItemClickListener<AiAskItemInfo> listener, View v) {
        if (item != null && listener != null) {
            item.setAction(AiAskItemInfo.action_copy);
            listener.onItemClick(v, position, item);
            item.setAction(0);
        }
    }

    private void onResetClick(OnItemClickListener<AiAskItemInfo> listener, View v) {
        if (item != null && listener != null) {
            // Same stamp, dispatch and reset order as copy, but with action_reset for the
            // regenerate button.
            item.setAction(AiAskItemInfo.action_reset);
            listener.onItemClick(v, position, item);
            item.setAction(0);
        }
    }

    /**
     * A long press reports the same action 1 as a copy, and it always consumes the event, even
     * when nothing is dispatched.
     */
    private boolean onLongPress(OnItemClickListener<AiAskItemInfo> listener, View v) {
        if (item != null && listener != null) {
            item.setAction(AiAskItemInfo.action_copy);
            listener.onItemClick(v, position, item);
            item.setAction(0);
        }
        return true;
    }

    public void bind(AiAskItemInfo item, int position) {
        this.item = item;
        this.position = position;
        // The content is set as plain text here, not as Markdown as in the answer row.
        contentView.setText(item.getContent());
        // Visibility is set on every bind, so a recycled view never keeps its last item's bar
        // state.
        otherLayout.setVisibility(item.isShowOther() ? View.VISIBLE : View.GONE);
    }

}
