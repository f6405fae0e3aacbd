// Stand-in for the app's server (absent): a small HTTP server on this machine that answers the
// endpoints the plug-in calls from its own store, the JSON files of a data folder, which it loads
// at start and changes as requests come.
package com.selmero.reader.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.selmero.reader.global.net.path.UrlManager;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StubServer {
    /** The data: one entry per JSON file of the data folder, under the file's name. */
    public static JSONObject store;
    private static final Map<String, Api> apis = new HashMap<>();
    private static HttpServer server;

    static {
        AiApi.register();
        BookApi.register();
        LibraryApi.register();
        CmsApi.register();
        IntroApi.register();
        CommentApi.register();
        DetailApi.register();
    }

    private StubServer() {
    }

    /** Serves {@code method path} with {@code api}. */
    public static void route(String method, String path, Api api) {
        apis.put(method + " " + path, api);
    }

    /** Loads the data of {@code dataDir} afresh and serves it on the port of {@link UrlManager#getBasePath()}. */
    public static synchronized void start(String dataDir) throws IOException {
        JSONObject data = new JSONObject();
        for (File file : new File(dataDir).listFiles((dir, name) -> name.endsWith(".json"))) {
            data.put(file.getName().replace(".json", ""), JSON.parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
        }
        store = data;
        // a test class run in another Robolectric sandbox (its own copy of this class) may hold the port
        HttpServer running = (HttpServer) System.getProperties().get(StubServer.class.getName());
        if (server == null || running != server) {
            if (running != null) running.stop(0);
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(UrlManager.getBasePath()).getPort()), 0);
            server.createContext("/", StubServer::handle);
            server.start();
            System.getProperties().put(StubServer.class.getName(), server);
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Request request = new Request(exchange);
        Api api = apis.get(request.method + " " + request.path);
        JSONObject answer = new JSONObject();
        try {
            if (api == null) throw new ApiException(404, "no such endpoint: " + request.method + " " + request.path);
            Object data;
            synchronized (StubServer.class) {
                data = api.answer(request);
            }
            if (data instanceof EventStream) {
                stream(exchange, ((EventStream) data).events);
                return;
            }
            answer.put("code", 0);
            answer.put("msg", "success");
            answer.put("data", data);
        } catch (ApiException e) {
            answer.put("code", e.code);
            answer.put("msg", e.getMessage());
        }
        byte[] bytes = JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Sends each event on its own as {@code data: <json>}, flushed, and ends with {@code data: [DONE]}. */
    private static void stream(HttpExchange exchange, List<Object> events) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "text/event-stream; charset=utf-8");
        exchange.sendResponseHeaders(200, 0);
        try (OutputStream out = exchange.getResponseBody()) {
            for (Object event : events) {
                out.write(("data: " + JSON.toJSONString(event) + "\n\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
            out.write("data: [DONE]\n\n".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** What an endpoint answers to stream its answer as an event stream. */
    public static final class EventStream {
        final List<Object> events;

        public EventStream(List<Object> events) {
            this.events = events;
        }
    }

    /** An endpoint: answers a request from the store, or throws an {@link ApiException}. */
    public interface Api {
        Object answer(Request request);
    }

    public static class ApiException extends RuntimeException {
        final int code;

        public ApiException(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query = new HashMap<>();
        public final String body;
        public final long userId;

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            URI uri = exchange.getRequestURI();
            path = uri.getPath();
            if (uri.getRawQuery() != null) {
                for (String pair : uri.getRawQuery().split("&")) {
                    String[] kv = pair.split("=", 2);
                    query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                }
            }
            body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String user = exchange.getRequestHeaders().getFirst("userId");
            userId = user == null ? 0 : Long.parseLong(user);
        }

        /** The body as a JSON object. */
        public JSONObject json() {
            return JSON.parseObject(body);
        }
    }
}
