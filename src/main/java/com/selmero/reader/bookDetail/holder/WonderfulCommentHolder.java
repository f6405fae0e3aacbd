/*
 * Shows one featured comment from a book's detail, drawing the section header with the total
 * comment count only above the first comment. bind reads the comment at the item's child index and
 * passes it to an ItemCommentView with this holder as the action callback. Any action from that
 * view is forwarded to the item listener with the bound item and position.
 */
package com.selmero.reader.bookdetail.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmero.reader.bookdetail.R;
import com.selmero.reader.bookdetail.model.BookDetailsItemInfo;
import com.selmero.reader.bookdetail.ui.widget.ItemCommentView;
import com.selmero.reader.callback.OnActionClickListener;
import com.selmero.reader.callback.OnItemClickListener;

public class WonderfulCommentHolder extends RecyclerView.ViewHolder implements OnActionClickListener {

    private BookDetailsItemInfo info;
    private int position;
    private final OnItemClickListener listener;

    private LinearLayout commentLayout;
    private TextView countText;

    private ItemCommentView commentView;

    public WonderfulCommentHolder(View itemView, OnItemClickListener listener) {
        super(itemView);
        commentLayout = itemView.findViewById(R.id.detail_book_comment_linear);
        countText = itemView.findViewById(R.id.detail_book_comment_num);
        commentView = itemView.findViewById(R.id.item_comment);
        this.listener = listener;
    }

    public void bind(BookDetailsItemInfo item, int position) {
        info = item;
        this.position = position;
        // Child index 0 marks the first comment, so only it shows the header; e.g. 12 comments
        // reads "12个".
        if (info.getChildIndex() == 0) {
            commentLayout.setVisibility(View.VISIBLE);
            countText.setText(info.detail.getCommentCount() + "个");
        }else{
            commentLayout.setVisibility(View.GONE);
        }
        // The child index must lie within the detail's comment list.
        commentView.updateView(info.detail.getComments().get(info.getChildIndex()), this);
    }

    public static WonderfulCommentHolder create(Context context, OnItemClickListener listener) {
        return new WonderfulCommentHolder(LayoutInflater.from(context).inflate(R.layout.item_detail_comment_wonderful_layout, null), listener);
    }

    @Override
    public void onActionClick(int action, View view, Object item) {
        if (listener != null) {
            listener.onItemClick(view, position, info);
        }
    }
}
