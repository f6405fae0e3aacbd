/*
 * RecyclerView holder for one comment row, wrapping an ItemCommentView.
 */
package detail6;

import androidx.recyclerview.widget.RecyclerView;

import com.selmero.reader.bookdetail.ui.widget.ItemCommentView;
import com.selmero.reader.callback.OnActionClickListener;
import com.selmero.reader.model.bean.BookDetail;

public class CommentViewHolder extends RecyclerView.ViewHolder {
    public CommentViewHolder(ItemCommentView commentView) {
        super(commentView);
    }

    /**
     * Hands the comment and listener to the view's updateView; the cast holds because the
     * constructor only accepts an ItemCommentView as itemView.
     */
    public void bind(BookDetail.Comment comment, OnActionClickListener listener) {
        ((ItemCommentView) itemView).updateView(comment, listener);
    }
}
