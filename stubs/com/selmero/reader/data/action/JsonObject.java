// Stand-in for the host app's analytics event (the app that loads this plug-in is absent).
package com.selmero.reader.data.action;

import com.alibaba.fastjson.JSONObject;

public class JsonObject {
    private final JSONObject fields = new JSONObject(true);

    public JsonObject put(String key, Object value) {
        fields.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return fields.toJSONString();
    }
}
