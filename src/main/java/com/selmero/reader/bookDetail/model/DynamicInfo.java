/*
 * Holds one record that combines a note's social data (like flag, counts and author), the book and
 * chapter it belongs to, and a text range given by paragraphs and indexes. It is a mutable bean
 * that Android can move between components as a Parcel. writeToParcel writes all twenty-eight
 * fields, and the protected Parcel constructor, reached through CREATOR, reads them back in
 * exactly the same order. That order differs from the declaration order, so a new field must go
 * into both methods at matching positions, or every later read takes another field's bytes.
 */
package com.selmero.reader.bookdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.selmero.reader.dao.bean.CommentUser;

public class DynamicInfo implements Parcelable {

    /**
     * 是否喜欢该动态
     */
    private boolean isLike;
    /**
     * isLike and likesCount are stored separately, and setLike does not touch likesCount. The
     * count moves only when setLikesCount is called; for example, setLike(true) on 5 likes leaves
     * the count at 5.
     */
    private long likesCount;// 点赞数
    private long commentsCount;// 评论数
    private long noteId;
    /**
     * The only nested object; it must be Parcelable, because writeToParcel sends it with
     * writeParcelable.
     */
    private CommentUser author;

    private long bookId;
    private String bookVersion;
    private String type;

    private long chapterId; // 章节ID
    private String chapterName; // 章节名称

    private String chapterContent;
    private String chapterVersion; // 章节版本号
    /**
     * 章节同步版本标识
     */
    private long syncKey;
    private String style; // 批注或书签样式
    /**
     * The four positions are plain ints that default to 0. Nothing here checks that a start comes
     * before its end, so a range of 3 to 1 is stored as given.
     */
    private int startParagraph; // 开始段落
    private int endParagraph; // 结束段落
    private int startIndex; // 开始下标
    private int endIndex; // 结束下标

    private String content;
    private String bookType; // 图书类别
    private String bookName;
    private String bookAuthors;
    private String bookCoverUrl;
    private int recommend;
    /**
     * createdTime and time are two separate strings; neither is derived from the other or parsed
     * here.
     */
    private String createdTime;
    /**
     * Named isGratis but read through getGratis and set through setGratis.
     */
    private boolean isGratis;
    private int gratisChapter;
    private String time;

    public CommentUser getAuthor() {
        return author;
    }

    public String getBookAuthors() {
        return bookAuthors;
    }

    public String getBookCoverUrl() {
        return bookCoverUrl;
    }

    public long getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getBookType() {
        return bookType;
    }

    public String getBookVersion() {
        return bookVersion;
    }

    public String getChapterContent() {
        return chapterContent;
    }

    public long getChapterId() {
        return chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getChapterVersion() {
        return chapterVersion;
    }

    public long getCommentsCount() {
        return commentsCount;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public int getEndParagraph() {
        return endParagraph;
    }

    public boolean getGratis() {
        return isGratis;
    }

    public int getGratisChapter() {
        return gratisChapter;
    }

    public long getLikesCount() {
        return likesCount;
    }

    public long getNoteId() {
        return noteId;
    }

    public int getRecommend() {
        return recommend;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getStartParagraph() {
        return startParagraph;
    }

    public String getStyle() {
        return style;
    }

    public long getSyncKey() {
        return syncKey;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setAuthor(CommentUser author) {
        this.author = author;
    }

    public void setBookAuthors(String bookAuthors) {
        this.bookAuthors = bookAuthors;
    }

    public void setBookCoverUrl(String bookCoverUrl) {
        this.bookCoverUrl = bookCoverUrl;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setBookType(String bookType) {
        this.bookType = bookType;
    }

    public void setBookVersion(String bookVersion) {
        this.bookVersion = bookVersion;
    }

    public void setChapterContent(String chapterContent) {
        this.chapterContent = chapterContent;
    }

    public void setChapterId(long chapterId) {
        this.chapterId = chapterId;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setChapterVersion(String chapterVersion) {
        this.chapterVersion = chapterVersion;
    }

    public void setCommentsCount(long commentsCount) {
        this.commentsCount = commentsCount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public void setEndParagraph(int endParagraph) {
        this.endParagraph = endParagraph;
    }

    public void setGratis(boolean gratis) {
        isGratis = gratis;
    }

    public void setGratisChapter(int gratisChapter) {
        this.gratisChapter = gratisChapter;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public void setLikesCount(long likesCount) {
        this.likesCount = likesCount;
    }

    public void setNoteId(long noteId) {
        this.noteId = noteId;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public void setStartParagraph(int startParagraph) {
        this.startParagraph = startParagraph;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setSyncKey(long syncKey) {
        this.syncKey = syncKey;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records author's class name ahead of its contents, so the reading side
        // can find the type before it rebuilds the object.
        dest.writeParcelable(this.author, flags);
        dest.writeLong(this.likesCount);
        dest.writeLong(this.commentsCount);
        dest.writeLong(this.noteId);
        dest.writeLong(this.bookId);
        dest.writeString(this.bookVersion);
        dest.writeString(this.type);
        dest.writeLong(this.chapterId);
        dest.writeString(this.chapterName);
        dest.writeString(this.chapterContent);
        dest.writeString(this.chapterVersion);
        dest.writeString(this.style);
        dest.writeInt(this.startParagraph);
        dest.writeInt(this.endParagraph);
        dest.writeInt(this.startIndex);
        dest.writeInt(this.endIndex);
        dest.writeString(this.content);
        // Booleans go out as one byte each: 1 for true and 0 for false.
        dest.writeByte(this.isLike ? (byte) 1 : (byte) 0);
        dest.writeString(this.bookType);
        dest.writeString(this.bookName);
        dest.writeString(this.bookAuthors);
        dest.writeString(this.bookCoverUrl);
        dest.writeString(this.createdTime);
        dest.writeByte(this.isGratis ? (byte) 1 : (byte) 0);
        dest.writeInt(this.gratisChapter);
        dest.writeString(this.time);
        // syncKey is declared among the chapter fields but written near the end, so its read must
        // stay in the same late position.
        dest.writeLong(this.syncKey);
        dest.writeInt(this.recommend);
    }

    /**
     * Leaves the strings and author null, the numbers 0 and both flags false, for building the
     * object through setters.
     */
    public DynamicInfo() {
    }

    /**
     * Protected, so code outside the package and its subclasses rebuilds instances through
     * CREATOR. readParcelable uses CommentUser's class loader to find the class named in the
     * parcel.
     */
    protected DynamicInfo(Parcel in) {
        this.author = in.readParcelable(CommentUser.class.getClassLoader());
        this.likesCount = in.readLong();
        this.commentsCount = in.readLong();
        this.noteId = in.readLong();
        this.bookId = in.readLong();
        this.bookVersion = in.readString();
        this.type = in.readString();
        this.chapterId = in.readLong();
        this.chapterName = in.readString();
        this.chapterContent = in.readString();
        this.chapterVersion = in.readString();
        this.style = in.readString();
        this.startParagraph = in.readInt();
        this.endParagraph = in.readInt();
        this.startIndex = in.readInt();
        this.endIndex = in.readInt();
        this.content = in.readString();
        // Any nonzero byte reads back as true, so the 1 or 0 written by writeToParcel round-trips
        // exactly.
        this.isLike = in.readByte() != 0;
        this.bookType = in.readString();
        this.bookName = in.readString();
        this.bookAuthors = in.readString();
        this.bookCoverUrl = in.readString();
        this.createdTime = in.readString();
        this.isGratis = in.readByte() != 0;
        this.gratisChapter = in.readInt();
        this.time = in.readString();
        this.syncKey = in.readLong();
        // The last value written and read; a field appended to the layout must go after it in both
        // methods.
        this.recommend = in.readInt();
    }

    /**
     * Android finds this public static CREATOR by name when unparceling, and newArray returns an
     * array of nulls of the requested size.
     */
    public static final Parcelable.Creator<DynamicInfo> CREATOR = new Parcelable.Creator<DynamicInfo>() {
        @Override
        public DynamicInfo createFromParcel(Parcel source) {
            return new DynamicInfo(source);
        }

        @Override
        public DynamicInfo[] newArray(int size) {
            return new DynamicInfo[size];
        }
    };
}
