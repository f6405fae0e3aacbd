/*
 * Shows the expand or collapse row under a library holdings list, with counts of copies that can
 * be borrowed and copies out. bind rebuilds the text from the item's open flag and counts, and the
 * constructor's click handler reports the bound item with its position.
 */
package com.selmero.reader.bookdetail.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selmero.reader.bookdetail.model.CollectionRecordMoreInfo;
import com.selmero.reader.callback.OnItemClickListener;

public class CollectionMoreHolder  extends RecyclerView.ViewHolder {

    private CollectionRecordMoreInfo info;
    private int position;

    public CollectionMoreHolder(@NonNull View itemView, OnItemClickListener listener) {
        super(itemView);
        // Taps before the first bind are ignored because info is still null.
        itemView.setOnClickListener(v->{
            if (listener != null && info != null) {
                listener.onItemClick(v, position, info);
            }
        });
    }

    public void bind(CollectionRecordMoreInfo item, int position){
        info = item;
        this.position = position;
        int bookCanBorrow = info.getInfo().getLibraryBorrowIn();
        int bookOut = info.getInfo().getLibraryBorrowOut();
        // The item view must be a TextView. When open, e.g. 3 in and 2 out give "收起馆藏 · 3本可借 ·
        // 2本借出"; when closed the same counts follow "更多馆藏".
        if (item.isOpen()) {
            ((TextView)itemView).setText("收起馆藏 · "+bookCanBorrow+"本可借 · "+bookOut + "本借出");
        }else{
            ((TextView)itemView).setText("更多馆藏 · "+bookCanBorrow+"本可借 · "+bookOut + "本借出");
        }
    }
}
