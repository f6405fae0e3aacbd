// Stand-in for the host app's page of results (the app that loads this plug-in is absent).
package com.selmero.reader.model.bean;

import java.util.List;

/** One page of records: page {@code current} (from 1) of {@code pages}, at most {@code size} records. */
public class NetPagerInfo<T> {
    public List<T> records;
    public int current, size, pages, total;

    public List<T> getRecords() { return records; }
    public int getCurrent() { return current; }
    public int getSize() { return size; }
    public int getPages() { return pages; }
}
