/*
 * A data holder grouping the extra sections of a book detail page. Similar books, other versions,
 * the author's books and publisher books are each a `BookOtherItemInfo<BookDetailsTwo>`, while
 * book lists are a `BookOtherItemInfo<BookListInfo>`. It also carries a mind map of unfixed type,
 * an AI summary, AI introduction chapters, a library type and a robot flag. It has no logic or
 * defaults: object fields stay null until set, `libraryType` stays 0 and `robot` stays false.
 */
package com.selmero.reader.bookdetail.model;

import com.selmero.reader.model.bean.AiIntroductionChapterInfo;
import com.selmero.reader.model.bean.BookDetailsTwo;
import com.selmero.reader.model.bean.BookListInfo;

import java.util.List;

public class BookOtherInfo {

    private BookOtherItemInfo<BookDetailsTwo> similarBook; //sim
    private BookOtherItemInfo<BookDetailsTwo> otherVersion; //vol
    private BookOtherItemInfo<BookDetailsTwo> authorBook; //author work
    private BookOtherItemInfo<BookListInfo> bookList;//album
    private BookOtherItemInfo<BookDetailsTwo> publisherBook;//publisher
    /**
     * Typed as `Object`, so whoever reads it must check what it holds before use.
     */
    private Object mindmap;//思维导图
    private String aiSummary;
    /**
     * May be null when never set; callers need to check it before iterating.
     */
    private List<AiIntroductionChapterInfo> aiIntroduction;
    private int libraryType;
    /**
     * Stays false unless `setRobot(true)` is called.
     */
    private boolean  robot;


    public List<AiIntroductionChapterInfo> getAiIntroduction() {
        return aiIntroduction;
    }

    public String getAiSummary() {
        return aiSummary;
    }

    public BookOtherItemInfo<BookDetailsTwo> getAuthorBook() {
        return authorBook;
    }

    public BookOtherItemInfo<BookListInfo> getBookList() {
        return bookList;
    }

    public int getLibraryType() {
        return libraryType;
    }

    public Object getMindmap() {
        return mindmap;
    }

    public BookOtherItemInfo<BookDetailsTwo> getOtherVersion() {
        return otherVersion;
    }

    public BookOtherItemInfo<BookDetailsTwo> getPublisherBook() {
        return publisherBook;
    }

    public BookOtherItemInfo<BookDetailsTwo> getSimilarBook() {
        return similarBook;
    }

    public boolean isRobot() {
        return robot;
    }

    public void setAiIntroduction(List<AiIntroductionChapterInfo> aiIntroduction) {
        this.aiIntroduction = aiIntroduction;
    }

    public void setAiSummary(String aiSummary) {
        this.aiSummary = aiSummary;
    }

    public void setAuthorBook(BookOtherItemInfo<BookDetailsTwo> authorBook) {
        this.authorBook = authorBook;
    }

    public void setBookList(BookOtherItemInfo<BookListInfo> bookList) {
        this.bookList = bookList;
    }

    public void setLibraryType(int libraryType) {
        this.libraryType = libraryType;
    }

    public void setMindmap(Object mindmap) {
        this.mindmap = mindmap;
    }

    public void setOtherVersion(BookOtherItemInfo<BookDetailsTwo> otherVersion) {
        this.otherVersion = otherVersion;
    }

    public void setPublisherBook(BookOtherItemInfo<BookDetailsTwo> publisherBook) {
        this.publisherBook = publisherBook;
    }

    public void setRobot(boolean robot) {
        this.robot = robot;
    }

    public void setSimilarBook(BookOtherItemInfo<BookDetailsTwo> similarBook) {
        this.similarBook = similarBook;
    }

}
