/*
 * Describes one collection entry: contact and location fields, two counters, and the list of
 * CollectionItemInfo that belong to it. All fields are plain mutable values that hold Java
 * defaults until set. Nothing here computes one field from another or validates input.
 */
package com.selmero.reader.bookdetail.model;

import java.util.List;

public class CollectionSingleInfo {
    private String address;
    private String businessHours;
    private String code;
    /**
     * A String supplied from outside, not worked out from latitude and longitude, so changing the
     * coordinates leaves it as it was.
     */
    private String distance;
    private long id;
    /**
     * The list object is stored and returned as is. Items in it may point back here through their
     * own parent field, which this class never sets.
     */
    private List<CollectionItemInfo> items;
    private double latitude;
    /**
     * Plain counters that default to 0; the class does not compare or combine them.
     */
    private int libraryBorrowIn;
    private int libraryBorrowOut;
    private double longitude;
    private String name;
    private String oneTitle;
    /**
     * Only a number, not tied to any object reference, and 0 until set.
     */
    private long parentId;
    private String telephone;

    public String getAddress() {
        return address;
    }

    public String getBusinessHours() {
        return businessHours;
    }

    public String getCode() {
        return code;
    }

    public String getDistance() {
        return distance;
    }

    public long getId() {
        return id;
    }

    public List<CollectionItemInfo> getItems() {
        return items;
    }

    public double getLatitude() {
        return latitude;
    }

    public int getLibraryBorrowIn() {
        return libraryBorrowIn;
    }

    public int getLibraryBorrowOut() {
        return libraryBorrowOut;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public String getOneTitle() {
        return oneTitle;
    }

    public long getParentId() {
        return parentId;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBusinessHours(String businessHours) {
        this.businessHours = businessHours;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setItems(List<CollectionItemInfo> items) {
        this.items = items;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLibraryBorrowIn(int libraryBorrowIn) {
        this.libraryBorrowIn = libraryBorrowIn;
    }

    public void setLibraryBorrowOut(int libraryBorrowOut) {
        this.libraryBorrowOut = libraryBorrowOut;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOneTitle(String oneTitle) {
        this.oneTitle = oneTitle;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
