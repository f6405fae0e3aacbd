// Part of the server stand-in (StubServer): what the list detail page loads beside the book, from
// books.json (a book's own aiSummary, aiIntroduction, robot and libraryType, and the books and
// book lists related to it, booklists.json) and the readers' subscriptions (readers.json); the
// copies the libraries hold of a book are LibraryApi's.
package com.selmero.reader.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class DetailApi {
    /** Cards sent with a group of related books; the page shows them four at a time. */
    private static final int GROUP_CARDS = 8;

    private DetailApi() {
    }

    static void register() {
        StubServer.route("POST", "/api/front/book/extend", DetailApi::extend);
        StubServer.route("POST", "/api/front/user/book/recommend", DetailApi::recommendToLibrary);
        StubServer.route("POST", "/api/front/book/recommend", DetailApi::recommend);
    }

    /**
     * The sections around the book {@code id}: its AI texts, whether the AI can be asked about it,
     * how the library holds it, and its related books and book lists, each group as
     * {@code {number, data}}; an off-shelf book has none.
     */
    private static Object extend(StubServer.Request request) {
        JSONObject book = BookApi.book(request.json().getString("id"));
        if (!"onShelf".equals(book.getString("bookState"))) throw new StubServer.ApiException(404, "书籍已下架");
        JSONObject extend = new JSONObject();
        for (String key : new String[]{"aiSummary", "aiIntroduction", "robot", "libraryType"}) extend.put(key, book.get(key));
        String[] groups = {"similarBook", "otherVersion", "authorBook", "publisherBook"};
        for (int moreType = 0; moreType < groups.length; moreType++) {
            List<Object> cards = BookApi.cards(book, moreType);
            if (!cards.isEmpty()) extend.put(groups[moreType], group(cards, cards.subList(0, Math.min(GROUP_CARDS, cards.size()))));
        }
        List<Object> lists = new ArrayList<>();
        for (Object list : StubServer.store.getJSONArray("booklists")) {
            if (((JSONObject) list).getJSONArray("books").contains(book.getString("id"))) lists.add(list);
        }
        if (!lists.isEmpty()) extend.put("bookList", group(lists, lists));
        return extend;
    }

    private static JSONObject group(List<Object> all, List<Object> sent) {
        JSONObject group = new JSONObject();
        group.put("number", all.size());
        group.put("data", new JSONArray(sent));
        return group;
    }

    /** The reader asks the library for the book {@code bookId} and hears when it comes: one more subscriber, once. */
    private static Object recommendToLibrary(StubServer.Request request) {
        JSONObject book = BookApi.book(request.json().getString("bookId"));
        JSONObject reader = BookApi.reader(request.userId, book.getString("id"));
        if (!reader.getBooleanValue("subscribed")) {
            reader.put("subscribed", true);
            book.put("subscribers", book.getIntValue("subscribers") + 1);
        }
        return true;
    }

    /** {@code {books}}: up to {@code count} cards of books like {@code bookId} (sharing a tag), none of {@code excludeIds}. */
    private static Object recommend(StubServer.Request request) {
        JSONObject body = request.json();
        JSONArray exclude = body.getJSONArray("excludeIds");
        List<Object> books = new ArrayList<>();
        for (Object card : BookApi.cards(BookApi.book(body.getString("bookId")), 0)) {
            if (books.size() < body.getIntValue("count") && (exclude == null || !exclude.contains(((JSONObject) card).getString("bookId")))) {
                books.add(card);
            }
        }
        JSONObject answer = new JSONObject();
        answer.put("books", books);
        return answer;
    }
}
