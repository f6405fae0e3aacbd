// Stand-in for the host app's AI guide chapter bean (the app that loads this plug-in is absent).
package com.selmero.reader.model.bean;

import java.util.List;

/**
 * One theme of a book's AI guide: its id, its name, how many summaries it has, the summaries and
 * the book's chapters they come from ({@code chapterId}, {@code chapterName}); open is whether the
 * page shows its summaries.
 */
public class AiIntroductionChapterInfo {
    public String id, theme;
    public int num;
    public List<AiIntroductionChapterItemInfo> themes;
    public List<Object> chapters;
    private boolean open;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTheme() { return theme; }
    public int getNum() { return num; }
    public List<AiIntroductionChapterItemInfo> getThemes() { return themes; }
    public List<Object> getChapters() { return chapters; }
    public boolean isOpen() { return open; }
    public void setOpen(boolean open) { this.open = open; }
}
