/*
 * Shows one collection entry under an optional section title: a vertical LinearLayout holds a bold
 * single-line title and a CollectionSingleHolder's view. bind picks the entry at the item's child
 * index from the item's data list and binds the child holder with it. Taps on the child view are
 * reported with this holder's position and whole BookOtherItemInfo, not with the child entry.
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
import com.selmero.reader.bookdetail.model.CollectionSingleInfo;
import com.selmero.reader.callback.OnItemClickListener;

public class BookOtherItemHolder extends RecyclerView.ViewHolder {

    private BookOtherItemInfo itemInfo;

    private LinearLayout rootLayout;
    private TextView titleView;
    /**
     * Created without a listener; its clicks are handled by the listener this holder sets on its
     * view.
     */
    private CollectionSingleHolder childHolder;
    private int position;

    public BookOtherItemHolder(View itemView, OnItemClickListener listener) {
        super(itemView);
        rootLayout = (LinearLayout) itemView;
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(itemView.getContext());
        titleView.setTextSize(17);
        titleView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.item_title_text_color));
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setPadding(0, itemView.getResources().getDimensionPixelSize(R.dimen.dp_8), 0, itemView.getResources().getDimensionPixelSize(R.dimen.dp_12));
        rootLayout.addView(titleView);
        childHolder = CollectionSingleHolder.create(itemView.getContext(), null);
        rootLayout.addView((childHolder.itemView));
        childHolder.itemView.setOnClickListener(v->{
            if (listener != null) {
                // Runs only after a bind; before that, position is 0 and itemInfo null.
                listener.onItemClick(v, position, itemInfo);
            }
        });
    }

    public void bind(BookOtherItemInfo item, int position) {
        this.position = position;
        itemInfo = item;
        // A null title hides the title view, while an empty string still shows an empty title.
        if (item.getTitle() != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(item.getTitle());
        } else {
            titleView.setVisibility(View.GONE);
        }
        // The child index selects the entry, e.g. index 2 binds the third element; that element
        // must be a CollectionSingleInfo and the index inside the list.
        childHolder.bind((CollectionSingleInfo) item.getData().get(item.getItemChildIndex()), position);
    }

    public static RecyclerView.ViewHolder create(Context context, OnItemClickListener listener) {
        return new BookOtherItemHolder(new LinearLayout(context), listener);
    }
}
