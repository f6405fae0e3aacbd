// Stand-in for the host app's AI guide summary bean (the app that loads this plug-in is absent).
package com.selmero.reader.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

/** One summary of a theme: its title, text and length; the rest is where and how the page shows it. */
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
    public int getOpenIndex() { return openIndex; }
    public void setOpenIndex(int openIndex) { this.openIndex = openIndex; }
    public int getShowState() { return showState; }
    public void setShowState(int showState) { this.showState = showState; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
