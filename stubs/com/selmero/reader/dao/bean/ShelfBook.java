// Stand-in for the host app's shelf entry (the app that loads this plug-in is absent).
package com.selmero.reader.dao.bean;

/** A book on the shelf: what the plug-in's own {@code model.BookDetail.toShelfBook()} fills in. */
public class ShelfBook {
    private String bookId, bookVersion, bookName, bookCoverUrl, bookType;
    private int wordCount, gratisChapter;
    private boolean isGratis;

    public void setBookId(String bookId) { this.bookId = bookId; }
    public void setBookVersion(String bookVersion) { this.bookVersion = bookVersion; }
    public void setBookName(String bookName) { this.bookName = bookName; }
    public void setBookCoverUrl(String bookCoverUrl) { this.bookCoverUrl = bookCoverUrl; }
    public void setBookType(String bookType) { this.bookType = bookType; }
    public void setWordCount(int wordCount) { this.wordCount = wordCount; }
    public void setIsGratis(boolean isGratis) { this.isGratis = isGratis; }
    public void setGratisChapter(int gratisChapter) { this.gratisChapter = gratisChapter; }
}
