/*
 * Feeds BookDetail.Comment items into a SmallVerticalListView. The adapter makes one
 * DetailComment1ViewHolder per row, and each holder builds an ItemCommentView, styles it in
 * onViewCreated and fills it on bind. The adapter's inherited itemClickListener is handed to the
 * view on each bind, so clicks reach whatever listener the adapter holds at that moment.
 */
package com.selmero.reader.bookdetail.adapter;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.selmero.reader.bookDetail.R$dimen;
import com.selmero.reader.bookDetail.R$drawable;
import com.selmero.reader.bookdetail.ui.widget.ItemCommentView;
import com.selmero.reader.bookdetail.ui.widget.SmallVerticalListView;
import com.selmero.reader.callback.OnActionClickListener;
import com.selmero.reader.model.bean.BookDetail;

public class DetailComment1Adapter extends SmallVerticalListView.VerticalAdapter<BookDetail.Comment, DetailComment1Adapter.DetailComment1ViewHolder> {

    public DetailComment1Adapter(Context context) {
        super(context);
    }

    @Override
    public SmallVerticalListView.VerticalViewHolder createViewHolder(Context context, int type) {
        return new DetailComment1ViewHolder(context);
    }

    @Override
    public void bindViewHolder(DetailComment1ViewHolder holder, BookDetail.Comment comment, int position) {
        holder.bindComment(comment, itemClickListener);
    }

    public static class DetailComment1ViewHolder extends SmallVerticalListView.VerticalViewHolder {

        public DetailComment1ViewHolder(Context context) {
            super(context);
        }

        @Override
        public View createItemView(Context context) {
            return new ItemCommentView(context);
        }

        @Override
        public void onViewCreated(View v) {
            // Background and padding are set here, once per created view, and are not reapplied on
            // bind. dp_12 supplies one pixel size, used for all four sides.
            v.setBackground(ContextCompat.getDrawable(v.getContext(), R$drawable.bg_item));
            int padding = v.getResources().getDimensionPixelSize(R$dimen.dp_12);
            v.setPadding(padding, padding, padding, padding);
        }

        /**
         * The cast holds because createItemView always returns an ItemCommentView.
         */
        public void bindComment(BookDetail.Comment comment, OnActionClickListener listener) {
            ((ItemCommentView) itemView).updateView(comment, listener);
        }
    }
}
