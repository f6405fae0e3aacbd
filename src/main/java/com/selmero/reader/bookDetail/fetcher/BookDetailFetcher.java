/*
 * Fetches a book's detail: fetcher prepends UrlManager's base path to a relative path and hands
 * the full URL to the inherited fetch, and parse turns the response body into a NetInfo wrapping a
 * BookDetail.
 */
package com.selmero.reader.bookdetail.fetcher;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.selmero.reader.model.bean.BookDetail;
import com.selmero.reader.global.net.Fetcher;
import com.selmero.reader.global.net.path.UrlManager;
import com.selmero.reader.model.bean.NetInfo;

public class BookDetailFetcher extends Fetcher<NetInfo<BookDetail>> {

    public BookDetailFetcher(Build<NetInfo<BookDetail>> builder) {
        super(builder);
    }

    public void fetcher(String path) {
        super.fetch(UrlManager.getBasePath() + path);
    }

    @Override
    public NetInfo<BookDetail> parse(String data) {

        // A null or empty body returns null without calling the JSON parser.
        if (!TextUtils.isEmpty(data)) {
            // The anonymous TypeReference subclass keeps the generic type NetInfo<BookDetail> at
            // runtime, so fastjson can bind the inner BookDetail instead of a raw map.
            return JSON.parseObject(data, new TypeReference<NetInfo<BookDetail>>() {
            });
        } else {
            return null;
        }
    }

}
