/*
 * A row model for the book detail list. `itemType` picks the kind of row, `detail` carries the
 * book data, and the mutable UI state (`clickType`, `isShowRoot`, `childIndex`) is written by
 * holders such as `DetailsHeadHolder`. `setExtLists`, `setParentObject` and `setParentType` return
 * `this`, so they can be chained after a constructor, for example `new BookDetailsItemInfo(1,
 * detail, 0).setParentType(2).setExtLists(list)`.
 */
package com.selmero.reader.bookdetail.model;

import com.selmero.reader.model.bean.BookDetail;

import java.util.List;

public class BookDetailsItemInfo {
    public int itemType; //0 root, 1child_2, 2child_3, 3child_1
    public BookDetail detail; //数据源
    private int clickType; //0 点击整个按钮，1点击喜欢的按钮， 2点击长按按钮
    public int bookSource; //1 分享页， 0 正常url, 2 详情页
    private boolean isShowRoot;
    private int childIndex;
    /**
     * The wildcard type means callers must cast each element to its real type when reading.
     */
    private List<?> extLists;


    public int getChildIndex() {
        return childIndex;
    }

    public int getClickType() {
        return clickType;
    }

    public List<?> getExtLists() {
        return extLists;
    }

    public boolean isShowRoot() {
        return isShowRoot;
    }

    public void setChildIndex(int childIndex) {
        this.childIndex = childIndex;
    }

    public void setClickType(int clickType) {
        this.clickType = clickType;
    }

    public BookDetailsItemInfo setExtLists(List<?> extLists) {
        this.extLists = extLists;
        return this;
    }

    public BookDetailsItemInfo setParentObject(Object parentObject) {
        this.parentObject = parentObject;
        return this;
    }

    public BookDetailsItemInfo setParentType(int parentType) {
        this.parentType = parentType;
        return this;
    }

    public void setShowRoot(boolean showRoot) {
        isShowRoot = showRoot;
    }

    /**
     * Defaults to 0, which is none of the listed parent kinds, until `setParentType` is called.
     */
    public int parentType;  //1 作者子item。2 推荐子item。3 版本子item
    /**
     * Declared as `Object`, so readers must check the runtime type before casting.
     */
    public Object parentObject; //string  or  CollectionItemInfo
    public BookDetailsItemInfo(int itemType, BookDetail detail,int source,int index) {
        this.itemType = itemType;
        this.detail = detail;
        this.bookSource = source;
        this.childIndex = index;
    }

    /**
     * Leaves `bookSource` at 0, which the field's comment lists as a normal url.
     */
    public BookDetailsItemInfo(int itemType, BookDetail detail,int index) {
        this.itemType = itemType;
        this.detail = detail;
        this.childIndex = index;
    }
}
