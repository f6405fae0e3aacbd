/*
 * Holds one item of a collection as a plain mutable bean. Every field starts at its Java default
 * (null, 0 or 0.0) and changes only through its setter, with no checks or conversion. An item
 * points back to a CollectionSingleInfo through parent, while CollectionSingleInfo keeps its own
 * items list. The two links are set separately, so code that builds these by hand must set both
 * sides.
 */
package com.selmero.reader.bookdetail.model;

public class CollectionItemInfo {


    private String barNo;
    private String callNo;
    private String groupCode;
    private String groupName;
    /**
     * A long id that stays 0 until set, so a 0 here cannot tell an unset item from one whose id
     * really is zero.
     */
    private long id;
    /**
     * Kept as the raw string it was set with; nothing here parses it or checks its format.
     */
    private String inDate;
    private double latitude;
    private String localName;
    private double longitude;
    /**
     * Back-reference only: assigning it does not add this item to parent.getItems(), and a null
     * parent is accepted.
     */
    private CollectionSingleInfo parent;
    private String propNo;
    private int status;

    public String getBarNo() {
        return barNo;
    }

    public String getCallNo() {
        return callNo;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public String getGroupName() {
        return groupName;
    }

    public long getId() {
        return id;
    }

    public String getInDate() {
        return inDate;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getLocalName() {
        return localName;
    }

    public double getLongitude() {
        return longitude;
    }

    public CollectionSingleInfo getParent() {
        return parent;
    }

    public String getPropNo() {
        return propNo;
    }

    public int getStatus() {
        return status;
    }

    public void setBarNo(String barNo) {
        this.barNo = barNo;
    }

    public void setCallNo(String callNo) {
        this.callNo = callNo;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInDate(String inDate) {
        this.inDate = inDate;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setParent(CollectionSingleInfo parent) {
        this.parent = parent;
    }

    public void setPropNo(String propNo) {
        this.propNo = propNo;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
