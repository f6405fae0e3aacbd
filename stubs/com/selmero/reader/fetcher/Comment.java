// Stand-in for the host app's comment requests (the app that loads this plug-in is absent); the
// path is the stand-in server's.
package com.selmero.reader.fetcher;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.selmero.reader.bookdetail.fetcher.CommentBooleanFetcher;
import com.selmero.reader.global.net.Fetcher;
import com.selmero.reader.global.net.path.UrlManager;
import com.selmero.reader.model.bean.NetInfo;

public final class Comment {
    private Comment() {
    }

    /** Likes ({@code like}) or unlikes the note {@code noteId}; the two numbers are the note kind and the action kind. */
    public static void likeStar(long noteId, int noteType, int actionType, boolean like, Fetcher.OnFetchFinishListener<NetInfo<Boolean>> listener) {
        JSONObject body = new JSONObject();
        body.put("noteId", noteId);
        body.put("noteType", noteType);
        body.put("actionType", actionType);
        body.put("like", like);
        new Fetcher.Build<NetInfo<Boolean>>().setDefHeadContent().setJsonParams(body.toJSONString()).setOnFetchListener(listener)
                .build(json -> JSON.parseObject(json, new TypeReference<NetInfo<Boolean>>() {
                }))
                .fetch_Post(UrlManager.getBasePath() + "/api/front/book/note/like");
    }

    /** Deletes notes; it answers as the plug-in's own boolean fetcher does. */
    public static class DeleteCommentFetcher extends CommentBooleanFetcher {
        public DeleteCommentFetcher(Fetcher.Build<NetInfo<Boolean>> build) {
            super(build);
        }
    }
}
