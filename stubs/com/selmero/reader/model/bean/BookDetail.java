// Stand-in for the host app's book detail bean (the app that loads this plug-in is absent).
package com.selmero.reader.model.bean;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/** A book as the server describes it, with the signed-in reader's progress, review and end-of-book figures. */
public class BookDetail {
    public String id, name, authors, bookType, version, coverUrl, thumbnail, wordCountStr, bookState, bookSize, category,
            copyrighter, publisher, publishDate, isbn, price, paperPrice, summary, recommendedWords, recommend, audioId, items;
    public long userBookId;
    public int wordCount, gratisChapter, chapters, commentCount, tenantReadingCount, tenantCurrentCount, subscribers;
    public boolean gratis, tenantPay, subscribed;
    public List<Comment> comments;
    public List<JSONObject> columns;
    public JSONObject ranking;
    public Progress progress;
    public Review review;
    public End end;
    private List<Object> extItems;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getAuthors() { return authors; }
    public String getBookType() { return bookType; }
    public String getVersion() { return version; }
    public String getCoverUrl() { return coverUrl; }
    public String getThumbnail() { return thumbnail; }
    public long getUserBookId() { return userBookId; }
    public int getWordCount() { return wordCount; }
    public String getWordCountStr() { return wordCountStr; }
    public boolean isGratis() { return gratis; }
    public int getGratisChapter() { return gratisChapter; }
    /** "onShelf", "offShelf" or "new"; none counts as on sale. */
    public String getBookState() { return bookState; }
    public String getBookSize() { return bookSize; }
    public int getChapters() { return chapters; }
    /** Comma-separated tags. */
    public String getCategory() { return category; }
    public String getCopyrighter() { return copyrighter; }
    public String getPublisher() { return publisher; }
    public String getPublishDate() { return publishDate; }
    public String getIsbn() { return isbn; }
    public String getPrice() { return price; }
    public String getPaperPrice() { return paperPrice; }
    public String getSummary() { return summary; }
    public String getRecommendedWords() { return recommendedWords; }
    /** The share of readers who recommend the book, in per cent. */
    public String getRecommend() { return recommend; }
    public int getCommentCount() { return commentCount; }
    public List<Comment> getComments() { return comments; }
    /** Columns the book is in: {@code id}, {@code name}, {@code type} ("30": the author's column), {@code sortValue}. */
    public List<JSONObject> getColumns() { return columns; }
    public JSONObject getRanking() { return ranking; }
    public int getTenantReadingCount() { return tenantReadingCount; }
    public int getTenantCurrentCount() { return tenantCurrentCount; }
    public boolean isTenantPay() { return tenantPay; }
    public boolean isSubscribed() { return subscribed; }
    public void setSubscribed(boolean subscribed) { this.subscribed = subscribed; }
    public int getSubscribers() { return subscribers; }
    public void setSubscribers(int subscribers) { this.subscribers = subscribers; }
    public String getAudioId() { return audioId; }
    public String getItems() { return items; }
    public List<Object> getExtItems() { return extItems; }
    public void setExtItems(List<Object> extItems) { this.extItems = extItems; }
    public Progress getProgress() { return progress; }
    public void setProgress(Progress progress) { this.progress = progress; }
    public Review getReview() { return review; }
    public End getEnd() { return end; }

    /** Where the reader stopped: 10 reading, 20 read before, 30 finished, 40 marked finished. */
    public static class Progress {
        public long time;
        public int readStatus, paragraphIndex, elementIndex;
        public String chapterId;

        public long getTime() { return time; }
        public int getReadStatus() { return readStatus; }
        public void setReadStatus(int readStatus) { this.readStatus = readStatus; }
        public String getChapterId() { return chapterId; }
        public int getParagraphIndex() { return paragraphIndex; }
        public int getElementIndex() { return elementIndex; }
    }

    /** The reader's own verdict: 0 none, 1 recommend, 2 so-so, 3 poor. */
    public static class Review {
        public int recommend;

        public int getRecommend() { return recommend; }
    }

    public static class End {
        public String startTime;
        public int readerTime, readStatus;

        public String getStartTime() { return startTime; }
        /** Minutes. */
        public int getReaderTime() { return readerTime; }
        public int getReadStatus() { return readStatus; }
    }

    public static class Comment {
        public long noteId;
        public AuthorUser author;
        public String content, time;
        public int recommend;

        public long getNoteId() { return noteId; }
        public AuthorUser getAuthor() { return author; }
        public String getContent() { return content; }
        public int getRecommend() { return recommend; }
        public String getTime() { return time; }
    }
}
