/*
 * Holds one related-book record as plain fields with getters and setters, and flattens it into an
 * Android Parcel so it can be passed wherever Android expects a Parcelable. writeToParcel writes
 * every field in one fixed sequence, and the Parcel constructor reads them back in exactly that
 * sequence, because the Parcel carries no field names and the two must stay in step. CREATOR is
 * the entry point Android uses to rebuild instances, and RelateBooks relies on it to rebuild a
 * whole list of these records.
 */
package com.selmero.reader.bookdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Mutable record with no validation: every setter stores its argument as given, so null strings
 * and a null list are accepted and survive a parcel round trip as null.
 */
public class RelateBook implements Parcelable {

	private int articleType;

	private String bookAuthors;

	private int bookCatagoryId;

	private String bookId;

	private String bookKeywords;

	private String bookName;

	private int bookResourceType;

	private String bookSize;

	private int bookState;

	private String bookSummary;

	private int bookType;

	private String bookUrl;

	private String cataName;

	private int chapters;

	private String checkId;

	private String chiefEditor;

	private int clickCount;

	private String commentLevel;

	private String coverUrl;

	/**
	 * Like inCart, owner and promotion, this boolean has no direct Parcel write in this code; each
	 * of the four is packed as a single byte, 1 for true and 0 for false.
	 */
	private boolean favorite;

	private int free;

	private boolean inCart;

	private int isCloud;

	private String isbn;

	private int makingType;

	private int officeId;

	private boolean owner;

	private int platform;

	private int price;

	private boolean promotion;

	private String publishDate;

	private int publishType;

	private String publisher;

	/**
	 * Held as the caller's own list reference: setRelateBook stores it and getRelateBook returns
	 * it without copying, so changes made through either side are shared until the object is
	 * parcelled.
	 */
	private List<String> relateBook;

	private int resourceType;

	private int seq;

	/**
	 * Kept as a long and written with writeLong, as updatetime is; changing its type means
	 * changing writeToParcel and the Parcel constructor together, or every later field reads from
	 * the wrong offset.
	 */
	private long shelfDate;

	private String speaker;

	private int total;

	private String translator;

	private int updater;

	private long updatetime;

	private String verCode;

	private String verId;

	/**
	 * Returning 0 declares that no file descriptors are among the written values; every field is a
	 * primitive, a String or a list of Strings.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	public int getArticleType() {
		return this.articleType;
	}

	public String getBookAuthors() {
		return this.bookAuthors;
	}

	public int getBookCatagoryId() {
		return this.bookCatagoryId;
	}

	public String getBookId() {
		return this.bookId;
	}

	public String getBookKeywords() {
		return this.bookKeywords;
	}

	public String getBookName() {
		return this.bookName;
	}

	public int getBookResourceType() {
		return this.bookResourceType;
	}

	public String getBookSize() {
		return this.bookSize;
	}

	public int getBookState() {
		return this.bookState;
	}

	public String getBookSummary() {
		return this.bookSummary;
	}

	public int getBookType() {
		return this.bookType;
	}

	public String getBookUrl() {
		return this.bookUrl;
	}

	public String getCataName() {
		return this.cataName;
	}

	public int getChapters() {
		return this.chapters;
	}

	public String getCheckId() {
		return this.checkId;
	}

	public String getChiefEditor() {
		return this.chiefEditor;
	}

	public int getClickCount() {
		return this.clickCount;
	}

	public String getCommentLevel() {
		return this.commentLevel;
	}

	public String getCoverUrl() {
		return this.coverUrl;
	}

	public boolean getFavorite() {
		return this.favorite;
	}

	public int getFree() {
		return this.free;
	}

	public boolean getInCart() {
		return this.inCart;
	}

	public int getIsCloud() {
		return this.isCloud;
	}

	public String getIsbn() {
		return this.isbn;
	}

	public int getMakingType() {
		return this.makingType;
	}

	public int getOfficeId() {
		return this.officeId;
	}

	public boolean getOwner() {
		return this.owner;
	}

	public int getPlatform() {
		return this.platform;
	}

	public int getPrice() {
		return this.price;
	}

	public boolean getPromotion() {
		return this.promotion;
	}

	public String getPublishDate() {
		return this.publishDate;
	}

	public int getPublishType() {
		return this.publishType;
	}

	public String getPublisher() {
		return this.publisher;
	}

	/**
	 * May be null if never set, or if a null list was set before parcelling.
	 */
	public List<String> getRelateBook() {
		return this.relateBook;
	}

	public int getResourceType() {
		return this.resourceType;
	}

	public int getSeq() {
		return this.seq;
	}

	public long getShelfDate() {
		return this.shelfDate;
	}

	public String getSpeaker() {
		return this.speaker;
	}

	public int getTotal() {
		return this.total;
	}

	public String getTranslator() {
		return translator;
	}

	public int getUpdater() {
		return this.updater;
	}

	public long getUpdatetime() {
		return this.updatetime;
	}

	public String getVerCode() {
		return this.verCode;
	}

	public String getVerId() {
		return this.verId;
	}

	public void setArticleType(int articleType) {
		this.articleType = articleType;
	}

	public void setBookAuthors(String bookAuthors) {
		this.bookAuthors = bookAuthors;
	}

	public void setBookCatagoryId(int bookCatagoryId) {
		this.bookCatagoryId = bookCatagoryId;
	}

	public void setBookId(String bookId) {
		this.bookId = bookId;
	}

	public void setBookKeywords(String bookKeywords) {
		this.bookKeywords = bookKeywords;
	}

	public void setBookName(String bookName) {
		this.bookName = bookName;
	}

	public void setBookResourceType(int bookResourceType) {
		this.bookResourceType = bookResourceType;
	}

	public void setBookSize(String bookSize) {
		this.bookSize = bookSize;
	}

	public void setBookState(int bookState) {
		this.bookState = bookState;
	}

	public void setBookSummary(String bookSummary) {
		this.bookSummary = bookSummary;
	}

	public void setBookType(int bookType) {
		this.bookType = bookType;
	}

	public void setBookUrl(String bookUrl) {
		this.bookUrl = bookUrl;
	}

	public void setCataName(String cataName) {
		this.cataName = cataName;
	}

	public void setChapters(int chapters) {
		this.chapters = chapters;
	}

	public void setCheckId(String checkId) {
		this.checkId = checkId;
	}

	public void setChiefEditor(String chiefEditor) {
		this.chiefEditor = chiefEditor;
	}

	public void setClickCount(int clickCount) {
		this.clickCount = clickCount;
	}

	public void setCommentLevel(String commentLevel) {
		this.commentLevel = commentLevel;
	}

	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}

	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
	}

	public void setFree(int free) {
		this.free = free;
	}

	public void setInCart(boolean inCart) {
		this.inCart = inCart;
	}

	public void setIsCloud(int isCloud) {
		this.isCloud = isCloud;
	}

	public void setIsbn(String isbn) {
		this.isbn = isbn;
	}

	public void setMakingType(int makingType) {
		this.makingType = makingType;
	}

	public void setOfficeId(int officeId) {
		this.officeId = officeId;
	}

	public void setOwner(boolean owner) {
		this.owner = owner;
	}

	public void setPlatform(int platform) {
		this.platform = platform;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public void setPromotion(boolean promotion) {
		this.promotion = promotion;
	}

	public void setPublishDate(String publishDate) {
		this.publishDate = publishDate;
	}

	public void setPublishType(int publishType) {
		this.publishType = publishType;
	}

	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}

	/**
	 * The list is not copied, so later changes to it by the caller show up here and in the next
	 * writeToParcel.
	 */
	public void setRelateBook(List<String> relateBook) {
		this.relateBook = relateBook;
	}

	public void setResourceType(int resourceType) {
		this.resourceType = resourceType;
	}

	public void setSeq(int seq) {
		this.seq = seq;
	}

	public void setShelfDate(long shelfDate) {
		this.shelfDate = shelfDate;
	}

	public void setSpeaker(String speaker) {
		this.speaker = speaker;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public void setTranslator(String translator) {
		this.translator = translator;
	}

	public void setUpdater(int updater) {
		this.updater = updater;
	}

	public void setUpdatetime(long updatetime) {
		this.updatetime = updatetime;
	}

	public void setVerCode(String verCode) {
		this.verCode = verCode;
	}

	public void setVerId(String verId) {
		this.verId = verId;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.articleType);
		// writeString accepts null and readString returns null for it, so an unset string
		// round-trips as null rather than as an empty string.
		dest.writeString(this.bookAuthors);
		dest.writeInt(this.bookCatagoryId);
		dest.writeString(this.bookId);
		dest.writeString(this.bookKeywords);
		dest.writeString(this.bookName);
		dest.writeInt(this.bookResourceType);
		dest.writeString(this.bookSize);
		dest.writeInt(this.bookState);
		dest.writeString(this.bookSummary);
		dest.writeInt(this.bookType);
		dest.writeString(this.bookUrl);
		dest.writeString(this.cataName);
		dest.writeInt(this.chapters);
		dest.writeString(this.checkId);
		dest.writeString(this.chiefEditor);
		dest.writeInt(this.clickCount);
		dest.writeString(this.commentLevel);
		dest.writeString(this.coverUrl);
		// Example: favorite true is written as byte 1 and false as byte 0; the constructor
		// restores it with readByte() != 0, so any nonzero byte reads back as true.
		dest.writeByte((byte) (this.favorite ? 1 : 0));
		dest.writeInt(this.free);
		dest.writeByte((byte) (this.inCart ? 1 : 0));
		dest.writeInt(this.isCloud);
		dest.writeString(this.isbn);
		dest.writeInt(this.makingType);
		dest.writeInt(this.officeId);
		dest.writeByte((byte) (this.owner ? 1 : 0));
		dest.writeInt(this.platform);
		dest.writeInt(this.price);
		dest.writeByte((byte) (this.promotion ? 1 : 0));
		dest.writeString(this.publishDate);
		dest.writeInt(this.publishType);
		dest.writeString(this.publisher);
		// writeStringList writes the element count first, or -1 for a null list, then each string;
		// createStringArrayList in the constructor reverses this and returns null when it reads
		// -1.
		dest.writeStringList(this.relateBook);
		dest.writeInt(this.resourceType);
		dest.writeInt(this.seq);
		// writeLong takes eight bytes where writeInt takes four; the constructor must use readLong
		// at the matching position.
		dest.writeLong(this.shelfDate);
		dest.writeString(this.speaker);
		dest.writeInt(this.total);
		dest.writeString(this.translator);
		dest.writeInt(this.updater);
		dest.writeLong(this.updatetime);
		dest.writeString(this.verCode);
		dest.writeString(this.verId);
	}

	/**
	 * Leaves every field at its Java default, 0 for numbers, false for booleans and null for
	 * strings and the list, for callers that fill it through the setters.
	 */
	public RelateBook() {
	}

	/**
	 * Reads the same types in the same order that writeToParcel wrote them, starting from the
	 * Parcel's current position; it is public so code besides CREATOR can also rebuild a record
	 * from a Parcel.
	 */
	public RelateBook(Parcel in) {
		this.articleType = in.readInt();
		this.bookAuthors = in.readString();
		this.bookCatagoryId = in.readInt();
		this.bookId = in.readString();
		this.bookKeywords = in.readString();
		this.bookName = in.readString();
		this.bookResourceType = in.readInt();
		this.bookSize = in.readString();
		this.bookState = in.readInt();
		this.bookSummary = in.readString();
		this.bookType = in.readInt();
		this.bookUrl = in.readString();
		this.cataName = in.readString();
		this.chapters = in.readInt();
		this.checkId = in.readString();
		this.chiefEditor = in.readString();
		this.clickCount = in.readInt();
		this.commentLevel = in.readString();
		this.coverUrl = in.readString();
		this.favorite = in.readByte() != 0;
		this.free = in.readInt();
		this.inCart = in.readByte() != 0;
		this.isCloud = in.readInt();
		this.isbn = in.readString();
		this.makingType = in.readInt();
		this.officeId = in.readInt();
		this.owner = in.readByte() != 0;
		this.platform = in.readInt();
		this.price = in.readInt();
		this.promotion = in.readByte() != 0;
		this.publishDate = in.readString();
		this.publishType = in.readInt();
		this.publisher = in.readString();
		// Builds a new ArrayList from the parcelled strings, so the rebuilt object never shares a
		// list with the object that was written.
		this.relateBook = in.createStringArrayList();
		this.resourceType = in.readInt();
		this.seq = in.readInt();
		this.shelfDate = in.readLong();
		this.speaker = in.readString();
		this.total = in.readInt();
		this.translator = in.readString();
		this.updater = in.readInt();
		this.updatetime = in.readLong();
		this.verCode = in.readString();
		this.verId = in.readString();
	}

	/**
	 * Android finds this public static field by its name CREATOR to unparcel the class;
	 * createFromParcel delegates to the Parcel constructor, and RelateBooks passes it to
	 * createTypedArrayList to rebuild each element.
	 */
	public static final Creator<RelateBook> CREATOR = new Creator<RelateBook>() {
		@Override
		public RelateBook createFromParcel(Parcel source) {
			return new RelateBook(source);
		}

		@Override
		public RelateBook[] newArray(int size) {
			// The returned array holds only nulls; the caller fills the slots.
			return new RelateBook[size];
		}
	};
}
