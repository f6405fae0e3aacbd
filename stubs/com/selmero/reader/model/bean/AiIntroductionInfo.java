// Stand-in for the host app's AI guide bean (the app that loads this plug-in is absent).
package com.selmero.reader.model.bean;

import java.util.List;

/** A book's AI guide: its key points and its themes; open is whether the page shows the key points. */
public class AiIntroductionInfo {
    public String summary;
    public List<AiIntroductionChapterInfo> intros;
    private boolean open;

    public String getSummary() { return summary; }
    public List<AiIntroductionChapterInfo> getIntros() { return intros; }
    public boolean isOpen() { return open; }
    public void setOpen(boolean open) { this.open = open; }
}
