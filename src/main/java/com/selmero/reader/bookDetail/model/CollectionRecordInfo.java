package com.selmero.reader.bookdetail.model;

import java.util.List;

/**
 * Carries two separate lists of CollectionSingleInfo, list and other, and both stay null until
 * set. The getters hand back the same list objects, so edits made through them change this record.
 */
public class CollectionRecordInfo {
    private List<CollectionSingleInfo> list;

    private List<CollectionSingleInfo> other;

    public List<CollectionSingleInfo> getList() {
        return list;
    }

    public List<CollectionSingleInfo> getOther() {
        return other;
    }

    public void setList(List<CollectionSingleInfo> list) {
        this.list = list;
    }

    public void setOther(List<CollectionSingleInfo> other) {
        this.other = other;
    }
}
