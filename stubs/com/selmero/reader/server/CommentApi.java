// Part of the server stand-in (StubServer): the comment endpoints. A book's comments are the list
// "comments" of its entry in books.json (newest first), which its detail shows too, with its
// "commentCount"; each comment keeps the ids of the users who like it ("likers"). A reader's
// review of a book (readers.json) is the kind of their newest comment on it; users.json gives
// the authors' names.
package com.selmero.reader.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class CommentApi {
    private CommentApi() {
    }

    static void register() {
        StubServer.route("POST", "/api/front/book/comments", CommentApi::comments);
        StubServer.route("POST", "/api/front/books/note/add", CommentApi::add);
        StubServer.route("POST", "/api/front/books/note/like", CommentApi::like);
        StubServer.route("DELETE", "/api/front/books/note/delete", CommentApi::delete);
    }

    /**
     * A page of the comments of the book {@code model.bookId} of the kind {@code model.recommend}
     * (1 推荐, 2 一般, 3 不行, 0 all), as the reader sees them, with the number of each kind.
     */
    private static Object comments(StubServer.Request request) {
        JSONObject params = request.json();
        JSONObject model = params.getJSONObject("model");
        JSONObject book = BookApi.book(model.getString("bookId"));
        int[] kinds = new int[4];
        List<Object> rows = new ArrayList<>();
        for (Object value : comments(book)) {
            JSONObject comment = (JSONObject) value;
            kinds[comment.getIntValue("recommend")]++;
            if (model.getIntValue("recommend") != 0 && model.getIntValue("recommend") != comment.getIntValue("recommend")) continue;
            JSONObject row = (JSONObject) comment.clone();
            row.remove("likers");
            row.put("likesCount", likers(comment).size());
            row.put("like", likers(comment).toJavaList(Long.class).contains(request.userId));
            row.put("bookId", book.get("id"));
            row.put("bookVersion", book.get("version"));
            row.put("bookName", book.get("name"));
            row.put("bookAuthors", book.get("authors"));
            row.put("bookCoverUrl", book.get("coverUrl"));
            rows.add(row);
        }
        JSONObject answer = new JSONObject();
        answer.put("recommend", kinds[1]);
        answer.put("ordinary", kinds[2]);
        answer.put("notGood", kinds[3]);
        answer.put("comments", BookApi.page(rows, params));
        return answer;
    }

    /** Adds the reader's review (a note {bookId, content, recommend, visible, clientTime}) as the book's newest comment. */
    private static Object add(StubServer.Request request) {
        JSONObject note = request.json();
        JSONObject book = BookApi.book(note.getString("bookId"));
        JSONObject author = new JSONObject();
        author.put("id", request.userId);
        JSONObject user = StubServer.store.getJSONObject("users").getJSONObject(String.valueOf(request.userId));
        if (user != null) author.putAll(user);
        long noteId = 0;
        for (Object other : StubServer.store.getJSONObject("books").values()) {
            for (Object comment : comments((JSONObject) other)) noteId = Math.max(noteId, ((JSONObject) comment).getLongValue("noteId"));
        }
        JSONObject comment = new JSONObject();
        comment.put("noteId", noteId + 1);
        comment.put("author", author);
        comment.put("content", note.getString("content"));
        comment.put("recommend", note.getIntValue("recommend"));
        comment.put("visible", note.getIntValue("visible"));
        comment.put("time", new SimpleDateFormat("yyyy-MM-dd").format(new Date(note.getLongValue("clientTime"))));
        comment.put("commentsCount", 0);
        JSONArray comments = comments(book);
        comments.add(0, comment);
        book.put("comments", comments);
        book.put("commentCount", book.getIntValue("commentCount") + 1);
        review(book, request.userId);
        return true;
    }

    /** The reader likes ({@code like}) the comment {@code noteId}, or no longer does. */
    private static Object like(StubServer.Request request) {
        JSONObject body = request.json();
        JSONObject comment = find(body.getLongValue("noteId"))[1];
        JSONArray likers = likers(comment);
        likers.removeIf(id -> ((Number) id).longValue() == request.userId);
        if (body.getBooleanValue("like")) likers.add(request.userId);
        comment.put("likers", likers);
        return true;
    }

    /** Deletes the reader's own comments whose ids the body lists. */
    private static Object delete(StubServer.Request request) {
        for (Object noteId : JSON.parseArray(request.body)) {
            JSONObject[] found = find(((Number) noteId).longValue());
            if (!by(found[1], request.userId)) {
                throw new StubServer.ApiException(403, "只能删除自己的点评");
            }
            comments(found[0]).remove(found[1]);
            found[0].put("commentCount", Math.max(0, found[0].getIntValue("commentCount") - 1));
            review(found[0], request.userId);
        }
        return true;
    }

    /** The reader's review of the book: the kind of their newest comment on it, none without one. */
    private static void review(JSONObject book, long userId) {
        JSONObject reader = BookApi.reader(userId, book.getString("id"));
        reader.remove("review");
        for (Object value : comments(book)) {
            JSONObject comment = (JSONObject) value;
            if (by(comment, userId)) {
                JSONObject review = new JSONObject();
                review.put("recommend", comment.getIntValue("recommend"));
                reader.put("review", review);
                return;
            }
        }
    }

    /** The book that holds the comment {@code noteId}, and the comment. */
    private static JSONObject[] find(long noteId) {
        for (Object book : StubServer.store.getJSONObject("books").values()) {
            for (Object comment : comments((JSONObject) book)) {
                if (((JSONObject) comment).getLongValue("noteId") == noteId) return new JSONObject[]{(JSONObject) book, (JSONObject) comment};
            }
        }
        throw new StubServer.ApiException(404, "点评不存在");
    }

    private static boolean by(JSONObject comment, long userId) {
        return comment.containsKey("author") && comment.getJSONObject("author").getLongValue("id") == userId;
    }

    private static JSONArray comments(JSONObject book) {
        return book.containsKey("comments") ? book.getJSONArray("comments") : new JSONArray();
    }

    private static JSONArray likers(JSONObject comment) {
        return comment.containsKey("likers") ? comment.getJSONArray("likers") : new JSONArray();
    }
}
