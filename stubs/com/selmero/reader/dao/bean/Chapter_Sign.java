// Stand-in for the host app's note record (the app that loads this plug-in is absent).
package com.selmero.reader.dao.bean;

/** A mark the reader left in a book: type 1 underline, 2 bookmark, 3 note, 4 review. */
public class Chapter_Sign {
    public String chapterId, chapterName, chapterContent, content;
    public long clientTime;
    public int type, startParagraph, startIndex;
    /** A review's book, its recommendation (1 推荐, 2 一般, 3 不行) and who sees it (1 all, 2 the institution, 3 the reader). */
    public String bookId, bookVersion, recommend;
    public int visible;

    public String getChapterId() { return chapterId; }
    public String getChapterName() { return chapterName; }
    /** The text of the book that was marked. */
    public String getChapterContent() { return chapterContent; }
    /** What the reader wrote. */
    public String getContent() { return content; }
    public long getClientTime() { return clientTime; }
    public int getType() { return type; }
    public int getStartParagraph() { return startParagraph; }
    public int getStartIndex() { return startIndex; }
    public void setBookId(String bookId) { this.bookId = bookId; }
    public void setBookVersion(String bookVersion) { this.bookVersion = bookVersion; }
    public void setContent(String content) { this.content = content; }
    public void setRecommend(String recommend) { this.recommend = recommend; }
    public void setType(int type) { this.type = type; }
    public void setVisible(int visible) { this.visible = visible; }
    public void setClientTime(long clientTime) { this.clientTime = clientTime; }
}
