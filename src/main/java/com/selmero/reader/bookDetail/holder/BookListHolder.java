/*
 * Shows one book list as a bold title line over a BookListItem1View row, both built in code inside
 * a vertical LinearLayout. It binds either an entry picked out of a BookOtherItemInfo group or a
 * BookListInfo directly. It keeps whichever object was bound and passes it with the position to
 * the listener when the row is tapped.
 */
package com.selmero.reader.bookdetail.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selmero.reader.bookdetail.R;
import com.selmero.reader.bookdetail.model.BookOtherItemInfo;
import com.selmero.reader.callback.OnItemClickListener;
import com.selmero.reader.model.bean.AuthorUser;
import com.selmero.reader.model.bean.BookListInfo;
import com.selmero.reader.ui.widget.BookListItem1View;

import java.util.List;

public class BookListHolder extends RecyclerView.ViewHolder {

    LinearLayout root;

    private final TextView titleView;

    private final BookListItem1View  bookListView;

    /**
     * Holds a BookOtherItemInfo or a BookListInfo, depending on which bind method ran last, and
     * the listener receives it as it is.
     */
    private Object item;
    private int position;

    public BookListHolder(View itemView, OnItemClickListener listener) {
        super(itemView);
        // itemView must be a LinearLayout or this cast throws; create supplies one.
        root = (LinearLayout)itemView;
        root.setOrientation(LinearLayout.VERTICAL);

        titleView = new TextView(itemView.getContext());
        titleView.setTextSize(17);
        titleView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.item_title_text_color));
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setPadding(0, itemView.getResources().getDimensionPixelSize(R.dimen.dp_8),
                0,itemView.getResources().getDimensionPixelSize(R.dimen.dp_12));
        root.addView(titleView);

        bookListView = new BookListItem1View(itemView.getContext());
        root.addView(bookListView);
        int padding =itemView.getResources().getDimensionPixelSize(R.dimen.dp_12);
        bookListView.setPadding(padding,padding,padding,padding);

        // Fixed row setup: showPrivate is off, the right arrow is on, the first subtitle row is
        // shown, and the second subtitle row and the icon are hidden.
        bookListView.showPrivate(false);
        bookListView.showMoreRight();
        bookListView.getSuTitleRoot().setVisibility(View.VISIBLE);
        bookListView.getSuTitleRoot2().setVisibility(View.GONE);
        bookListView.getIvIcon().setVisibility(View.GONE);

        bookListView.setBackground(ContextCompat.getDrawable(itemView.getContext(),R.drawable.bg_item));
        bookListView.setOnClickListener(v -> {
            if (item != null && listener != null) {
                listener.onItemClick(v,position,item);
            }
        });
    }

    public static BookListHolder create(Context context, OnItemClickListener listener) {
        return new BookListHolder(new LinearLayout(context),listener);
    }

    @SuppressLint("SetTextI18n")
    public void bindOtherItem(BookOtherItemInfo itemInfo,int position) {
        this.item = itemInfo;
        this.position = position;
        String itemTitle = itemInfo.getItemTitle();
        // A null or empty group title hides the title line entirely.
        if (TextUtils.isEmpty(itemTitle)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(itemTitle);
        }
        List data = itemInfo.getData();
        int index = itemInfo.getItemChildIndex();
        // The entry at itemChildIndex must be in range and must be a BookListInfo, or the get or
        // the cast throws.
        BookListInfo bookListInfo = (BookListInfo)data.get(index);
        bookListView.bindView(bookListInfo);
        AuthorUser author = bookListInfo.getAuthor();
        // A missing author falls back to a fixed placeholder name. The subtitle then joins the
        // name, a fixed book-list suffix and the collect count.
        String authorName = author == null ? "未知" : author.getNickName();
        bookListView.getTvSuTitle().setText(authorName +"的书单 | " + bookListInfo.getCollectCount() +"人收藏");
    }


    @SuppressLint("SetTextI18n")
    public void bindBookList(BookListInfo bookListInfo,int position) {
        this.item = bookListInfo;
        this.position = position;
        // A book list bound directly never shows the title line.
        titleView.setVisibility(View.GONE);
        bookListView.bindView(bookListInfo);

        AuthorUser author = bookListInfo.getAuthor();
        String authorName = author == null ? "未知" : author.getNickName();
        bookListView.getTvSuTitle().setText(authorName +"的书单 | " + bookListInfo.getCollectCount() +"人收藏");
    }

}
