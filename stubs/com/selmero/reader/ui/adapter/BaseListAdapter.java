// Stand-in for the host app's list adapter base (the app that loads this plug-in is absent).
package com.selmero.reader.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/** Items of type T shown through holders: a view made once per holder, bound again on reuse. */
public abstract class BaseListAdapter<T, VH extends BaseListViewHolder> extends BaseAdapter {
    protected final Context context;
    private List<T> data;

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        VH holder;
        if (convertView == null) {
            holder = onCreateViewHolder(context, getItemViewType(position));
            convertView = holder.itemView;
            convertView.setTag(holder);
        } else {
            holder = (VH) convertView.getTag();
        }
        onBindHolder(holder, getItem(position), position);
        return convertView;
    }

    public abstract void onBindHolder(VH holder, T data, int position);

    public abstract VH onCreateViewHolder(Context context, int viewType);
}
