/*
 * Binds one related-book row with its cover, an audio badge for "mp3" books, name, authors,
 * publisher, an optional score, and a bookshelf button. The holder is its own click handler for
 * both the row and the button. onClick marks the shared BookDetailsTwo with an extTag (0 for the
 * button, null for the row) before calling the listener, so the listener can tell the two apart.
 */
package com.selmero.reader.bookdetail.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selmero.reader.bookdetail.R;
import com.selmero.reader.callback.OnItemClickListener;
import com.selmero.reader.global.image.GlideLoader;
import com.selmero.reader.global.rely.PluginRely;
import com.selmero.reader.model.bean.BookDetailsTwo;
import com.selmero.reader.ui.widget.XBookView;
import com.selmero.reader.util.Util;

public class BookItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private XBookView coverView;
    private TextView nameView;
    private TextView authorView;
    private TextView publisherView;
    private TextView scoreView;
    private TextView scoreLabelView;
    private TextView addShelfButton;

    private BookDetailsTwo bookInfo;
    private final OnItemClickListener listener;

    private int position;

    public static BookItemHolder create(Context context, OnItemClickListener listener){
        return new BookItemHolder(LayoutInflater.from(context).inflate(R.layout.item_books_item_layout,null),listener);
    }

    public BookItemHolder(View itemView, OnItemClickListener listener) {
        super(itemView);
        this.listener = listener;
        coverView = itemView.findViewById(R.id.iv_cover);
        nameView = itemView.findViewById(R.id.tv_name);
        authorView = itemView.findViewById(R.id.tv_author);
        publisherView = itemView.findViewById(R.id.tv_publish);
        scoreView = itemView.findViewById(R.id.tv_fen);
        scoreLabelView = itemView.findViewById(R.id.tv_fen_txt);
        addShelfButton = itemView.findViewById(R.id.bt_add_shelf);
        itemView.setOnClickListener(this);
    }

    public void bind(BookDetailsTwo bookInfo,int position){
        this.bookInfo = bookInfo;
        this.position = position;

        GlideLoader.setBookCover(coverView,bookInfo.getBookCoverUrl());
        // Calling equals on the literal gives false for a null book type, so no badge shows.
        coverView.showAudio("mp3".equals(bookInfo.getBookType()));
        nameView.setText(bookInfo.getBookName());
        authorView.setText(bookInfo.getBookAuthors());
        publisherView.setText(bookInfo.getPublisher());
        // The score value and its label are hidden or shown together, based only on whether
        // recommend is empty.
        if(TextUtils.isEmpty(bookInfo.getRecommend())) {
            Util.hideViews(scoreView,scoreLabelView);
        } else {
            Util.showViews(scoreView,scoreLabelView);
            scoreView.setText(bookInfo.getRecommend());
        }
        if (bookInfo.isJoinShelf()) {
            addShelfButton.setText("已加入书架");
            addShelfButton.setTextColor(ContextCompat.getColor(itemView.getContext(),R.color.text_two_level_color));
            // With the listener removed, taps on the button no longer reach onClick, so the row's
            // tap path is the only one left.
            addShelfButton.setOnClickListener(null);
        } else {
            addShelfButton.setText("加入书架");
            addShelfButton.setTextColor(PluginRely.getHighlightColor());
            // The listener is attached again on every bind, because a recycled holder may have had
            // it removed for an on-shelf book.
            addShelfButton.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // The tag is written onto the shared bean and left set after the callback. Each later
        // click overwrites it, so it reflects the most recent click.
        if (v == addShelfButton){
            bookInfo.setExtTag(0);
        }else{
            bookInfo.setExtTag(null);
        }
        // position is the value saved by bind, not read from the adapter at click time.
        if(listener != null) listener.onItemClick(v, position, bookInfo);
    }
}
