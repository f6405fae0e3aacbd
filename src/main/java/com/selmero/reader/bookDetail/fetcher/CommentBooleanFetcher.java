/*
 * Posts to a path appended to UrlManager's base path and parses the JSON reply with fastjson into
 * a NetInfo that wraps a Boolean result.
 */
package com.selmero.reader.bookdetail.fetcher;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.selmero.reader.global.net.Fetcher;
import com.selmero.reader.global.net.path.UrlManager;
import com.selmero.reader.model.bean.NetInfo;

public class CommentBooleanFetcher extends Fetcher<NetInfo<Boolean>> {


    public CommentBooleanFetcher(Fetcher.Build<NetInfo<Boolean>> build) {
        super(build);
    }


    public void fetcher(String path) {
        super.fetch_Post(UrlManager.getBasePath() + path);
    }

    @Override
    public NetInfo<Boolean> parse(String result) {
        // The anonymous TypeReference subclass keeps the generic Boolean type, so the inner data
        // is not left as a raw JSON value.
        return JSONObject.parseObject(result, new TypeReference<NetInfo<Boolean>>() {
        }, new Feature[0]);
    }
}
