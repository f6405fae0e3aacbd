/*
 * Pairs one CollectionSingleInfo with an int firstItemPosition and an open flag, all mutable and
 * unchecked.
 */
package com.selmero.reader.bookdetail.model;

public class CollectionRecordMoreInfo {

    private CollectionSingleInfo info;
    private int firstItemPosition;
    /**
     * Starts false in both constructors, and only setOpen changes it.
     */
    private boolean isOpen = false ;

    /**
     * Leaves info null and firstItemPosition at 0 until the setters run.
     */
    public CollectionRecordMoreInfo() {
    }

    public CollectionRecordMoreInfo(CollectionSingleInfo info, int firstItemPosition) {
        this.info = info;
        this.firstItemPosition = firstItemPosition;
    }

    public int getFirstItemPosition() {
        return firstItemPosition;
    }

    public CollectionSingleInfo getInfo() {
        return info;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setFirstItemPosition(int firstItemPosition) {
        this.firstItemPosition = firstItemPosition;
    }

    public void setInfo(CollectionSingleInfo info) {
        this.info = info;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }
}
