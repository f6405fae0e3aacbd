// Stand-in for the host app's reading record row (the app that loads this plug-in is absent).
package com.selmero.reader.dao.bean;

/** Where the reader stopped in a book; {@code time}, when the record was last written by the reader (ms). */
public class ReadRecord_Book {
    private String bookId, bookName, bookType, bookVersion, chapterId;
    private int paraIndex, elemIndex;
    private long time;

    public String getBookId() { return bookId; }
    public void setBookId(String bookId) { this.bookId = bookId; }
    public String getBookName() { return bookName; }
    public void setBookName(String bookName) { this.bookName = bookName; }
    public String getBookType() { return bookType; }
    public void setBookType(String bookType) { this.bookType = bookType; }
    public String getBookVersion() { return bookVersion; }
    public void setBookVersion(String bookVersion) { this.bookVersion = bookVersion; }
    public String getChapterId() { return chapterId; }
    public void setChapterId(String chapterId) { this.chapterId = chapterId; }
    public int getParaIndex() { return paraIndex; }
    public void setParaIndex(int paraIndex) { this.paraIndex = paraIndex; }
    public int getElemIndex() { return elemIndex; }
    public void setElemIndex(int elemIndex) { this.elemIndex = elemIndex; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
}
