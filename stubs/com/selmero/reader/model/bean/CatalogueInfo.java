// Stand-in for the host app's table of contents bean (the app that loads this plug-in is absent).
package com.selmero.reader.model.bean;

import java.util.List;

/** {@code chapters} as the server lists them; {@code sortList}, the same chapters in reading order (see {@code fetcher.Catalogue.sortData}). */
public class CatalogueInfo {
    public List<Chapter> chapters, sortList;

    public List<Chapter> getChapters() { return chapters; }
    public List<Chapter> getSortList() { return sortList; }
}
