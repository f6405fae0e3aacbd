// Stand-in for the host app's book card bean (the app that loads this plug-in is absent).
package com.selmero.reader.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

/** A book shown as a card in a list (other versions, similar books, the author's books, ...). */
public class BookDetailsTwo {
    public String bookId, bookVersion, bookType, bookName, bookAuthors, bookCoverUrl, publisher, publishDate, recommend;
    public int paragraphIndex;
    public boolean samePublisher, joinShelf;
    /** Which part of the card was tapped: 0 the shelf button, none the card; set by the list, not by the server. */
    @JSONField(serialize = false, deserialize = false)
    private Integer extTag;

    public String getBookId() { return bookId; }
    public String getBookVersion() { return bookVersion; }
    public String getBookType() { return bookType; }
    public String getBookName() { return bookName; }
    public String getBookAuthors() { return bookAuthors; }
    public String getBookCoverUrl() { return bookCoverUrl; }
    public String getPublisher() { return publisher; }
    public String getPublishDate() { return publishDate; }
    /** The score; empty when the book has none yet. */
    public String getRecommend() { return recommend; }
    public int getParagraphIndex() { return paragraphIndex; }
    public boolean isSamePublisher() { return samePublisher; }
    public boolean isJoinShelf() { return joinShelf; }
    public void setJoinShelf(boolean joinShelf) { this.joinShelf = joinShelf; }
    public Integer getExtTag() { return extTag; }
    public void setExtTag(Integer extTag) { this.extTag = extTag; }

    /** The book as a detail, enough to put it on the shelf. */
    public BookDetail toDetail() {
        BookDetail detail = new BookDetail();
        detail.id = bookId;
        detail.version = bookVersion;
        detail.bookType = bookType;
        detail.name = bookName;
        detail.authors = bookAuthors;
        detail.coverUrl = bookCoverUrl;
        return detail;
    }
}
