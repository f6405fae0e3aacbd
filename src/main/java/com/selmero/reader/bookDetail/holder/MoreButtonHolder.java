/*
 * Shows a full-width bold text button that leads to more content for one section of the book
 * detail list. bindData picks the label from the item's parentType and, for some types, from its
 * parent object. A tap sends the stored item and position to the listener.
 */
package com.selmero.reader.bookdetail.holder;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selmero.reader.bookdetail.R;
import com.selmero.reader.bookdetail.model.BookDetailsItemInfo;
import com.selmero.reader.bookdetail.model.BookOtherItemInfo;
import com.selmero.reader.bookdetail.model.CollectionInfo;
import com.selmero.reader.callback.OnItemClickListener;

public class MoreButtonHolder extends RecyclerView.ViewHolder {


    TextView textView;

    private BookDetailsItemInfo itemInfo;
    private int position;
    public MoreButtonHolder(View itemView, OnItemClickListener listener) {
        super(itemView);
        // itemView must be a TextView or this cast throws; create passes a new one.
        textView = (TextView)itemView;
        textView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.text_two_level_color));
        textView.setTextSize(15);
        textView.setGravity(Gravity.CENTER);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.bg_item));

        int height = itemView.getResources().getDimensionPixelSize(R.dimen.dp_44);
        int space = itemView.getResources().getDimensionPixelSize(R.dimen.dp_12);

        // The button has a fixed dp_44 height and a dp_12 gap under it, set through LinearLayout
        // params.
        LinearLayout.LayoutParams params =new LinearLayout.LayoutParams(MATCH_PARENT,height);
        params.bottomMargin = space;
        textView.setLayoutParams(params);
        textView.setOnClickListener(v -> {
            if (listener != null) {
                if (itemInfo != null) {
                    listener.onItemClick(v,position,itemInfo);
                }
            }
        });

    }

    public static MoreButtonHolder create(Context context, OnItemClickListener listener) {
        return new MoreButtonHolder(new TextView(context),listener);
    }

    public void bindData(BookDetailsItemInfo itemInfo,int position) {
        this.itemInfo =itemInfo;
        this.position = position;
        // Types 16 and 17 need a CollectionInfo parent, and type 12 needs a BookOtherItemInfo
        // parent, or the cast throws. Type 12 puts the parent's number into the label, so 5 gives
        // a text ending in 5 followed by the list unit. Any other parentType leaves the text from
        // the previous bind.
        switch (itemInfo.parentType) {
            case 9:
                textView.setText("查看更多精彩点评");
                break;
            case 16:
            case 17:
                CollectionInfo collectionInfo = (CollectionInfo)itemInfo.parentObject;
                textView.setText(collectionInfo.getMoreTitle());
                break;
            case 12:
                BookOtherItemInfo parentInfo = (BookOtherItemInfo)itemInfo.parentObject;
                int number = parentInfo.getNumber();
                textView.setText("查看全部·" + number +"个书单");
                break;

        }
    }
}
