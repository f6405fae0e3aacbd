// Stand-in for the app's server (absent): the AI chat's endpoints. The chat's answer comes from a
// language model that the app's server runs, which is no part of this project and can't be had:
// here the answer is a plain one built from the question and the book in the store (its name,
// authors and summary; for the general chat, the books the question names), streamed in chunks.
// The history, the feedback and its tags are real state in the store (ai.json).
package com.selmero.reader.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

final class AiApi {
    /** Characters of the answer per streamed event. */
    private static final int CHUNK = 12;

    private AiApi() {
    }

    static void register() {
        StubServer.route("GET", "/api/meta-ai/book/chat/config", AiApi::config);
        StubServer.route("POST", "/api/meta-ai/messages/history", AiApi::history);
        StubServer.route("POST", "/api/meta-ai/book/chat", AiApi::chat);
        StubServer.route("GET", "/api/meta-ai/feedback", AiApi::feedbackOptions);
        StubServer.route("POST", "/api/meta-ai/feedback", AiApi::feedback);
    }

    private static JSONObject ai() {
        return StubServer.store.getJSONObject("ai");
    }

    /** The assistant of {@code bizType} (book-chat or meta-chat): its greeting and suggested questions. */
    private static Object config(StubServer.Request request) {
        JSONObject config = ai().getJSONObject("configs").getJSONObject(request.query.get("bizType"));
        if (config == null) throw new StubServer.ApiException(400, "未知的对话类型");
        return config;
    }

    /** The user's messages of one chat (a book's, or the general one), newest first, a page at a time. */
    private static Object history(StubServer.Request request) {
        JSONObject params = request.json();
        JSONObject model = params.getJSONObject("model");
        List<Object> messages = new ArrayList<>();
        JSONArray all = ai().getJSONArray("messages");
        for (int i = all.size() - 1; i >= 0; i--) {
            JSONObject message = all.getJSONObject(i);
            if (message.getLongValue("userId") == request.userId && Objects.equals(message.getString("bizType"), model.getString("bizType"))
                    && Objects.equals(message.getString("bookId"), model.getString("bookId"))) messages.add(message);
        }
        return BookApi.page(messages, params);
    }

    /** Keeps the question and its answer in the history, and streams the answer. */
    private static Object chat(StubServer.Request request) {
        JSONObject body = request.json();
        String text = body.getString("text");
        String bookId = body.getString("bookId");
        JSONObject books = StubServer.store.getJSONObject("books");
        String answer;
        if (bookId != null) {
            JSONObject book = books.getJSONObject(bookId);
            if (book == null) throw new StubServer.ApiException(404, "找不到这本书");
            answer = "关于《**" + book.getString("name") + "**》（" + book.getString("authors") + " 著），你问：“" + text + "”\n\n"
                    + book.getString("summary");
        } else {
            StringBuilder named = new StringBuilder();
            for (String id : books.keySet()) {
                String name = books.getJSONObject(id).getString("name");
                if (text.contains(name)) named.append("\n- 《**").append(name).append("**》，").append(books.getJSONObject(id).getString("authors")).append(" 著");
            }
            answer = "你问：“" + text + "”\n\n" + (named.length() == 0 ? "书库里没有找到问题提到的书。" : "书库里有问题提到的书：\n" + named);
        }
        add(request.userId, body, "user", text);
        JSONObject reply = add(request.userId, body, "assistant", answer);
        List<Object> events = new ArrayList<>();
        for (int i = 0; i < answer.length(); i += CHUNK) {
            JSONObject event = new JSONObject();
            if (i == 0) {
                event.put("id", reply.get("id"));
                event.put("type", "assistant");
                event.put("feedback", 0);
            }
            event.put("content", answer.substring(i, Math.min(i + CHUNK, answer.length())));
            events.add(event);
        }
        return new StubServer.EventStream(events);
    }

    private static JSONObject add(long userId, JSONObject body, String type, String content) {
        JSONArray all = ai().getJSONArray("messages");
        JSONObject message = new JSONObject();
        message.put("id", all.isEmpty() ? 1 : all.getJSONObject(all.size() - 1).getLongValue("id") + 1);
        message.put("userId", userId);
        message.put("bizType", body.getString("bizType"));
        message.put("bookId", body.getString("bookId"));
        message.put("chatId", body.getString("chatId"));
        message.put("type", type);
        message.put("content", content);
        message.put("feedback", 0);
        all.add(message);
        return message;
    }

    /** The user's answer {@code id}. */
    private static JSONObject answer(long userId, long id) {
        for (Object item : ai().getJSONArray("messages")) {
            JSONObject message = (JSONObject) item;
            if (message.getLongValue("id") == id && message.getLongValue("userId") == userId && !"user".equals(message.getString("type"))) {
                return message;
            }
        }
        throw new StubServer.ApiException(404, "找不到这条回答");
    }

    /** The tags to choose from, and the tags and text the user gave when they last disliked the answer. */
    private static Object feedbackOptions(StubServer.Request request) {
        JSONObject answer = answer(request.userId, Long.parseLong(request.query.get("id")));
        JSONArray tags = ai().getJSONArray("feedbackTags");
        JSONObject options = new JSONObject();
        options.put("tags", tags);
        if (answer.containsKey("feedbackTags")) {
            JSONArray chosen = new JSONArray();
            for (Object tag : tags) {
                if (answer.getJSONArray("feedbackTags").toJavaList(Long.class).contains(((JSONObject) tag).getLong("id"))) chosen.add(tag);
            }
            JSONObject feedback = new JSONObject();
            feedback.put("content", answer.getString("feedbackContent"));
            feedback.put("feedbacks", chosen);
            options.put("feedback", feedback);
        }
        return options;
    }

    /** As the app shows it: an answer asked for the like or dislike it has loses it, else gets the one asked for (a dislike with its reasons). */
    private static Object feedback(StubServer.Request request) {
        JSONObject body = request.json();
        JSONObject answer = answer(request.userId, body.getLongValue("id"));
        if (answer.getIntValue("feedback") == (body.getBooleanValue("like") ? 1 : 2)) {
            answer.put("feedback", 0);
        } else if (body.getBooleanValue("like")) {
            answer.put("feedback", 1);
        } else {
            answer.put("feedback", 2);
            if (body.getJSONArray("tags") != null) answer.put("feedbackTags", body.getJSONArray("tags"));
            if (body.getString("content") != null) answer.put("feedbackContent", body.getString("content"));
        }
        return true;
    }
}
