// Stand-in for the host app's comment requests (the app that loads this plug-in is absent); the
// paths are the stand-in server's (server.CommentApi).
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
                .fetch_Post(UrlManager.getBasePath() + "/api/front/books/note/like");
    }

    /**
     * Sends the reader's note, a {@code Chapter_Sign} as JSON (type 4: a review of the book); the
     * listener gets a {@code NetInfo}. The plug-in passes false for the flag, which this stand-in does not use.
     */
    public static void addComment(boolean flag, String note, Fetcher.OnFetchFinishListener listener) {
        new Fetcher.Build<NetInfo<Object>>().setDefHeadContent().setJsonParams(note).setOnFetchListener(listener)
                .build(json -> JSON.parseObject(json, new TypeReference<NetInfo<Object>>() {
                }))
                .fetch_Post(UrlManager.getBasePath() + "/api/front/books/note/add");
    }

    /** Deletes notes; it answers as the plug-in's own boolean fetcher does. */
    public static class DeleteCommentFetcher extends CommentBooleanFetcher {
        public DeleteCommentFetcher(Fetcher.Build<NetInfo<Boolean>> build) {
            super(build);
        }
    }
}
