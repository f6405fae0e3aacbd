/*
 * Lists RelateBook entries in a RecyclerView, each as a HorizontalBookLayout inside a
 * HorizontalBookViewHolder. On bind it loads the cover through GlideLoader and shows the book name
 * on a single line. Clicks on the cover or the name go to the adapter's OnActionClickListener with
 * action code 1001 and the bound book.
 */
package com.selmero.reader.bookdetail.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selmero.reader.bookdetail.model.RelateBook;
import com.selmero.reader.bookdetail.ui.item.HorizontalBookLayout;
import com.selmero.reader.callback.OnActionClickListener;
import com.selmero.reader.global.image.GlideLoader;

import detail6.HorizontalBookViewHolder;

import java.util.List;

public class DetailRecommendAdapter extends RecyclerView.Adapter<HorizontalBookViewHolder> {
    private List books;
    private Context context;
    private OnActionClickListener listener;

    public DetailRecommendAdapter(Context c) {
        context = c;
    }

    /**
     * Static read of the listener field. The click handler calls it, so the listener is fetched
     * when the click happens, not when the row is bound.
     */
    static OnActionClickListener getActionListener(DetailRecommendAdapter detailRecommendAdapter) {
        return detailRecommendAdapter.listener;
    }

    @Override
    public void onBindViewHolder(HorizontalBookViewHolder viewHolder, int i) {
        final RelateBook book = (RelateBook) books.get(i);
        GlideLoader.setCover(viewHolder.bookLayout.coverView, book.getCoverUrl());
        viewHolder.bookLayout.bookNameView.setText(book.getBookName());
        viewHolder.bookLayout.bookNameView.setMaxLines(1);
        // Holders are recycled, so this handler replaces the previous one on every bind, and a
        // click reports the book most recently bound to this holder. When no listener is set, the
        // click does nothing.
        final View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DetailRecommendAdapter.getActionListener(DetailRecommendAdapter.this) != null) {
                    DetailRecommendAdapter.getActionListener(DetailRecommendAdapter.this).onActionClick(1001, v, book);
                }
            }
        };
        viewHolder.bookLayout.coverView.setOnClickListener(onClickListener);
        viewHolder.bookLayout.bookNameView.setOnClickListener(onClickListener);
        View addView = viewHolder.bookLayout.imageView;
        // A missing or disabled add view is left untouched, so a disabled one keeps any listener
        // it was given in an earlier bind.
        if (addView != null && addView.isEnabled()) {
            viewHolder.bookLayout.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Consumes the click without further action.
                }
            });
        }
    }

    @Override
    public HorizontalBookViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new HorizontalBookViewHolder(new HorizontalBookLayout(context));
    }

    @Override
    public int getItemCount() {
        return books == null ? 0 : books.size();
    }
}
