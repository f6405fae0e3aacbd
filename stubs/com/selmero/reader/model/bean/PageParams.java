// Stand-in for the host app's paged request body (the app that loads this plug-in is absent).
package com.selmero.reader.model.bean;

/** Sent as JSON: {@code current} (page, from 1), {@code size} and the query {@code model}. */
public class PageParams<T> {
    private long current = 1, size = 10;
    private T model;

    public long getCurrent() { return current; }
    public void setCurrent(long current) { this.current = current; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    public T getModel() { return model; }
    public void setModel(T model) { this.model = model; }
}
