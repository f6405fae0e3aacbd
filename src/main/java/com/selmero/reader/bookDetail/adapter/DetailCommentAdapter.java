/*
 * Shows BookDetail.Comment entries in a RecyclerView, each as an ItemCommentView wrapped in a
 * CommentViewHolder. The adapter's listener is passed to every row it binds.
 */
package com.selmero.reader.bookdetail.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selmero.reader.bookdetail.ui.widget.ItemCommentView;
import com.selmero.reader.callback.OnActionClickListener;
import com.selmero.reader.model.bean.BookDetail;
import com.selmero.reader.util.Util;

import detail6.CommentViewHolder;

import java.util.List;

public class DetailCommentAdapter extends RecyclerView.Adapter<CommentViewHolder> {
    /**
     * Raw list. Each element is cast to BookDetail.Comment on bind, and getItemCount treats a null
     * list as empty.
     */
    private List comments;
    private Context context;
    private OnActionClickListener listener;

    public DetailCommentAdapter(Context c) {
        context = c;
    }

    @Override
    public void onBindViewHolder(CommentViewHolder viewHolder, int i) {
        viewHolder.bind((BookDetail.Comment) comments.get(i), listener);
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ItemCommentView itemCommentView = new ItemCommentView(context);
        itemCommentView.setLayoutParams(
                new ViewGroup.MarginLayoutParams(-1, Util.dipToPixel(context, 120)));
        return new CommentViewHolder(itemCommentView);
    }

    @Override
    public int getItemCount() {
        return comments == null ? 0 : comments.size();
    }
}
