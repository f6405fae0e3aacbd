/*
 * Binds a single TextView row showing library copy counts, whose label depends on the open flag. A
 * tap hands the bound info and position to the listener; taps before the first bind are dropped.
 */
package com.selmero.reader.bookdetail.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmero.reader.bookdetail.model.CollectionRecordMoreInfo;
import com.selmero.reader.callback.OnItemClickListener;

public class CollectionRecordMoreHolder extends RecyclerView.ViewHolder {

    private CollectionRecordMoreInfo info;
    private int position;

    public CollectionRecordMoreHolder(View itemView, OnItemClickListener<Object> clickListener) {
        super(itemView);
        itemView.setOnClickListener((v) -> {
            dispatchItemClick(clickListener, v);
        });
    }

    private void dispatchItemClick(OnItemClickListener<Object> clickListener, View v) {
        if (clickListener != null && info != null) {
            clickListener.onItemClick(v, this.position, this.info);
        }
    }

    public void bind(CollectionRecordMoreInfo info, int position) {
        this.info = info;
        this.position = position;
        // The counts come from the wrapped record; for example, 3 available and 2 lent out appear
        // as 3 and 2 beside their labels. itemView must itself be a TextView for the casts below.
        int borrowIn = info.getInfo().getLibraryBorrowIn();
        int borrowOut = info.getInfo().getLibraryBorrowOut();
        if (info.isOpen()) {
            ((TextView) super.itemView).setText("收起馆藏 · " + borrowIn + "本可借 · " + borrowOut + "本借出");
        } else {
            ((TextView) super.itemView).setText("更多馆藏 · " + borrowIn + "本可借 · " + borrowOut + "本借出");
        }
    }
}
