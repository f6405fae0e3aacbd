package com.selmero.reader.bookdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries one comment as a mutable bean that Android can pass between components as a Parcel.
 * writeToParcel writes the sixteen fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order. Any field that is added, removed or retyped
 * must therefore change in both methods at the same position. Otherwise every later read shifts
 * and takes values meant for other fields.
 */
public class DetailComment implements Parcelable {
    private String bookId;
    private String commentShow;
    private String comments;
    /**
     * Kept as a raw long that travels through writeLong and readLong; nothing here converts it to
     * a date.
     */
    private long createtime;
    private int id;
    private int platform;
    private int replyCount;
    private int shelfId;
    private int starCount;
    private int starLevel;
    private int supportCount;
    private int type;
    private String userId;
    private String userLevel;
    private String userName;
    private String userNickName;

    /**
     * Android looks up this public static CREATOR field by name to rebuild objects from a Parcel.
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of the
     * given size whose slots are all null.
     */
    public static final Creator<DetailComment> CREATOR = new Creator<DetailComment>() {
        @Override
        public DetailComment createFromParcel(Parcel source) {
            return new DetailComment(source);
        }

        @Override
        public DetailComment[] newArray(int size) {
            return new DetailComment[size];
        }
    };

    /**
     * Leaves every String null and every number 0, for building the object through setters rather
     * than from a Parcel.
     */
    public DetailComment(){}
    @Override
    public int describeContents() {
        return 0;
    }

    public String getBookId() {
        return bookId;
    }

    public String getCommentShow() {
        return commentShow;
    }

    public String getComments() {
        return comments;
    }

    public long getCreatetime() {
        return createtime;
    }

    public int getId() {
        return id;
    }

    public int getPlatform() {
        return platform;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public int getShelfId() {
        return shelfId;
    }

    public int getStarCount() {
        return starCount;
    }

    public int getStarLevel() {
        return starLevel;
    }

    public int getSupportCount() {
        return supportCount;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setCommentShow(String commentShow) {
        this.commentShow = commentShow;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public void setShelfId(int shelfId) {
        this.shelfId = shelfId;
    }

    public void setStarCount(int starCount) {
        this.starCount = starCount;
    }

    public void setStarLevel(int starLevel) {
        this.starLevel = starLevel;
    }

    public void setSupportCount(int supportCount) {
        this.supportCount = supportCount;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire layout: three strings, one long, eight ints, then four strings. A
        // null string is written as null and reads back as null.
        dest.writeString(this.bookId);
        dest.writeString(this.commentShow);
        dest.writeString(this.comments);
        dest.writeLong(this.createtime);
        dest.writeInt(this.id);
        dest.writeInt(this.platform);
        dest.writeInt(this.replyCount);
        dest.writeInt(this.shelfId);
        dest.writeInt(this.starCount);
        dest.writeInt(this.starLevel);
        dest.writeInt(this.supportCount);
        dest.writeInt(this.type);
        dest.writeString(this.userId);
        dest.writeString(this.userLevel);
        dest.writeString(this.userName);
        dest.writeString(this.userNickName);
    }

    /**
     * Reads the same layout as writeToParcel, field for field. Reading a field out of turn, for
     * example readInt in place of the long createtime, would shift every later value.
     */
    public DetailComment(Parcel in) {
        this.bookId = in.readString();
        this.commentShow = in.readString();
        this.comments = in.readString();
        this.createtime = in.readLong();
        this.id = in.readInt();
        this.platform = in.readInt();
        this.replyCount = in.readInt();
        this.shelfId = in.readInt();
        this.starCount = in.readInt();
        this.starLevel = in.readInt();
        this.supportCount = in.readInt();
        this.type = in.readInt();
        this.userId = in.readString();
        this.userLevel = in.readString();
        this.userName = in.readString();
        this.userNickName = in.readString();
    }
}
