// Stand-in for the host app's recommendation bean (the app that loads this plug-in is absent).
package com.selmero.reader.model.bean;

import java.util.List;

/** Books recommended afresh. */
public class UpdateRecommendInfo {
    public List<BookDetailsTwo> books;

    public List<BookDetailsTwo> getBooks() { return books; }
}
