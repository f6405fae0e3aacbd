// Stand-in for the host app's chapter bean (the app that loads this plug-in is absent).
package com.selmero.reader.model.bean;

/** A chapter; {@code parentId} names the chapter it is nested in (none at the top). */
public class Chapter {
    public String id, bookId, name, parentId;
    /** 1: paid and not unlocked. */
    public int state;
    /** 0 at the top level, 1 nested once, ... */
    public int treeGrade;

    public String getId() { return id; }
    public String getBookId() { return bookId; }
    public String getName() { return name; }
    public int getState() { return state; }
    public int getTreeGrade() { return treeGrade; }
}
