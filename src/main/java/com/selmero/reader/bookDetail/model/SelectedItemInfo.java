package com.selmero.reader.bookdetail.model;

/**
 * One tag of the AI feedback dialog. Two items with the same id are equal, so the tags chosen
 * earlier select the matching entries of a separately loaded tag list.
 */
public class SelectedItemInfo {
    private long id;
    private String name;
    private boolean selected;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object o) {
        // Name and selected are ignored, so a freshly loaded tag equals the chosen one with the
        // same id whatever its own selected state.
        return o instanceof SelectedItemInfo && ((SelectedItemInfo) o).id == id;
    }

    @Override
    public int hashCode() {
        // This follows equals, so hashed collections find a tag by id alone.
        return Long.hashCode(id);
    }
}
