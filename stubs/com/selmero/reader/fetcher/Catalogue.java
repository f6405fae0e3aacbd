// Stand-in for the host app's table of contents requests (the app that loads this plug-in is absent);
// the path is the stand-in server's (server.BookApi).
package com.selmero.reader.fetcher;

import com.selmero.reader.global.net.Fetcher;
import com.selmero.reader.global.net.path.UrlManager;
import com.selmero.reader.model.bean.CatalogueInfo;
import com.selmero.reader.model.bean.Chapter;
import com.selmero.reader.model.bean.NetInfo;

import java.util.ArrayList;
import java.util.List;

public final class Catalogue {
    private Catalogue() {
    }

    /** Fetches the book's chapters, parses them with {@code parser} and hands the listener the catalogue itself. */
    public static void getBookCatalogue(boolean cacheFirst, boolean network, String bookId,
                                        Fetcher.OnFetchFinishListener<CatalogueInfo> listener,
                                        Fetcher.Parser<NetInfo<CatalogueInfo>> parser) {
        new Fetcher.Build<NetInfo<CatalogueInfo>>().setOnFetchListener(new Fetcher.OnFetchFinishListener<NetInfo<CatalogueInfo>>() {
            @Override
            public void showError(int code, String msg) {
                listener.showError(code, msg);
            }

            @Override
            public void showView(NetInfo<CatalogueInfo> info, boolean isCache) {
                if (info.getData() == null) listener.showError(-1, info.getMsg());
                else listener.showViews(info.getData(), false);
            }
        }).build(parser).fetch_Get(UrlManager.getBasePath() + "/api/front/book/catalogue?id=" + bookId);
    }

    /**
     * Puts the chapters in reading order in {@code sortList}, each nested chapter after the one it
     * is in, with its depth as tree grade; unless the book is free, the chapters after the first
     * {@code gratisChapter} are paid (state 1).
     */
    public static void sortData(boolean isGratis, int gratisChapter, CatalogueInfo info) {
        if (info == null || info.chapters == null) return;
        info.sortList = new ArrayList<>();
        addChildren(info, null, 0);
        for (int i = 0; i < info.sortList.size(); i++) {
            info.sortList.get(i).state = !isGratis && i >= gratisChapter ? 1 : 0;
        }
    }

    private static void addChildren(CatalogueInfo info, String parentId, int grade) {
        for (Chapter chapter : info.chapters) {
            if (parentId == null ? chapter.parentId == null : parentId.equals(chapter.parentId)) {
                chapter.treeGrade = grade;
                info.sortList.add(chapter);
                addChildren(info, chapter.id, grade + 1);
            }
        }
    }
}
