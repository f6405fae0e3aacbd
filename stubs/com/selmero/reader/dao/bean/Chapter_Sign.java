// Stand-in for the host app's note record (the app that loads this plug-in is absent).
package com.selmero.reader.dao.bean;

/** A mark the reader left in a book: type 1 underline, 2 bookmark, 3 note, 4 review. */
public class Chapter_Sign {
    public String chapterId, chapterName, chapterContent, content;
    public long clientTime;
    public int type, startParagraph, startIndex;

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
}
