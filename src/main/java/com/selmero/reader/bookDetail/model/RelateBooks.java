/*
 * Wraps a list of RelateBook records so the whole list parcels as one object: writeTypedList
 * writes the count and calls each element's writeToParcel, and the Parcel constructor rebuilds
 * every element through RelateBook.CREATOR.
 */
package com.selmero.reader.bookdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RelateBooks implements Parcelable {

	private List<RelateBook> bookList;

	@Override
	public int describeContents() {
		return 0;
	}

	public List<RelateBook> getBookList() {
		return bookList;
	}

	public void setBookList(List<RelateBook> bookList) {
		this.bookList = bookList;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(this.bookList);
	}

	public RelateBooks() {
	}

	public RelateBooks(Parcel in) {
		// A null list written as count -1 comes back null; otherwise this yields a new ArrayList
		// of fresh RelateBook objects.
		this.bookList = in.createTypedArrayList(RelateBook.CREATOR);
	}

	public static final Creator<RelateBooks> CREATOR = new Creator<RelateBooks>() {
		@Override
		public RelateBooks createFromParcel(Parcel source) {
			return new RelateBooks(source);
		}

		@Override
		public RelateBooks[] newArray(int size) {
			return new RelateBooks[size];
		}
	};
}
