/*
 * A book's holdings result: a library type, a flat list of copies (`librarySingle`), a list of
 * branch groups (`libraryMore`), a location, and the title for the "more" link. It has no logic;
 * which list is filled is decided by whoever sets it, and the two lists never affect each other
 * here.
 */
package com.selmero.reader.bookdetail.model;

import java.util.List;

public class CollectionInfo {
    /**
     * Defaults to 0 when never set.
     */
    private int libraryType;
    private List<CollectionItemInfo>  librarySingle;// 第一种 总图即为总图数据
    private List<CollectionSingleInfo> libraryMore; //其他的为分馆数据
    /**
     * Primitive doubles default to 0.0, so an unset location reads as 0.0, 0.0.
     */
    private double latitude;
    private double longitude;
    private String moreTitle; //查看全部馆藏还是全部附近图书馆

    public double getLatitude() {
        return latitude;
    }

    public List<CollectionSingleInfo> getLibraryMore() {
        return libraryMore;
    }

    public List<CollectionItemInfo> getLibrarySingle() {
        return librarySingle;
    }

    public int getLibraryType() {
        return libraryType;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getMoreTitle() {
        return moreTitle;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLibraryMore(List<CollectionSingleInfo> libraryMore) {
        this.libraryMore = libraryMore;
    }

    public void setLibrarySingle(List<CollectionItemInfo> librarySingle) {
        this.librarySingle = librarySingle;
    }

    public void setLibraryType(int libraryType) {
        this.libraryType = libraryType;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMoreTitle(String moreTitle) {
        this.moreTitle = moreTitle;
    }
}
