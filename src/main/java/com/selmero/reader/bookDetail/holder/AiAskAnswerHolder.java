/*
 * Binds one AI answer row in a RecyclerView, rendering the answer as Markdown into a selectable
 * text view with a feedback bar of icon buttons below it. The copy, like and dislike buttons, and
 * a long press on the text, all report through one shared OnItemClickListener. Each stamps an
 * action code on the bound AiAskItemInfo only for the length of the callback, so the listener
 * reads item.getAction() to tell which control fired. bind registers the holder on the item while
 * the answer is pending and clears it once the answer ends. Button clicks before the first bind
 * are ignored because item is still null.
 */
package com.selmero.reader.bookdetail.holder;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selmero.reader.bookdetail.R;
import com.selmero.reader.bookdetail.model.AiAskItemInfo;
import com.selmero.reader.bookdetail.ui.widget.SelectableTextView;
import com.selmero.reader.callback.OnItemClickListener;
import com.selmero.reader.global.rely.PluginRely;
import com.selmero.reader.interfaces.IWindowRoot;
import com.selmero.reader.ui.widget.IconView;
import com.selmero.reader.util.ViewUtil;

public class AiAskAnswerHolder extends RecyclerView.ViewHolder {


    private SelectableTextView contentView;
    private LinearLayout feedbackLayout;
    private IconView copyIcon;
    private IconView likeIcon;
    private IconView dislikeIcon;
    /**
     * Set by bind; the click handlers read it, so the action they stamp always goes to whichever
     * item was bound last.
     */
    private AiAskItemInfo item;
    private int position;

    private IconView shareIcon;
    private IconView retryIcon;
    public AiAskAnswerHolder(View itemView, OnItemClickListener<AiAskItemInfo> listener, IWindowRoot windowRootView) {
        super(itemView);
        contentView = itemView.findViewById(R.id.item_book_market_ai_voice_content);
        feedbackLayout = itemView.findViewById(R.id.extra_layout);
        copyIcon = itemView.findViewById(R.id.item_book_ai_ask_answer_copy);
        likeIcon = itemView.findViewById(R.id.item_book_ai_ask_answer_like);
        dislikeIcon = itemView.findViewById(R.id.item_book_ai_ask_answer_dislike);
        this.retryIcon = itemView.findViewById(R.id.item_book_ai_ask_answer_retry);
        shareIcon = itemView.findViewById(R.id.item_book_ai_ask_answer_share);
        // round is passed for three corners and sideRadius as the first corner argument, so one
        // corner of the bubble differs from the rest.
        int round = itemView.getResources().getDimensionPixelSize(R.dimen.ai_ask_item_round);
        int sideRadius = itemView.getResources().getDimensionPixelSize(R.dimen.ai_ask_item_side_round);
        contentView.setBackground(ViewUtil.radiusThemeDrawable(sideRadius, round, round, round, ContextCompat.getColor(itemView.getContext(), R.color.ai_ask_item_bg)));
        // All five icons get the same rounded fill in the item background color, built once here
        // rather than on every bind.
        copyIcon.setBackground(ViewUtil.normalDrawable(8, ContextCompat.getColor(itemView.getContext(), R.color.ai_ask_item_bg)));
        likeIcon.setBackground(ViewUtil.normalDrawable(8, ContextCompat.getColor(itemView.getContext(), R.color.ai_ask_item_bg)));
        dislikeIcon.setBackground(ViewUtil.normalDrawable(8, ContextCompat.getColor(itemView.getContext(), R.color.ai_ask_item_bg)));
        retryIcon.setBackground(ViewUtil.normalDrawable(8, ContextCompat.getColor(itemView.getContext(), R.color.ai_ask_item_bg)));
        shareIcon.setBackground(ViewUtil.normalDrawable(8, ContextCompat.getColor(itemView.getContext(), R.color.ai_ask_item_bg)));
        copyIcon.setOnClickListener(v -> onCopyClick(listener, v));
        likeIcon.setOnClickListener(v -> onLikeClick(listener, v));
        dislikeIcon.setOnClickListener(v -> onDislikeClick(listener, v));
        // The long press is set on the text view rather than the row, so it can give way to the
        // view's own text selection.
        contentView.setOnLongClickListener(v -> onContentLongPress(listener, v));
        contentView.setWindowRootView(windowRootView);
    }


    private void onCopyClick(OnItemClickListener<AiAskItemInfo> listener, View v) {
        if (item == null) return;
        // The order is stamp, dispatch, then reset to 0, so a later dispatch of the same item
        // never sees a stale code; the like and dislike handlers follow the same order.
        item.setAction(AiAskItemInfo.action_copy);
        listener.onItemClick(v, position, item);
        item.setAction(0);
    }

    private void onLikeClick(OnItemClickListener<AiAskItemInfo> listener, View v) {
        if (item == null) return;
        item.setAction(AiAskItemInfo.action_up);
        listener.onItemClick(v, position, item);
        item.setAction(0);
    }

    private void onDislikeClick(OnItemClickListener<AiAskItemInfo> listener, View v) {
        if (item == null) return;
        item.setAction(AiAskItemInfo.action_down);
        listener.onItemClick(v, position, item);
        item.setAction(0);
    }

    private boolean onContentLongPress(OnItemClickListener<AiAskItemInfo> listener, View v) {
        // While a selection is active, the press is consumed without a dispatch, so a selection
        // gesture is not turned into an item action; both paths return true, so the press always
        // counts as handled.
        if (contentView.isSelecting()) {
            return true;
        }
        item.setAction(AiAskItemInfo.action_long);
        listener.onItemClick(v, position, item);
        item.setAction(0);
        return true;
    }

    public void bind(AiAskItemInfo item, int position) {
        this.item = item;
        this.position = position;
        // Keep a reference to this holder while the answer is still being produced
        if (item.getAskState() == AiAskItemInfo.ask_State_wait || item.getAskState() == AiAskItemInfo.ask_State_start) {
            item.setHolder(this);
        } else if (item.getAskState() == AiAskItemInfo.ask_State_end) {
            // Once the answer has ended the reference is cleared; any state other than wait, start
            // or end leaves it as it was.
            item.setHolder(null);
        }
        Log.e("刷新内容的", item.getContent());
        // The Markdown is rendered again on every bind, so new text pushed into the same item
        // shows once the row is rebound.
        PluginRely.setMarkDown(contentView, item.getContent());
        // Clearing after the new text is set drops any selection left over from the previous item
        // this recycled view showed.
        contentView.clearSelection();
        if (item.isShowOther()) {
            feedbackLayout.setVisibility(View.VISIBLE);
            // Feedback 0 means no vote, so both icons come back with their normal glyphs and muted
            // color; setting all four properties also undoes a bold, highlighted state left on a
            // recycled view.
            if (item.getFeedback() == 0) {
                likeIcon.setVisibility(View.VISIBLE);
                dislikeIcon.setVisibility(View.VISIBLE);
                likeIcon.setText(super.itemView.getResources().getString(R.string.fontello_book_feedback_like_normal));
                dislikeIcon.setText(super.itemView.getResources().getString(R.string.fontello_book_feedback_dislike_normal));
                likeIcon.setTextColor(ContextCompat.getColor(super.itemView.getContext(), R.color.ai_ask_item_other_un_sml));
                dislikeIcon.setTextColor(ContextCompat.getColor(super.itemView.getContext(), R.color.ai_ask_item_other_un_sml));
            } else if (item.getFeedback() == 1) {
                // Feedback 1 shows only the like icon, bold and in the highlight color.
                dislikeIcon.setVisibility(View.GONE);
                likeIcon.setVisibility(View.VISIBLE);
                likeIcon.setText(super.itemView.getResources().getString(R.string.fontello_book_feedback_like_bold));
                likeIcon.setTextColor(PluginRely.getHighlightColor());
            } else {
                // Every other value, for example 2 or -1, lands here and shows only the dislike
                // icon, bold and highlighted.
                likeIcon.setVisibility(View.GONE);
                dislikeIcon.setVisibility(View.VISIBLE);
                dislikeIcon.setText(super.itemView.getResources().getString(R.string.fontello_book_feedback_dislike_bold));
                dislikeIcon.setTextColor(PluginRely.getHighlightColor());
            }
        } else {
            // Hiding the bar hides all of its icons, whatever their last visibility.
            feedbackLayout.setVisibility(View.GONE);
        }
    }

}
