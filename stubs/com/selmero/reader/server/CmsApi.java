// Part of the server stand-in (StubServer): the store's (CMS) page of a book, answered from
// books.json and cms.json (book id → the store's items shown on the book's page).
package com.selmero.reader.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class CmsApi {
    private CmsApi() {
    }

    static void register() {
        StubServer.route("GET", "/api/front/cms/fusion/info", CmsApi::fusionInfo);
    }

    /** The book as its detail gives it, with the store's items of its page as a JSON string ({@code items}). */
    private static Object fusionInfo(StubServer.Request request) {
        JSONObject detail = (JSONObject) BookApi.detail(request);
        JSONArray items = StubServer.store.getJSONObject("cms").getJSONArray(detail.getString("id"));
        if (items != null) detail.put("items", items.toJSONString());
        return detail;
    }
}
