package com.selmero.reader.bookdetail.model;

/**
 * One group of related items on the detail page (other versions, book lists, ...), whose items are
 * of type T.
 */
public class BookOtherItemInfo<T> {
}
