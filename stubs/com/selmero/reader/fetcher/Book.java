// Stand-in for the host app's book requests (the app that loads this plug-in is absent); the paths
// are the stand-in server's (server.BookApi).
package com.selmero.reader.fetcher;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.selmero.reader.global.net.Fetcher;
import com.selmero.reader.global.net.path.UrlManager;
import com.selmero.reader.model.bean.BookDetail;
import com.selmero.reader.model.bean.BookDetailsTwo;
import com.selmero.reader.model.bean.NetInfo;
import com.selmero.reader.model.bean.UpdateRecommendInfo;

import java.util.List;

import java.util.List;

public final class Book {
    private Book() {
    }

    /** The book with the signed-in reader's progress; {@code type} 10, 20 or 30 says where the book comes from. The flags: cache first, network. */
    public static void bookDetail(boolean cacheFirst, boolean network, String bookId, String type,
                                  Fetcher.OnFetchFinishListener<? super NetInfo<BookDetail>> listener) {
        detail("/api/front/book/detail?id=" + bookId + "&type=" + type, listener);
    }

    /** The book again, for its current {@code userBookId}. */
    public static void updateBookDetail(String bookId, Fetcher.OnFetchFinishListener<? super NetInfo<BookDetail>> listener) {
        detail("/api/front/book/detail?id=" + bookId, listener);
    }

    /** The books to read after this one: a {@code NetInfo<List<BookDetailsTwo>>}. */
    @SuppressWarnings("unchecked")
    public static void bookEndInfo(String bookId, Fetcher.OnFetchFinishListener listener) {
        new Fetcher.Build<NetInfo<List<BookDetailsTwo>>>().setOnFetchListener(listener)
                .build(json -> JSON.parseObject(json, new TypeReference<NetInfo<List<BookDetailsTwo>>>() {
                }))
                .fetch_Get(UrlManager.getBasePath() + "/api/front/book/end?id=" + bookId);
    }

    /**
     * Recommends the book to the reader's library and subscribes the reader to its coming on
     * shelf; {@code whereFrom} says from where (20 an off-shelf book, 30 and 50 the sources 4 and 5).
     */
    public static void userBookRecommend(int whereFrom, String bookId, String reason, String contact, String remark,
                                         Fetcher.OnFetchFinishListener<NetInfo<Object>> listener) {
        JSONObject body = new JSONObject();
        body.put("whereFrom", whereFrom);
        body.put("bookId", bookId);
        new Fetcher.Build<NetInfo<Object>>().setDefHeadContent().setJsonParams(body.toJSONString()).setOnFetchListener(listener)
                .build(json -> JSON.parseObject(json, new TypeReference<NetInfo<Object>>() {
                }))
                .fetch_Post(UrlManager.getBasePath() + "/api/front/user/book/recommend");
    }

    /** {@code count} books of the {@code scene} recommended for the book, none of {@code excludeIds}. */
    public static void bookRecommend(String channel, String scene, int count, String bookId, List<String> excludeIds,
                                     Fetcher.OnFetchFinishListener<NetInfo<UpdateRecommendInfo>> listener) {
        JSONObject body = new JSONObject();
        body.put("scene", scene);
        body.put("count", count);
        body.put("bookId", bookId);
        body.put("excludeIds", excludeIds);
        new Fetcher.Build<NetInfo<UpdateRecommendInfo>>().setDefHeadContent().setJsonParams(body.toJSONString()).setOnFetchListener(listener)
                .build(json -> JSON.parseObject(json, new TypeReference<NetInfo<UpdateRecommendInfo>>() {
                }))
                .fetch_Post(UrlManager.getBasePath() + "/api/front/book/recommend");
    }

    @SuppressWarnings("unchecked")
    private static void detail(String path, Fetcher.OnFetchFinishListener listener) {
        new Fetcher.Build<NetInfo<BookDetail>>().setOnFetchListener(listener)
                .build(json -> JSON.parseObject(json, new TypeReference<NetInfo<BookDetail>>() {
                }))
                .fetch_Get(UrlManager.getBasePath() + path);
    }
}
