/*
 * Wraps one CollectionSingleInfo with an open flag that starts false, because neither constructor
 * sets it. The no-argument constructor also leaves info null.
 */
package com.selmero.reader.bookdetail.model;

public class CollectionRecordTitleInfo {
    private boolean isOpen ;
    private CollectionSingleInfo info;

    public CollectionRecordTitleInfo() {
    }

    public CollectionSingleInfo getInfo() {
        return info;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setInfo(CollectionSingleInfo info) {
        this.info = info;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public CollectionRecordTitleInfo(CollectionSingleInfo info) {
        this.info = info;
    }
}
