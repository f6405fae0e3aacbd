// Stand-in for the host app's AI guide chapter bean (the app that loads this plug-in is absent).
package com.selmero.reader.model.bean;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/** One theme of a book's AI guide: its points ({@code themes}, {@code num} of them) and the chapters it is drawn from; {@code open} is the page's own state. */
public class AiIntroductionChapterInfo {
    public String id, theme;
    public int num;
    public List<JSONObject> chapters;
    public List<AiIntroductionChapterItemInfo> themes;
    private boolean open;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTheme() { return theme; }
    public int getNum() { return num; }
    /** The chapters of the book: {@code chapterId}, {@code chapterName}. */
    public List<JSONObject> getChapters() { return chapters; }
    public List<AiIntroductionChapterItemInfo> getThemes() { return themes; }
    public boolean isOpen() { return open; }
    public void setOpen(boolean open) { this.open = open; }
}
