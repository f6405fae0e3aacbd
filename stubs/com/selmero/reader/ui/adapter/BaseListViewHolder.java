// Stand-in for the host app's list holder base (the app that loads this plug-in is absent).
package com.selmero.reader.ui.adapter;

import android.content.Context;
import android.view.View;

/** Makes its item view when it is created. */
public abstract class BaseListViewHolder<V extends View> {
    public V itemView;

    public BaseListViewHolder(Context context) {
        itemView = getItemView(context);
        initView(itemView);
    }

    public abstract V getItemView(Context context);

    public void initView(V view) {
    }
}
