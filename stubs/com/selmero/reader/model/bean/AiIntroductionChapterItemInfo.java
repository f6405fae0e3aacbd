// Stand-in for the host app's AI guide point bean (the app that loads this plug-in is absent).
package com.selmero.reader.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

/** One point of a theme; its {@code content} (markdown) comes on its own. The rest is the pages' own state. */
public class AiIntroductionChapterItemInfo {
    public String themeId, title, content;
    public int totalWords;
    @JSONField(serialize = false, deserialize = false)
    private AiIntroductionChapterInfo parent;
    private int openIndex, showState;
    private boolean selected;

    public String getThemeId() { return themeId; }
    public String getTitle() { return title; }
    public String getContent() { return content; }
    public int getTotalWords() { return totalWords; }
    public AiIntroductionChapterInfo getParent() { return parent; }
    public void setParent(AiIntroductionChapterInfo parent) { this.parent = parent; }
    /** Its row in the guide with every theme open. */
    public int getOpenIndex() { return openIndex; }
    public void setOpenIndex(int openIndex) { this.openIndex = openIndex; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
    /** 0 not yet opened, 1 opened before. */
    public int getShowState() { return showState; }
    public void setShowState(int showState) { this.showState = showState; }
}
