/*
 * Shows a collection group in a RecyclerView row as a vertical LinearLayout holding a bold
 * single-line title above one child item view built by CollectionItemHolder. bind sets the title
 * and hands the child holder the one entry of the group's data chosen by getItemChildIndex().
 * Clicks on the child view report the position and item info stored by the latest bind.
 */
package com.selmero.reader.bookdetail.holder;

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
import com.selmero.reader.bookdetail.model.CollectionItemInfo;
import com.selmero.reader.callback.OnItemClickListener;

public class CollectionGroupHolder extends RecyclerView.ViewHolder {

    private LinearLayout container;
    private TextView titleView;
    private CollectionItemHolder childHolder;
    /**
     * Set by bind and read by dispatchItemClick, so a click before the first bind reports 0 and
     * null.
     */
    private int position;
    private BookOtherItemInfo<CollectionItemInfo> itemInfo;

    public CollectionGroupHolder(View itemView, OnItemClickListener<Object> clickListener) {
        super(itemView);
        // The cast needs a LinearLayout as itemView; create supplies one, and any other View
        // throws ClassCastException.
        container = (LinearLayout) itemView;
        container.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(itemView.getContext());
        titleView.setTextSize(17f);
        titleView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.default_font_color));

        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setPadding(0,itemView.getResources().getDimensionPixelSize(R.dimen.dp_20),0,itemView.getResources().getDimensionPixelSize(R.dimen.dp_14));
        container.addView(titleView);

        // One child holder is built per group holder and reused on every bind.
        childHolder = CollectionItemHolder.create(itemView.getContext(), null);
        container.addView(childHolder.itemView);
        // Only the child view is clickable; taps on the title are not dispatched.
        childHolder.itemView.setOnClickListener(v -> dispatchItemClick(clickListener, v));
    }

    public static RecyclerView.ViewHolder create(Context context, OnItemClickListener<Object> clickListener) {
        return new CollectionGroupHolder(new LinearLayout(context), clickListener);
    }

    /**
     * Stores the position and item info that clicks report, and shows the title and the entry at
     * getItemChildIndex().
     */
    public void bind(BookOtherItemInfo<CollectionItemInfo> itemInfo, int position) {
        this.position = position;
        this.itemInfo = itemInfo;
        titleView.setText(itemInfo.getTitle());
        // The child gets the group's adapter position, not the child index; an index outside
        // getData() throws.
        childHolder.bind(itemInfo.getData().get(itemInfo.getItemChildIndex()), position);
    }

    private void dispatchItemClick(OnItemClickListener clickListener, View v) {
        // With a null listener, clicks are dropped.
        if (clickListener != null) {
            clickListener.onItemClick(v, position, itemInfo);
        }
    }
}
