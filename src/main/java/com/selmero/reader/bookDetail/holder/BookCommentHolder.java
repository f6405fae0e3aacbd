/*
 * Wraps a BookCommentStateView as a fixed-height recycler row that shows the reader's reading
 * status and recommendation for the book. bind stores the item and position and pushes both states
 * into the view, using 0 when the detail has no progress or no review. The click listener set in
 * the constructor forwards taps to the item listener only once an item has been bound.
 */
package com.selmero.reader.bookdetail.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selmero.reader.bookdetail.R;
import com.selmero.reader.bookdetail.model.BookDetailsItemInfo;
import com.selmero.reader.bookdetail.ui.item.BookCommentStateView;
import com.selmero.reader.callback.OnItemClickListener;
import com.selmero.reader.global.rely.PluginRely;
import com.selmero.reader.model.bean.BookDetail;

public class BookCommentHolder  extends RecyclerView.ViewHolder {

    /**
     * The item view itself, cast once so its state methods can be called directly.
     */
    BookCommentStateView commentView;
    /**
     * Recommendation value from the last bind, or 0 when that detail had no review.
     */
    int recommend;
    private BookDetailsItemInfo info;
    private int position;

    public BookCommentHolder(View itemView, OnItemClickListener listener) {
        super(itemView);
        commentView = (BookCommentStateView) itemView;
        // The row is full width and exactly dp_46 tall whatever the view would measure.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemView.getResources().getDimensionPixelSize(R.dimen.dp_46));
        commentView.setLayoutParams(layoutParams);
        // The header is hidden once, at creation, so a later change of this setting only affects
        // newly created holders.
        if (PluginRely.isHideDetailsComment()) {
            commentView.hideCommentHeader();
        }
        commentView.setItemOnClickListener(v -> {
            if (listener != null && info != null) {
                listener.onItemClick(v, position, info);
            }
        });
    }

    public void bind(BookDetailsItemInfo item, int position) {
        info = item;
        this.position = position;
        // Switched back to the comment mode on every bind, since a reused view may have been left
        // in another state.
        commentView.switchToComment();
        BookDetail.Progress bookProgress = item.detail.getProgress();
        int progress = bookProgress != null ? bookProgress.getReadStatus() : 0;
        commentView.setRead_comment_state(progress);
        BookDetail.Review review = item.detail.getReview();
        recommend = review != null ? review.getRecommend() : 0;
        commentView.setRead_comment1_state(recommend);
    }

    public static BookCommentHolder create(Context context, OnItemClickListener listener) {
        return new BookCommentHolder(new BookCommentStateView(context), listener);
    }
}
