// Stand-in for the host app's HTTP fetcher (the app that loads this plug-in is absent).
package com.selmero.reader.global.net;

import com.alibaba.fastjson.JSON;
import com.selmero.reader.dao.UserDataManager;
import com.selmero.reader.global.net.model.CacheMode;
import com.selmero.reader.global.net.path.UrlManager;
import com.selmero.reader.global.pool.ThreadPool;
import com.selmero.reader.global.rely.PluginRely;
import com.selmero.reader.model.bean.NetInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One request: sent on a worker thread, parsed there, and handed to the listener on the main
 * thread. A {@link NetInfo} whose code is not 0, an HTTP error, or a failure to read or parse
 * ends in {@code showError}.
 */
public class Fetcher<T> {
    private static final AtomicInteger pending = new AtomicInteger();
    public Build<T> build;

    public Fetcher(Build<T> build) {
        this.build = build;
    }

    /** Turns the answer into the result; runs on the worker thread. */
    public T parse(String data) {
        return build.parser.parse(data);
    }

    public void fetch(String url) {
        fetch_Get(url);
    }

    public void fetch_Get(String url) {
        request("GET", url);
    }

    public void fetch_Post(String url) {
        request("POST", url);
    }

    public void fetch_Delete(String url) {
        request("DELETE", url);
    }

    public void fetcher(String path) {
        fetch(UrlManager.getBasePath() + path);
    }

    /** Requests sent whose answer is not yet on its way to the main thread (tests wait for none). */
    public static int pending() {
        return pending.get();
    }

    private void request(String method, String url) {
        Build<T> b = build;
        pending.incrementAndGet();
        ThreadPool.submit(() -> {
            try {
                HttpURLConnection connection = b.open(method, url);
                if (connection.getResponseCode() / 100 != 2) {
                    deliverError(b, connection.getResponseCode(), connection.getResponseMessage());
                    return;
                }
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                    if (b.eventStream && !String.valueOf(connection.getContentType()).startsWith("text/event-stream")) {
                        // no stream: the server answered with an error in its envelope
                        NetInfo<?> info = JSON.parseObject(reader.lines().collect(Collectors.joining("\n")), NetInfo.class);
                        deliverError(b, info.getCode(), info.getMsg());
                    } else if (b.eventStream) {
                        // one result per event; the bare end marker becomes an item with content [DONE]
                        String line;
                        while ((line = reader.readLine()) != null) {
                            if (!line.startsWith("data:")) continue;
                            String event = line.substring(5).trim();
                            deliver(b, parse(event.equals("[DONE]") ? "{\"content\":\"[DONE]\"}" : event));
                        }
                    } else {
                        deliver(b, parse(reader.lines().collect(Collectors.joining("\n"))));
                    }
                }
            } catch (Exception e) {
                deliverError(b, -1, String.valueOf(e.getMessage()));
            } finally {
                pending.decrementAndGet();
            }
        });
    }

    private void deliver(Build<T> b, T data) {
        if (data instanceof NetInfo && ((NetInfo<?>) data).getCode() != 0) {
            deliverError(b, ((NetInfo<?>) data).getCode(), ((NetInfo<?>) data).getMsg());
        } else if (b.listener != null) {
            PluginRely.runOnUiThread(() -> b.listener.showViews(data, false));
        }
    }

    private void deliverError(Build<T> b, int code, String msg) {
        if (b.listener != null) PluginRely.runOnUiThread(() -> b.listener.showError(code, msg));
    }

    public interface Parser<T> {
        T parse(String json);
    }

    /** The host calls {@code showViews}; a listener may take the results under either name. */
    public interface OnFetchFinishListener<T> {
        default void showError(int code, String msg) {
        }

        default void showView(T data, boolean isCache) {
        }

        default void showViews(T data, boolean isCache) {
            showView(data, isCache);
        }

        default void showNone() {
        }
    }

    public static class Build<T> {
        private final Map<String, String> heads = new HashMap<>();
        private final Map<String, String> query = new HashMap<>();
        private Map<String, String> params = query;
        private String jsonParams;
        private int postParamsType = -1;
        private boolean eventStream;
        private OnFetchFinishListener<T> listener;
        private Parser<T> parser;

        public Build() {
        }

        public Build<T> setDefHeadContent() {
            heads.put("Content-Type", "application/json");
            return this;
        }

        /** The answer is an event stream: each event is parsed and delivered on its own. */
        public Build<T> setEventStream() {
            eventStream = true;
            return this;
        }

        public Build<T> setJsonParams(String json) {
            jsonParams = json;
            return this;
        }

        public Build<T> setParams(String key, String value) {
            query.put(key, value);
            return this;
        }

        /** Kept as given: the caller may still change the map before the request goes. */
        public Build<T> setParams(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public Build<T> setHeadParams(Map<String, String> heads) {
            this.heads.putAll(heads);
            return this;
        }

        /** 0: the body is the JSON held under the parameter {@code params}. */
        public Build<T> setPostParamsType(int type) {
            postParamsType = type;
            return this;
        }

        /** Every request goes to the network; nothing is cached. */
        public Build<T> setCacheType(CacheMode mode) {
            return this;
        }

        public Build<T> setOnFetchListener(OnFetchFinishListener<T> listener) {
            this.listener = listener;
            return this;
        }

        public Fetcher<T> build(Parser<T> parser) {
            this.parser = parser;
            return new Fetcher<>(this);
        }

        public <F extends Fetcher<T>> F build(Class<F> type) {
            try {
                return type.getConstructor(Build.class).newInstance(this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
        }

        private HttpURLConnection open(String method, String url) throws IOException {
            String body = null;
            if (method.equals("GET")) {
                url += (url.contains("?") ? "&" : "?") + form(params);
            } else if (jsonParams != null) {
                body = jsonParams;
            } else if (postParamsType == 0) {
                body = params.get("params");
            } else {
                body = form(params);
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setRequestProperty("userId", String.valueOf(UserDataManager.getInstance().getUserId()));
            for (Map.Entry<String, String> head : heads.entrySet()) {
                connection.setRequestProperty(head.getKey(), head.getValue());
            }
            if (body != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            return connection;
        }

        private static String form(Map<String, String> params) throws IOException {
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (form.length() > 0) form.append('&');
                form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
            }
            return form.toString();
        }
    }
}
