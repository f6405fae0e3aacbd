/*
 * Shows a fixed header row for the library paper-books section, with a constant title, a "查看"
 * label and a right arrow, all set once in the constructor. bind only stores the item and
 * position. A tap forwards them to the listener, and taps do nothing until the holder has been
 * bound or when there is no listener.
 */
package com.selmero.reader.bookdetail.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selmero.reader.bookdetail.R;
import com.selmero.reader.bookdetail.model.BookOtherItemInfo;
import com.selmero.reader.callback.OnItemClickListener;
import com.selmero.reader.ui.widget.IconView;

public class BookOtherTitleHolder extends RecyclerView.ViewHolder {

    private BookOtherItemInfo info;
    private TextView titleView;
    private TextView moreView;
    private IconView arrowIcon;

    private int position;

    /**
     * The holder is returned as the base ViewHolder type, so callers need a cast to reach bind.
     */
    public static RecyclerView.ViewHolder create(Context context, OnItemClickListener listener){
        return new BookOtherTitleHolder(LayoutInflater.from(context).inflate(R.layout.item_detail_title_layout,null),listener);

    }

    public BookOtherTitleHolder(View itemView, OnItemClickListener listener) {
        super(itemView);
        titleView = itemView.findViewById(R.id.detail_book_desc_title);
        moreView = itemView.findViewById(R.id.detail_book_desc_more_txt);

        arrowIcon = itemView.findViewById(R.id.detail_book_desc_title_audio);
        titleView.setText("馆藏纸质图书");
        moreView.setVisibility(View.VISIBLE);
        arrowIcon.setVisibility(View.VISIBLE);
        moreView.setText("查看");
        arrowIcon.setText(itemView.getResources().getString(R.string.icon_arrow_right));
        arrowIcon.setTextSize(14);

        // The background is set before the padding. Setting a background can replace the view's
        // padding with the drawable's own, so reversing the order could lose the dp_12 horizontal
        // and dp_11 vertical padding.
        itemView.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.bg_item));
        int horizontalPadding = itemView.getResources().getDimensionPixelSize(R.dimen.dp_12);
        int verticalPadding = itemView.getResources().getDimensionPixelSize(R.dimen.dp_11);
        itemView.setPadding(horizontalPadding,verticalPadding,horizontalPadding,verticalPadding);
        itemView.setOnClickListener(v->{
            if(listener != null){
                if(info == null) return;
                // position comes from the last bind, so it is only as current as that call.
                listener.onItemClick(v,position,info);
            }
        });
    }

    public void bind(BookOtherItemInfo info, int position){
        this.info = info;
        this.position = position;
    }
}
