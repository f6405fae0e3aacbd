/*
 * One node in a tree of library branch settings, holding contact details, a code and tenant, and
 * flags for open, selected and whether it is a child node. `children` holds more nodes of the same
 * type, and `parentId` links a node back to its parent by id. It has no logic: the list and flags
 * are only stored and returned as given.
 */
package com.selmero.reader.bookdetail.model;

import java.util.List;

public class CollectionConfigItemInfo {
    private String address;
    private String businessHours;
    /**
     * A recursive list, so a whole hierarchy can nest here; it stays null until set.
     */
    private List<CollectionConfigItemInfo> children;
    private String code;
    private long id;
    private String name;
    /**
     * A primitive long, so a node whose parent was never set reads 0.
     */
    private long parentId;
    private String telephone;
    private long tenantId;
    /**
     * Read with `isChildren()` and written with `setChildren(boolean)`; this flag is separate from
     * the `children` list.
     */
    private boolean isChildren;
    private int libraryBorrowIn;
    /**
     * `isOpen` and `isSelected` have no effect here; they are only stored for callers.
     */
    private boolean isOpen;
    private boolean isSelected;

    public String getAddress() {
        return address;
    }

    public String getBusinessHours() {
        return businessHours;
    }

    public List<CollectionConfigItemInfo> getChildren() {
        return children;
    }

    public String getCode() {
        return code;
    }

    public long getId() {
        return id;
    }

    public int getLibraryBorrowIn() {
        return libraryBorrowIn;
    }

    public String getName() {
        return name;
    }

    public long getParentId() {
        return parentId;
    }

    public String getTelephone() {
        return telephone;
    }

    public long getTenantId() {
        return tenantId;
    }

    public boolean isChildren() {
        return isChildren;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBusinessHours(String businessHours) {
        this.businessHours = businessHours;
    }

    /**
     * This overloads `setChildren(boolean)` below; `setChildren(null)` resolves to this version,
     * because a boolean cannot take null.
     */
    public void setChildren(List<CollectionConfigItemInfo> children) {
        this.children = children;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLibraryBorrowIn(int libraryBorrowIn) {
        this.libraryBorrowIn = libraryBorrowIn;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setTenantId(long tenantId) {
        this.tenantId = tenantId;
    }

    /**
     * Sets the `isChildren` flag, not the list; passing true or false leaves `children` unchanged.
     */
    public void setChildren(boolean children) {
        isChildren = children;
    }
}
