// Part of the server stand-in (StubServer): the book endpoints, answered from books.json, the
// readers' own data, readers.json (user id → book id → userBookId, progress, review, end, notes,
// subscribed),
// catalogues.json (book id → chapters) and booklists.json.
package com.selmero.reader.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

final class BookApi {
    private BookApi() {
    }

    static void register() {
        StubServer.route("GET", "/api/front/book/detail", BookApi::detail);
        StubServer.route("GET", "/api/front/book/end", BookApi::end);
        StubServer.route("POST", "/api/front/user/read/status", BookApi::readStatus);
        StubServer.route("GET", "/api/front/book/catalogue", BookApi::catalogue);
        StubServer.route("POST", "/api/front/user/book/notes", BookApi::notes);
        StubServer.route("POST", "/api/front/book/other/version", BookApi::otherBooks);
        StubServer.route("POST", "/api/front/book-list/book/extend", BookApi::bookLists);
    }

    /** The book, with what the signed-in reader has of it. */
    static Object detail(StubServer.Request request) {
        JSONObject detail = (JSONObject) book(request.query.get("id")).clone();
        JSONObject reader = reader(request.userId, detail.getString("id"));
        for (String key : new String[]{"userBookId", "progress", "review", "end", "subscribed"}) {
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
        if (reader.containsKey("end")) reader.getJSONObject("end").put("readStatus", body.getIntValue("readStatus"));
        return true;
    }

    /** The book's chapters, as listed: {@code {chapters}}. */
    private static Object catalogue(StubServer.Request request) {
        JSONObject catalogue = new JSONObject();
        catalogue.put("chapters", StubServer.store.getJSONObject("catalogues").getJSONArray(book(request.query.get("id")).getString("id")));
        return catalogue;
    }

    /** A page of the reader's notes of the book whose userBookId is {@code model.id}, of the kind {@code model.type}. */
    private static Object notes(StubServer.Request request) {
        JSONObject params = request.json();
        JSONObject model = params.getJSONObject("model");
        List<Object> notes = new ArrayList<>();
        JSONObject books = StubServer.store.getJSONObject("readers").getJSONObject(String.valueOf(request.userId));
        for (Object reader : books == null ? new ArrayList<>() : books.values()) {
            JSONObject data = (JSONObject) reader;
            if (data.getLongValue("userBookId") != model.getLongValue("id") || !data.containsKey("notes")) continue;
            for (Object note : data.getJSONArray("notes")) {
                if (((JSONObject) note).getIntValue("type") == model.getIntValue("type")) notes.add(note);
            }
        }
        return page(notes, params);
    }

    /** The books to read after the book {@code id}: cards of the books sharing a tag with it. */
    private static Object end(StubServer.Request request) {
        return cards(book(request.query.get("id")), 0);
    }

    /**
     * A page of cards of the books related to {@code model.id}: {@code model.moreType} 1 its other
     * versions (same name), 2 the author's books, 3 the publisher's, else the books sharing a tag.
     */
    private static Object otherBooks(StubServer.Request request) {
        JSONObject params = request.json();
        JSONObject model = params.getJSONObject("model");
        return page(cards(book(model.getString("id")), model.getIntValue("moreType")), params);
    }

    /** The cards of the books related to {@code book} as {@code moreType} says (see otherBooks), by id. */
    static List<Object> cards(JSONObject book, int moreType) {
        List<Object> cards = new ArrayList<>();
        for (Object value : StubServer.store.getJSONObject("books").values()) {
            JSONObject other = (JSONObject) value;
            if (other.getString("id").equals(book.getString("id")) || !related(book, other, moreType)) continue;
            JSONObject card = new JSONObject();
            card.put("bookId", other.get("id"));
            card.put("bookVersion", other.get("version"));
            card.put("bookType", other.get("bookType"));
            card.put("bookName", other.get("name"));
            card.put("bookAuthors", other.get("authors"));
            card.put("bookCoverUrl", other.get("coverUrl"));
            card.put("publisher", other.get("publisher"));
            card.put("publishDate", other.get("publishDate"));
            card.put("recommend", other.get("recommend"));
            card.put("samePublisher", Objects.equals(book.get("publisher"), other.get("publisher")));
            cards.add(card);
        }
        cards.sort((a, b) -> ((JSONObject) a).getString("bookId").compareTo(((JSONObject) b).getString("bookId")));
        return cards;
    }

    private static boolean related(JSONObject book, JSONObject other, int moreType) {
        switch (moreType) {
            case 1:
                return Objects.equals(book.get("name"), other.get("name"));
            case 2:
                return Objects.equals(book.get("authors"), other.get("authors"));
            case 3:
                return Objects.equals(book.get("publisher"), other.get("publisher"));
            default:
                List<String> tags = Arrays.asList(String.valueOf(book.get("category")).split(","));
                return Arrays.stream(String.valueOf(other.get("category")).split(",")).anyMatch(tags::contains);
        }
    }

    /** A page of the book lists that hold the book {@code model.bookId}. */
    private static Object bookLists(StubServer.Request request) {
        JSONObject params = request.json();
        String bookId = book(params.getJSONObject("model").getString("bookId")).getString("id");
        List<Object> lists = new ArrayList<>();
        for (Object list : StubServer.store.getJSONArray("booklists")) {
            if (((JSONObject) list).getJSONArray("books").contains(bookId)) lists.add(list);
        }
        return page(lists, params);
    }

    /** Page {@code current} (from 1) of {@code size} records of all. */
    static JSONObject page(List<Object> all, JSONObject params) {
        int current = Math.max(1, params.getIntValue("current"));
        int size = params.getIntValue("size") > 0 ? params.getIntValue("size") : 10;
        JSONObject page = new JSONObject();
        page.put("records", new JSONArray(all.subList(Math.min((current - 1) * size, all.size()), Math.min(current * size, all.size()))));
        page.put("current", current);
        page.put("size", size);
        page.put("total", all.size());
        page.put("pages", (all.size() + size - 1) / size);
        return page;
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
