/*
 * Builds a fixed "AI思维导图" header row with a "查看" label and a right arrow icon. All text,
 * visibility, background and padding are set once in the constructor, and there is no bind method,
 * so every instance looks the same.
 */
package com.selmero.reader.bookdetail.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selmero.reader.bookdetail.R;
import com.selmero.reader.callback.OnItemClickListener;
import com.selmero.reader.ui.widget.IconView;

public class DetailTitleHolder extends RecyclerView.ViewHolder {
    private TextView titleView;
    private TextView moreTextView;
    private IconView arrowIcon;

    public DetailTitleHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.detail_book_desc_title);
        moreTextView = itemView.findViewById(R.id.detail_book_desc_more_txt);
        // This view is shown as a right arrow icon rather than used for audio.
        arrowIcon = itemView.findViewById(R.id.detail_book_desc_title_audio);
        titleView.setText("AI思维导图");
        moreTextView.setVisibility(View.VISIBLE);
        arrowIcon.setVisibility(View.VISIBLE);
        moreTextView.setText("查看");
        arrowIcon.setText(itemView.getResources().getString(R.string.icon_arrow_right));
        arrowIcon.setTextSize(12f);
        itemView.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.bg_item));
        int padding = itemView.getResources().getDimensionPixelSize(R.dimen.dp_12);
        int paddingVertical = itemView.getResources().getDimensionPixelSize(R.dimen.dp_11);
        // Horizontal padding is dp_12 and vertical dp_11.
        itemView.setPadding(padding, paddingVertical, padding, paddingVertical);
    }

    public static RecyclerView.ViewHolder create(Context context, OnItemClickListener listener) {
        // The listener argument is not passed on, so the holder sets up no click handling.
        return new DetailTitleHolder(LayoutInflater.from(context).inflate(R.layout.item_detail_title_layout, null));
    }
}
