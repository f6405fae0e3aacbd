/*
 * Binds a library entry with its name, available and lent-out counts, and an optional distance.
 * The highlight color for the available count is set once in the constructor because it does not
 * depend on the item. create inflates the row layout with no parent view and wraps it in a new
 * holder.
 */
package com.selmero.reader.bookdetail.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmero.reader.bookdetail.R;
import com.selmero.reader.bookdetail.model.CollectionSingleInfo;
import com.selmero.reader.callback.OnItemClickListener;
import com.selmero.reader.global.rely.PluginRely;
import com.selmero.reader.ui.widget.IconView;
import com.selmero.reader.util.Util;

public class CollectionSingleHolder extends RecyclerView.ViewHolder {

    private TextView nameView;
    private IconView borrowInIcon;
    private TextView borrowInView;
    private IconView borrowOutIcon;
    private TextView borrowOutView;
    private IconView distanceIcon;
    private TextView distanceLabel;

    public CollectionSingleHolder(View itemView) {
        super(itemView);
        nameView = itemView.findViewById(R.id.item_title);
        borrowInIcon = itemView.findViewById(R.id.collection_info_icon1);
        borrowInView = itemView.findViewById(R.id.collection_info_text1);
        borrowOutIcon = itemView.findViewById(R.id.collection_info_icon2);
        borrowOutView = itemView.findViewById(R.id.collection_info_text2);
        distanceIcon = itemView.findViewById(R.id.collection_info_icon4);
        distanceLabel = itemView.findViewById(R.id.collection_info_text4);
        // Colored once here and never reset in bind, since every item gets the same color.
        borrowInIcon.setTextColor(PluginRely.getHighlightColor());
        borrowInView.setTextColor(PluginRely.getHighlightColor());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    public static CollectionSingleHolder create(Context context, OnItemClickListener<Object> clickListener) {
        // With a null parent, the layout_ attributes on the layout's root are not applied during
        // inflation.
        return new CollectionSingleHolder(LayoutInflater.from(context).inflate(R.layout.book_collection_single_item, null));
    }

    public void bind(CollectionSingleInfo data, int position) {
        nameView.setText(data.getName());
        // Each count follows a fixed label, so 4 available shows that label followed by 4.
        borrowInView.setText("可借阅 " + data.getLibraryBorrowIn());
        borrowOutView.setText("已借出 " + data.getLibraryBorrowOut());
        String distance = data.getDistance();
        // A null or empty distance hides the icon and its text together; the show branch lists
        // them in another order, which has no effect.
        if (TextUtils.isEmpty(distance)) {
            Util.hideViews(distanceIcon, distanceLabel);
        } else {
            Util.showViews(distanceLabel, distanceIcon);
            distanceLabel.setText(distance);
        }
    }
}
