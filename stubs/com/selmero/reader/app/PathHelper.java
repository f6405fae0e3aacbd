// Stand-in for the host app's file paths (the app that loads this plug-in is absent).
package com.selmero.reader.app;

import com.selmero.reader.global.rely.PluginRely;

import java.io.File;

/** Where the app keeps its files: the AI texts of a book are cached under the app's files folder. */
public final class PathHelper {
    private PathHelper() {
    }

    /** The last AI summary of the book, in markdown. */
    public static String getBookAiSummaryFile(String bookId) {
        return ai(bookId, "summary.md");
    }

    /** The last AI guide of the book, as the server's JSON. */
    public static String getBookAiIntroductionFile(String bookId) {
        return ai(bookId, "introduction.json");
    }

    private static String ai(String bookId, String name) {
        return new File(PluginRely.getAppContext().getFilesDir(), "ai/" + bookId + "/" + name).getPath();
    }
}
