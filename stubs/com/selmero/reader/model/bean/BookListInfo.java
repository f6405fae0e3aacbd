// Stand-in for the host app's book list bean (the app that loads this plug-in is absent).
package com.selmero.reader.model.bean;

/** A reader's list of books. */
public class BookListInfo {
    public long id;
    public String name;
    public AuthorUser author;
    public int collectCount;

    public long getId() { return id; }
    public AuthorUser getAuthor() { return author; }
    public int getCollectCount() { return collectCount; }
}
