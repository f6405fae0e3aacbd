package com.selmero.reader.bookdetail.model;

import java.util.List;

/**
 * One group of related items on the detail page (other versions, book lists, ...), whose items are
 * of type T; a row of the group shows the item at its child index. The server sends a group as
 * {@code {number, data}}: the count of all its items and the first of them.
 */
public class BookOtherItemInfo<T> {
    private String itemTitle;
    private List<T> data;
    private int itemChildIndex;
    private int itemType;
    private String title;
    private String itemSubTitle;
    private int dataType;
    /**
     * Counts all items of the group, so it can be larger than the size of data, which holds only
     * the first item the server sent.
     */
    private int number;

    public String getItemTitle() {
        return itemTitle;
    }

    public List<T> getData() {
        return data;
    }

    public int getItemChildIndex() {
        return itemChildIndex;
    }

    public int getDataType() {
        return dataType;
    }

    public String getItemSubTitle() {
        return itemSubTitle;
    }

    public int getItemType() {
        return itemType;
    }

    public int getNumber() {
        return number;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Takes a list of any element type T stands for, as the rows that wrap a list of chapters or
     * library records in a group of Object do.
     */
    @SuppressWarnings("unchecked")
    public void setData(List<? extends T> data) {
        // The cast is unchecked. The field keeps the caller's list, whose element type may be
        // narrower than T, so getData() is sound for reading and not for adding.
        this.data = (List<T>) data;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setItemChildIndex(int itemChildIndex) {
        this.itemChildIndex = itemChildIndex;
    }

    public void setItemSubTitle(String itemSubTitle) {
        this.itemSubTitle = itemSubTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
