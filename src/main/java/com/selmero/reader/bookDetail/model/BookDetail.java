/*
 * Holds one book's detail record as getters and setters, with nested End, Progress, Review,
 * External and Comment types for reading position, review state, scores and comments. Each type
 * implements Parcelable so it can be passed through an Android Parcel. writeToParcel emits fields
 * in a fixed sequence, and the protected Parcel constructor reads them back in exactly that
 * sequence; the static CREATOR calls that constructor. Nested objects are written with
 * writeParcelable or writeTypedList and rebuilt through their own CREATOR. toShelfBook copies a
 * subset of the fields into a new ShelfBook.
 */
package com.selmero.reader.bookdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.selmero.reader.dao.bean.ShelfBook;
import com.selmero.reader.model.bean.AuthorUser;

import java.util.List;

/**
 * The parcel layout is defined by writeToParcel and BookDetail(Parcel) below. A new field must be
 * added to both at the same position, or every later read takes the wrong slot.
 */
public class BookDetail implements Parcelable {

    private String authorsSummary;
    private String authors;
    private String bookSize;
    private String bookState;
    private String bookTags;
    private String bookType;
    private String bookUrl;
    private int chapters;
    private String coverUrl;
    private String id;
    private String isbn;
    private String keywords;
    private String level;
    private String longTitle;
    private String makingType;
    private String name;
    private String paperPrice;
    private String platform;
    private String price;
    private int probationRate;
    private String promotionWords;
    private String publishDate;
    private String publishType;
    private String publisher;
    private String publisherId;
    /**
     * Holds a double, unlike the int recommend in Review and Comment, and it is parceled with
     * writeDouble/readDouble.
     */
    private double recommend;
    private String recommendedWords;
    private String resourceType;
    private String seriesName;
    private String shortTitle;
    private String speaker;
    private String summary;
    private String timeLong;
    private String translator;
    private String version;
    private String versionNum;
    private int wordCount;
    private String wordCountStr;
    /**
     * Parceled as one byte: 1 for true, 0 for false.
     */
    private boolean encrypted;
    private External externalData;
    /**
     * May be null. writeTypedList writes a -1 count for null, and createTypedArrayList then
     * returns null, so null survives a round trip. An empty list comes back as an empty ArrayList.
     */
    private List<Comment> comments;
    private int readingCount;
    private String commentCount;
    private boolean shelf;
    private String category;
    private String categoryId;
    /**
     * Nested Parcelable. writeParcelable writes null as a null class name, and readParcelable
     * returns null for it.
     */
    private Progress progress;
    private End end;
    private long userBookId;
    /**
     * The getter is isGratis and the setter is setGratis. toShelfBook copies the value together
     * with gratisChapter.
     */
    private boolean isGratis;
    private int gratisChapter;
    private String pages;
    private String chiefEditor;
    private String poEditor;
    private Review review;
    /**
     * Typed as Object and not written by writeToParcel, so an instance rebuilt from a Parcel
     * always has it null.
     */
    private Object extraData;

    /**
     * Reading-position and session record. Its parcel order starts with progress and does not
     * follow the declaration order below.
     */
    public static class End implements Parcelable {
        private int readerTime;
        private String startTime;
        private String endTime;
        private int readStatus;
        private long timestamp;
        private boolean isRead;
        /**
         * A float here, while Progress keeps its progress as a String. Values cannot be copied
         * between the two without conversion.
         */
        private float progress;
        private int elementIndex;
        /**
         * A long here, while Progress.chapterId is a String.
         */
        private long chapterId;
        private long noteNumber;
        private int paragraphIndex;

        public long getChapterId() {
            return chapterId;
        }

        public void setChapterId(long chapterId) {
            this.chapterId = chapterId;
        }

        public int getElementIndex() {
            return elementIndex;
        }

        public void setElementIndex(int elementIndex) {
            this.elementIndex = elementIndex;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public boolean isRead() {
            return isRead;
        }

        public void setRead(boolean read) {
            isRead = read;
        }

        public int getReadStatus() {
            return readStatus;
        }

        public void setReadStatus(int readStatus) {
            this.readStatus = readStatus;
        }

        public long getNoteNumber() {
            return noteNumber;
        }

        public void setNoteNumber(long noteNumber) {
            this.noteNumber = noteNumber;
        }

        public int getParagraphIndex() {
            return paragraphIndex;
        }

        public void setParagraphIndex(int paragraphIndex) {
            this.paragraphIndex = paragraphIndex;
        }

        public float getProgress() {
            return progress;
        }

        public void setProgress(float progress) {
            this.progress = progress;
        }

        public int getReaderTime() {
            return readerTime;
        }

        public void setReaderTime(int readerTime) {
            this.readerTime = readerTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        /**
         * No-arg constructor for building an instance through setters. The Parcel constructor is
         * protected and is reached through CREATOR.
         */
        public End() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The types run float, long, int, int, byte, long, int, String, String, int, long.
            // End(Parcel) reads the same sequence, so a change here needs the same change there.
            dest.writeFloat(this.progress);
            dest.writeLong(this.chapterId);
            dest.writeInt(this.paragraphIndex);
            dest.writeInt(this.elementIndex);
            // true is written as byte 1, and the read side turns it back into true because 1 != 0.
            dest.writeByte(this.isRead ? (byte) 1 : (byte) 0);
            dest.writeLong(this.timestamp);
            dest.writeInt(this.readStatus);
            dest.writeString(this.startTime);
            dest.writeString(this.endTime);
            dest.writeInt(this.readerTime);
            dest.writeLong(this.noteNumber);
        }

        /**
         * Reads fields in the exact write order. If timestamp were read before isRead, it would
         * consume the boolean's slot, and every field after it would be misaligned.
         */
        protected End(Parcel in) {
            this.progress = in.readFloat();
            this.chapterId = in.readLong();
            this.paragraphIndex = in.readInt();
            this.elementIndex = in.readInt();
            this.isRead = in.readByte() != 0;
            this.timestamp = in.readLong();
            this.readStatus = in.readInt();
            this.startTime = in.readString();
            this.endTime = in.readString();
            this.readerTime = in.readInt();
            this.noteNumber = in.readLong();
        }

        /**
         * readParcelable finds this field by name through reflection, so it must stay public,
         * static and named CREATOR.
         */
        public static final Parcelable.Creator<End> CREATOR = new Parcelable.Creator<End>() {
            @Override
            public End createFromParcel(Parcel source) {
                return new End(source);
            }

            @Override
            public End[] newArray(int size) {
                // Returns an array of nulls, for example three empty slots for newArray(3), which
                // the framework fills.
                return new End[size];
            }
        };
    }

    /**
     * A second position record. Unlike End, progress and chapterId are Strings, and the timestamp
     * field is named time.
     */
    public static class Progress implements Parcelable {
        private long time;
        private int readStatus;
        private String chapterId;
        private int elementIndex;
        private int paragraphIndex;
        private String progress;

        /**
         * No-arg constructor for setter-based building. Fields start at null or 0.
         */
        public Progress() {
        }

        public String getChapterId() {
            return chapterId;
        }

        public void setChapterId(String chapterId) {
            this.chapterId = chapterId;
        }

        public int getElementIndex() {
            return elementIndex;
        }

        public void setElementIndex(int elementIndex) {
            this.elementIndex = elementIndex;
        }

        public int getParagraphIndex() {
            return paragraphIndex;
        }

        public void setParagraphIndex(int paragraphIndex) {
            this.paragraphIndex = paragraphIndex;
        }

        public String getProgress() {
            return progress;
        }

        public void setProgress(String progress) {
            this.progress = progress;
        }

        public int getReadStatus() {
            return readStatus;
        }

        public void setReadStatus(int readStatus) {
            this.readStatus = readStatus;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order: progress, chapterId, paragraphIndex, elementIndex, time, readStatus.
            // Progress(Parcel) reads the same sequence.
            dest.writeString(this.progress);
            dest.writeString(this.chapterId);
            dest.writeInt(this.paragraphIndex);
            dest.writeInt(this.elementIndex);
            dest.writeLong(this.time);
            dest.writeInt(this.readStatus);
        }

        /**
         * Mirrors writeToParcel. Either String read may yield null, because writeString carries
         * null through.
         */
        protected Progress(Parcel in) {
            this.progress = in.readString();
            this.chapterId = in.readString();
            this.paragraphIndex = in.readInt();
            this.elementIndex = in.readInt();
            this.time = in.readLong();
            this.readStatus = in.readInt();
        }

        /**
         * Resolved by name when BookDetail(Parcel) calls readParcelable with Progress's class
         * loader.
         */
        public static final Parcelable.Creator<Progress> CREATOR = new Parcelable.Creator<Progress>() {
            @Override
            public Progress createFromParcel(Parcel source) {
                return new Progress(source);
            }

            @Override
            public Progress[] newArray(int size) {
                return new Progress[size];
            }
        };
    }

    public String getAuthors() {
        return authors;
    }

    public String getAuthorsSummary() {
        return authorsSummary;
    }

    public String getBookSize() {
        return bookSize;
    }

    public String getBookState() {
        return bookState;
    }

    public String getBookTags() {
        return bookTags;
    }

    public String getBookType() {
        return bookType;
    }

    public String getBookUrl() {
        return bookUrl;
    }

    public int getChapters() {
        return chapters;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getId() {
        return id;
    }

    public String getIsbn() {
        return isbn;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getLevel() {
        return level;
    }

    public String getLongTitle() {
        return longTitle;
    }

    public String getMakingType() {
        return makingType;
    }

    public String getName() {
        return name;
    }

    public String getPaperPrice() {
        return paperPrice;
    }

    public String getPlatform() {
        return platform;
    }

    public String getPrice() {
        return price;
    }

    public int getProbationRate() {
        return probationRate;
    }

    public String getPromotionWords() {
        return promotionWords;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getPublishType() {
        return publishType;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getPublisherId() {
        return publisherId;
    }

    public double getRecommend() {
        return recommend;
    }

    public String getRecommendedWords() {
        return recommendedWords;
    }

    public String getResourceType() {
        return resourceType;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public String getSpeaker() {
        return speaker;
    }

    public String getSummary() {
        return summary;
    }

    public String getTimeLong() {
        return timeLong;
    }

    public String getTranslator() {
        return translator;
    }

    public String getVersion() {
        return version;
    }

    public String getVersionNum() {
        return versionNum;
    }

    public int getWordCount() {
        return wordCount;
    }

    public String getWordCountStr() {
        return wordCountStr;
    }

    public void setAuthorsSummary(String authorsSummary) {
        this.authorsSummary = authorsSummary;
    }

    public void setAuthors(String authors) {
        this.authors = authors;
    }

    public void setBookSize(String bookSize) {
        this.bookSize = bookSize;
    }

    public void setBookState(String bookState) {
        this.bookState = bookState;
    }

    public void setBookTags(String bookTags) {
        this.bookTags = bookTags;
    }

    public void setBookType(String bookType) {
        this.bookType = bookType;
    }

    public void setBookUrl(String bookUrl) {
        this.bookUrl = bookUrl;
    }

    public void setChapters(int chapters) {
        this.chapters = chapters;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsbn(String isbn) {
        this.isbn = isbn;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLongTitle(String longTitle) {
        this.longTitle = longTitle;
    }

    public void setMakingType(String makingType) {
        this.makingType = makingType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPaperPrice(String paperPrice) {
        this.paperPrice = paperPrice;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProbationRate(int probationRate) {
        this.probationRate = probationRate;
    }

    public void setPromotionWords(String promotionWords) {
        this.promotionWords = promotionWords;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setPublishType(String publishType) {
        this.publishType = publishType;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public void setPublisherId(String publisherId) {
        this.publisherId = publisherId;
    }

    public void setRecommend(double recommend) {
        this.recommend = recommend;
    }

    public void setRecommendedWords(String recommendedWords) {
        this.recommendedWords = recommendedWords;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    public void setSpeaker(String speaker) {
        this.speaker = speaker;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTimeLong(String timeLong) {
        this.timeLong = timeLong;
    }

    public void setTranslator(String translator) {
        this.translator = translator;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersionNum(String versionNum) {
        this.versionNum = versionNum;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }

    public void setWordCountStr(String wordCountStr) {
        this.wordCountStr = wordCountStr;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    public External getExternalData() {
        return externalData;
    }

    public void setExternalData(External externalData) {
        this.externalData = externalData;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }

    public int getReadingCount() {
        return readingCount;
    }

    public void setReadingCount(int readingCount) {
        this.readingCount = readingCount;
    }

    public boolean isShelf() {
        return shelf;
    }

    public void setShelf(boolean shelf) {
        this.shelf = shelf;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Progress getProgress() {
        return progress;
    }

    public void setProgress(Progress progress) {
        this.progress = progress;
    }

    public End getEnd() {
        return end;
    }

    public void setEnd(End end) {
        this.end = end;
    }

    public boolean isGratis() {
        return isGratis;
    }

    public void setGratis(boolean gratis) {
        isGratis = gratis;
    }

    public int getGratisChapter() {
        return gratisChapter;
    }

    public void setGratisChapter(int gratisChapter) {
        this.gratisChapter = gratisChapter;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public long getUserBookId() {
        return userBookId;
    }

    public void setUserBookId(long userBookId) {
        this.userBookId = userBookId;
    }

    public String getPages() {
        return pages;
    }

    public void setPages(String pages) {
        this.pages = pages;
    }

    public String getChiefEditor() {
        return chiefEditor;
    }

    public void setChiefEditor(String chiefEditor) {
        this.chiefEditor = chiefEditor;
    }

    public String getPoEditor() {
        return poEditor;
    }

    public void setPoEditor(String poEditor) {
        this.poEditor = poEditor;
    }

    public Review getReview() {
        return review;
    }

    public void setReview(Review review) {
        this.review = review;
    }

    /**
     * Review flag plus an int recommend. Both are parceled in the order isReview, then recommend.
     */
    public static class Review implements Parcelable {
        private boolean isReview;
        private int recommend;

        public int getRecommend() {
            return recommend;
        }

        public void setRecommend(int recommend) {
            this.recommend = recommend;
        }

        public boolean isReview() {
            return isReview;
        }

        public void setReview(boolean review) {
            isReview = review;
        }

        public Review() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The boolean travels as one byte, and the read side turns any nonzero value back into
            // true.
            dest.writeByte(this.isReview ? (byte) 1 : (byte) 0);
            dest.writeInt(this.recommend);
        }

        /**
         * Reads the byte first and then the int, matching writeToParcel.
         */
        protected Review(Parcel in) {
            this.isReview = in.readByte() != 0;
            this.recommend = in.readInt();
        }

        public static final Parcelable.Creator<Review> CREATOR = new Parcelable.Creator<Review>() {
            @Override
            public Review createFromParcel(Parcel source) {
                return new Review(source);
            }

            @Override
            public Review[] newArray(int size) {
                return new Review[size];
            }
        };
    }

    /**
     * 外部评分
     */
    public static class External implements Parcelable {
        private String doubanScore;         //豆瓣评分
        private String recommendationScore; //推荐评分
        private String totalScore;          //总评分

        public External() {
        }

        public String getDoubanScore() {
            return doubanScore;
        }

        public void setDoubanScore(String doubanScore) {
            this.doubanScore = doubanScore;
        }

        public String getRecommendationScore() {
            return recommendationScore;
        }

        public void setRecommendationScore(String recommendationScore) {
            this.recommendationScore = recommendationScore;
        }

        public String getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(String totalScore) {
            this.totalScore = totalScore;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Three Strings in the order doubanScore, recommendationScore, totalScore. Any of them
            // may be null, since writeString/readString carry null through.
            dest.writeString(this.doubanScore);
            dest.writeString(this.recommendationScore);
            dest.writeString(this.totalScore);
        }

        /**
         * Reads the three strings in the same order as writeToParcel.
         */
        protected External(Parcel in) {
            this.doubanScore = in.readString();
            this.recommendationScore = in.readString();
            this.totalScore = in.readString();
        }

        public static final Parcelable.Creator<External> CREATOR = new Parcelable.Creator<External>() {
            @Override
            public External createFromParcel(Parcel source) {
                return new External(source);
            }

            @Override
            public External[] newArray(int size) {
                return new External[size];
            }
        };
    }

    /**
     * One comment entry. Its author is a nested AuthorUser Parcelable rather than flattened
     * fields.
     */
    public static class Comment implements Parcelable {
        private String clientTime;
        private AuthorUser author;
        private String content;
        private int recommend;
        private long noteId;

        public Comment() {
        }

        public String getClientTime() {
            return clientTime;
        }

        public void setClientTime(String clientTime) {
            this.clientTime = clientTime;
        }

        public AuthorUser getAuthor() {
            return author;
        }

        public void setAuthor(AuthorUser author) {
            this.author = author;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getNoteId() {
            return noteId;
        }

        public void setNoteId(long noteId) {
            this.noteId = noteId;
        }

        public int getRecommend() {
            return recommend;
        }

        public void setRecommend(int recommend) {
            this.recommend = recommend;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The fields are written and read in the order clientTime, author, content, recommend,
         * noteId. Both sides must change together.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.clientTime);
            // writeParcelable writes the author's class name before its contents, so the read side
            // can find AuthorUser's CREATOR. A null author is written as a null class name.
            dest.writeParcelable(this.author, flags);
            dest.writeString(this.content);
            dest.writeInt(this.recommend);
            dest.writeLong(this.noteId);
        }

        protected Comment(Parcel in) {
            this.clientTime = in.readString();
            // The class loader lets readParcelable resolve AuthorUser by name. It returns null
            // when the write side stored a null author.
            this.author = in.readParcelable(AuthorUser.class.getClassLoader());
            this.content = in.readString();
            this.recommend = in.readInt();
            this.noteId = in.readLong();
        }

        public static final Parcelable.Creator<Comment> CREATOR = new Parcelable.Creator<Comment>() {
            @Override
            public Comment createFromParcel(Parcel source) {
                return new Comment(source);
            }

            @Override
            public Comment[] newArray(int size) {
                return new Comment[size];
            }
        };
    }

    /**
     * No-arg constructor for building through setters. Fields start at Java defaults: null, 0 or
     * false.
     */
    public BookDetail() {

    }


    public Object getExtraData() {
        return extraData;
    }

    public void setExtraData(Object extraData) {
        this.extraData = extraData;
    }

    /**
     * Builds a fresh ShelfBook from eight fields: id, version, name, coverUrl, bookType,
     * wordCount, isGratis and gratisChapter. Reading state, comments, prices and scores are not
     * carried over. Each call returns a new object, so setters called on it do not change this
     * BookDetail.
     */
    public ShelfBook toShelfBook() {
        ShelfBook shelfBook = new ShelfBook();
        shelfBook.setBookId(id);
        shelfBook.setBookVersion(version);
        shelfBook.setBookName(name);
        shelfBook.setBookCoverUrl(coverUrl);
        shelfBook.setBookType(bookType);
        shelfBook.setWordCount(wordCount);
        shelfBook.setIsGratis(isGratis);
        shelfBook.setGratisChapter(gratisChapter);
        return shelfBook;
    }

    /**
     * Zero declares no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is field-name order from authors through wordCountStr, followed by category,
        // progress, userBookId, isGratis, gratisChapter, review and end. BookDetail(Parcel) reads
        // the same sequence, so any insert or reorder must be made in both places.
        dest.writeString(this.authors);
        dest.writeString(this.authorsSummary);
        dest.writeString(this.bookSize);
        dest.writeString(this.bookState);
        dest.writeString(this.bookTags);
        dest.writeString(this.bookType);
        dest.writeString(this.bookUrl);
        dest.writeString(this.categoryId);
        dest.writeInt(this.chapters);
        dest.writeString(this.chiefEditor);
        dest.writeString(this.commentCount);
        // Writes a count and then each Comment through its own writeToParcel, without class names.
        // This is why the read side must pass Comment.CREATOR to createTypedArrayList.
        dest.writeTypedList(this.comments);
        dest.writeString(this.coverUrl);
        dest.writeByte(this.encrypted ? (byte) 1 : (byte) 0);
        // Written with its class name, unlike the typed list above. readParcelable then needs
        // External's class loader.
        dest.writeParcelable(this.externalData, flags);
        dest.writeString(this.id);
        dest.writeString(this.isbn);
        dest.writeString(this.keywords);
        dest.writeString(this.level);
        dest.writeString(this.longTitle);
        dest.writeString(this.makingType);
        dest.writeString(this.name);
        dest.writeString(this.pages);
        dest.writeString(this.paperPrice);
        dest.writeString(this.platform);
        dest.writeString(this.poEditor);
        dest.writeString(this.price);
        dest.writeInt(this.probationRate);
        dest.writeString(this.promotionWords);
        dest.writeString(this.publishDate);
        dest.writeString(this.publishType);
        dest.writeString(this.publisher);
        dest.writeString(this.publisherId);
        dest.writeInt(this.readingCount);
        // An 8-byte double slot that readDouble must take at the same position.
        dest.writeDouble(this.recommend);
        dest.writeString(this.recommendedWords);
        dest.writeString(this.resourceType);
        dest.writeString(this.seriesName);
        dest.writeByte(this.shelf ? (byte) 1 : (byte) 0);
        dest.writeString(this.shortTitle);
        dest.writeString(this.speaker);
        dest.writeString(this.summary);
        dest.writeString(this.timeLong);
        dest.writeString(this.translator);
        dest.writeString(this.version);
        dest.writeString(this.versionNum);
        dest.writeInt(this.wordCount);
        dest.writeString(this.wordCountStr);
        dest.writeString(this.category);
        // Progress is written with its class name. A null progress comes back as null.
        dest.writeParcelable(this.progress, flags);
        dest.writeLong(this.userBookId);
        dest.writeByte(this.isGratis ? (byte) 1 : (byte) 0);
        dest.writeInt(this.gratisChapter);
        dest.writeParcelable(this.review, flags);
        // End is the last slot, and BookDetail(Parcel) reads it last as well.
        dest.writeParcelable(this.end, flags);
    }

    /**
     * Must mirror writeToParcel slot for slot. For example, if readInt for chapters moved above
     * categoryId, chapters would take categoryId's slot, and every later field would shift.
     */
    protected BookDetail(Parcel in) {
        this.authors = in.readString();
        this.authorsSummary = in.readString();
        this.bookSize = in.readString();
        this.bookState = in.readString();
        this.bookTags = in.readString();
        this.bookType = in.readString();
        this.bookUrl = in.readString();
        this.categoryId = in.readString();
        this.chapters = in.readInt();
        this.chiefEditor = in.readString();
        this.commentCount = in.readString();
        // Passes Comment.CREATOR because writeTypedList stored no class names. A -1 count yields
        // null.
        this.comments = in.createTypedArrayList(Comment.CREATOR);
        this.coverUrl = in.readString();
        this.encrypted = in.readByte() != 0;
        // Returns null when the write side stored a null externalData.
        this.externalData = in.readParcelable(External.class.getClassLoader());
        this.id = in.readString();
        this.isbn = in.readString();
        this.keywords = in.readString();
        this.level = in.readString();
        this.longTitle = in.readString();
        this.makingType = in.readString();
        this.name = in.readString();
        this.pages = in.readString();
        this.paperPrice = in.readString();
        this.platform = in.readString();
        this.poEditor = in.readString();
        this.price = in.readString();
        this.probationRate = in.readInt();
        this.promotionWords = in.readString();
        this.publishDate = in.readString();
        this.publishType = in.readString();
        this.publisher = in.readString();
        this.publisherId = in.readString();
        this.readingCount = in.readInt();
        this.recommend = in.readDouble();
        this.recommendedWords = in.readString();
        this.resourceType = in.readString();
        this.seriesName = in.readString();
        this.shelf = in.readByte() != 0;
        this.shortTitle = in.readString();
        this.speaker = in.readString();
        this.summary = in.readString();
        this.timeLong = in.readString();
        this.translator = in.readString();
        this.version = in.readString();
        this.versionNum = in.readString();
        this.wordCount = in.readInt();
        this.wordCountStr = in.readString();
        this.category = in.readString();
        this.progress = in.readParcelable(Progress.class.getClassLoader());
        this.userBookId = in.readLong();
        this.isGratis = in.readByte() != 0;
        this.gratisChapter = in.readInt();
        this.review = in.readParcelable(Review.class.getClassLoader());
        // Reads the final slot. If fields are appended after end in writeToParcel, they must be
        // appended here too.
        this.end = in.readParcelable(End.class.getClassLoader());
    }

    /**
     * Creator resolves to Parcelable.Creator, inherited through the Parcelable interface.
     * readParcelable locates this field by its name.
     */
    public static final Creator<BookDetail> CREATOR = new Creator<BookDetail>() {
        @Override
        public BookDetail createFromParcel(Parcel source) {
            return new BookDetail(source);
        }

        @Override
        public BookDetail[] newArray(int size) {
            // Returns an array of nulls of the requested length, for example two slots for
            // newArray(2).
            return new BookDetail[size];
        }
    };
}
