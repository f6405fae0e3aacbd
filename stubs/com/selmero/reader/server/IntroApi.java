// Part of the server stand-in (StubServer): the AI guide's endpoints, answered from intros.json
// (book id → the book's guide: its summary, and its themes, each with the chapters it is drawn
// from and its points in markdown). The app's server has a language model write the guides; here
// they are data in the store.
package com.selmero.reader.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class IntroApi {
    private IntroApi() {
    }

    static void register() {
        StubServer.route("POST", "/api/meta-ai/book/intro/query", IntroApi::query);
        StubServer.route("GET", "/api/meta-ai/book/intro/info", IntroApi::info);
    }

    /**
     * A page of the guide of the book {@code model}: its summary and the themes of page
     * {@code current} of {@code size}, each with {@code num} points of {@code totalWords} words;
     * nothing when the book has no guide.
     */
    private static Object query(StubServer.Request request) {
        JSONObject params = request.json();
        String bookId = BookApi.book(params.getString("model")).getString("id");
        JSONObject guide = StubServer.store.getJSONObject("intros").getJSONObject(bookId);
        if (guide == null) return null;
        int current = params.getIntValue("current");
        int size = params.getIntValue("size");
        JSONArray intros = guide.getJSONArray("intros");
        JSONArray page = new JSONArray();
        for (int i = Math.max(0, (current - 1) * size); i < Math.min(current * size, intros.size()); i++) {
            JSONObject intro = (JSONObject) intros.getJSONObject(i).clone();
            JSONArray themes = new JSONArray();
            for (int j = 0; j < intro.getJSONArray("themes").size(); j++) {
                JSONObject theme = (JSONObject) intro.getJSONArray("themes").getJSONObject(j).clone();
                theme.put("totalWords", theme.getString("content").length());
                themes.add(theme);
            }
            intro.put("themes", themes);
            intro.put("num", themes.size());
            page.add(intro);
        }
        JSONObject answer = new JSONObject();
        answer.put("summary", guide.getString("summary"));
        answer.put("intros", page);
        return answer;
    }

    /** The text of the point {@code themeId} of the guide's theme {@code id}. */
    private static Object info(StubServer.Request request) {
        for (Object guide : StubServer.store.getJSONObject("intros").values()) {
            for (Object intro : ((JSONObject) guide).getJSONArray("intros")) {
                if (!((JSONObject) intro).getString("id").equals(request.query.get("id"))) continue;
                for (Object theme : ((JSONObject) intro).getJSONArray("themes")) {
                    if (((JSONObject) theme).getString("themeId").equals(request.query.get("themeId"))) return ((JSONObject) theme).getString("content");
                }
            }
        }
        throw new StubServer.ApiException(404, "导读内容不存在");
    }
}
