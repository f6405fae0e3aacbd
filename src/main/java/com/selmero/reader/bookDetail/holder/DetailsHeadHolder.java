/*
 * Shows a book detail item in a `DetailsHeadView` and passes clicks on that view to an
 * `OnItemClickListener`, first marking which part was hit in the item's click type. `bind` stores
 * the item and its position, and `onClick` reads both later, so clicks that arrive before the
 * first bind are ignored.
 */
package com.selmero.reader.bookdetail.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selmero.reader.bookdetail.model.BookDetailsItemInfo;
import com.selmero.reader.bookdetail.ui.widget.DetailsHeadView;
import com.selmero.reader.callback.OnItemClickListener;

public class DetailsHeadHolder extends RecyclerView.ViewHolder  implements View.OnClickListener{
    DetailsHeadView headView;
    private final OnItemClickListener listener;
    private BookDetailsItemInfo info;
    private int position;
    public DetailsHeadHolder(@NonNull View itemView, OnItemClickListener listener) {
        super(itemView);
        this.listener = listener;
        headView = (DetailsHeadView) itemView;
        headView.setOnClickListener(this);
    }

    public static DetailsHeadHolder create(Context context, OnItemClickListener listener){
        return new DetailsHeadHolder(new DetailsHeadView(context),listener);
    }


    public void bind(BookDetailsItemInfo data, int position){
        this.info = data;
        this.position=position;
        // `setData` is called twice, first with the raw `BookDetail` and then with the whole item,
        // with the selected state set between the two calls.
        headView.setData(data.detail);
        headView.setSelectedState(info.isShowRoot());
        headView.setData(info);
    }

    @Override
    public void onClick(View v) {
        // `info` is null until the first `bind`, so clicks before then do nothing.
        if (listener == null || info == null)return;
        // The touch check runs first, so a view that matches both checks gets 1; the values 0, 1
        // and 2 follow the codes listed on `BookDetailsItemInfo.clickType`.
        if (headView.isTouchBlocked(v)){
            info.setClickType(1);
        }else if(headView.isLongClickBlocked(v)){
            info.setClickType(2);
        }else {
            info.setClickType(0);
        }
        listener.onItemClick(v,position,info);
    }
}
