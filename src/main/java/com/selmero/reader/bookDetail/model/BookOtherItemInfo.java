package com.selmero.reader.bookdetail.model;

import java.util.List;

/**
 * One group of related items on the detail page (other versions, book lists, ...), whose items are
 * of type T; a row of the group shows the item at its child index.
 */
public class BookOtherItemInfo<T> {
    private String itemTitle;
    private List<T> data;
    private int itemChildIndex;

    public String getItemTitle() {
        return itemTitle;
    }

    public List<T> getData() {
        return data;
    }

    public int getItemChildIndex() {
        return itemChildIndex;
    }
}
