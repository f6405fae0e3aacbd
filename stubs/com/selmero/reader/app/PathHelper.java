// Stand-in for the host app's file paths (the app that loads this plug-in is absent).
package com.selmero.reader.app;

import com.selmero.reader.global.rely.PluginRely;

import java.io.File;

/** Where the app keeps its files of a book. */
public final class PathHelper {
    private PathHelper() {
    }

    /** The book's AI guide that the app keeps for reading offline: the guide's JSON, as the server sends it. */
    public static String getBookAiIntroductionFile(String bookId) {
        return new File(PluginRely.getAppContext().getFilesDir(), "ai/" + bookId + ".intro").getPath();
    }
}
