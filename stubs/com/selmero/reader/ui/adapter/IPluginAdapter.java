// Stand-in for the host app's interface of the list adapters that other parts of the app hand over
// (the app that loads this plug-in is absent).
package com.selmero.reader.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** A list adapter of another part of the app: it parses its own items from their JSON and shows them. */
public interface IPluginAdapter {
    RecyclerView.Adapter getAdapter();

    /** The items of {@code json}; touches no view (it may run on a worker thread). */
    List<Object> parse(String json);

    void setData(List<Object> data);
}
