// Part of the server stand-in (StubServer): the book endpoints, answered from books.json and the
// readers' own data, readers.json (user id → book id → userBookId, progress, review, end).
package com.selmero.reader.server;

import com.alibaba.fastjson.JSONObject;

final class BookApi {
    private BookApi() {
    }

    static void register() {
        StubServer.route("GET", "/api/front/book/detail", BookApi::detail);
        StubServer.route("GET", "/api/front/book/end", BookApi::detail);
        StubServer.route("POST", "/api/front/user/read/status", BookApi::readStatus);
    }

    /** The book, with what the signed-in reader has of it. */
    private static Object detail(StubServer.Request request) {
        JSONObject detail = (JSONObject) book(request.query.get("id")).clone();
        JSONObject reader = reader(request.userId, detail.getString("id"));
        for (String key : new String[]{"userBookId", "progress", "review", "end"}) {
            if (reader.containsKey(key)) detail.put(key, reader.get(key));
        }
        return detail;
    }

    /** Sets the reader's reading state of a book: {@code {bookId, bookVersion, readStatus}}. */
    private static Object readStatus(StubServer.Request request) {
        JSONObject body = request.json();
        String bookId = book(body.getString("bookId")).getString("id");
        JSONObject reader = reader(request.userId, bookId);
        if (!reader.containsKey("progress")) reader.put("progress", new JSONObject());
        reader.getJSONObject("progress").put("readStatus", body.getIntValue("readStatus"));
        return true;
    }

    static JSONObject book(String id) {
        JSONObject book = StubServer.store.getJSONObject("books").getJSONObject(String.valueOf(id));
        if (book == null) throw new StubServer.ApiException(404, "书籍不存在");
        return book;
    }

    /** The reader's data of a book, made empty when there is none yet. */
    static JSONObject reader(long userId, String bookId) {
        JSONObject readers = StubServer.store.getJSONObject("readers");
        if (!readers.containsKey(String.valueOf(userId))) readers.put(String.valueOf(userId), new JSONObject());
        JSONObject books = readers.getJSONObject(String.valueOf(userId));
        if (!books.containsKey(bookId)) books.put(bookId, new JSONObject());
        return books.getJSONObject(bookId);
    }
}
