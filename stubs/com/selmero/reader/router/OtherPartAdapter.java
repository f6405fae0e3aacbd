// Stand-in for the list adapters of the app's other parts (the bookstore's channel items, ...): they
// are not in this plug-in, so this one parses the items it is handed and shows each one's title.
package com.selmero.reader.router;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selmero.reader.ui.adapter.IPluginAdapter;

import java.util.ArrayList;
import java.util.List;

public class OtherPartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IPluginAdapter {
    private final List<Object> items = new ArrayList<>();

    @Override
    public RecyclerView.Adapter getAdapter() {
        return this;
    }

    /** A JSON array of items, each with its {@code title}. */
    @Override
    public List<Object> parse(String json) {
        return JSON.parseArray(json);
    }

    @Override
    public void setData(List<Object> data) {
        items.clear();
        items.addAll(data);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding / 2, padding, padding / 2);
        view.setTextSize(16);
        view.setTextColor(0xFF333333);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(((JSONObject) items.get(position)).getString("title"));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
