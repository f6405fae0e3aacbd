// Stand-in for the app's server (absent): the library holdings endpoints, answered from
// stubs/data/libraries.json: library groups and their branches, and the copies each holds, by
// isbn. Distances are computed from the reader's location sent with each request.
package com.selmero.reader.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class LibraryApi {
    private LibraryApi() {
    }

    static void register() {
        StubServer.route("POST", "/api/front/book/library/local", LibraryApi::local);
        StubServer.route("POST", "/api/front/book/library/record", LibraryApi::record);
        StubServer.route("POST", "/api/front/book/library/single", LibraryApi::single);
    }

    /** The groups with a library within reach of the reader, each with its branches and the copies of the book they can lend. */
    private static Object local(StubServer.Request request) {
        JSONObject body = request.json();
        double radius = data().getDoubleValue("radiusKm");
        JSONArray groups = new JSONArray();
        for (JSONObject group : children(0)) {
            List<JSONObject> branches = children(group.getLongValue("id"));
            double nearest = distance(group, body);
            for (JSONObject branch : branches) nearest = Math.min(nearest, distance(branch, body));
            if (nearest > radius) continue;
            JSONObject node = node(group, body.getString("isbn"));
            JSONArray childNodes = new JSONArray();
            for (JSONObject branch : branches) childNodes.add(node(branch, body.getString("isbn")));
            node.put("children", childNodes);
            groups.add(node);
        }
        return groups;
    }

    /**
     * The libraries holding the book, nearest first: {@code list} those of the chosen group or
     * branch ({@code groupId}), {@code other} all the others.
     */
    private static Object record(StubServer.Request request) {
        JSONObject body = request.json();
        long chosen = body.getLongValue("groupId");
        if (library(chosen) == null) throw new StubServer.ApiException(404, "no such library: " + chosen);
        List<JSONObject> list = new ArrayList<>();
        List<JSONObject> other = new ArrayList<>();
        for (Object item : data().getJSONArray("libraries")) {
            JSONObject library = (JSONObject) item;
            List<JSONObject> copies = copies(library.getLongValue("id"), body.getString("isbn"), false);
            if (copies.isEmpty()) continue;
            JSONObject single = new JSONObject();
            for (String key : new String[]{"id", "parentId", "name", "code", "address", "businessHours", "telephone", "latitude", "longitude"}) {
                single.put(key, library.get(key));
            }
            single.put("distance", format(distance(library, body)));
            single.put("libraryBorrowIn", copies.stream().filter(c -> c.getIntValue("status") != 1).count());
            single.put("libraryBorrowOut", copies.stream().filter(c -> c.getIntValue("status") == 1).count());
            single.put("items", items(library, copies));
            boolean inChosen = library.getLongValue("id") == chosen || library.getLongValue("parentId") == chosen;
            (inChosen ? list : other).add(single);
        }
        Comparator<JSONObject> nearest = Comparator.comparingDouble(single -> distance(single, body));
        list.sort(nearest);
        other.sort(nearest);
        JSONObject records = new JSONObject();
        records.put("list", list);
        records.put("other", other);
        return records;
    }

    /** Every copy of the book, those of the nearest libraries first. */
    private static Object single(StubServer.Request request) {
        JSONObject body = request.json();
        List<JSONObject> libraries = data().getJSONArray("libraries").toJavaList(JSONObject.class);
        libraries.sort(Comparator.comparingDouble(library -> distance(library, body)));
        JSONArray items = new JSONArray();
        for (JSONObject library : libraries) items.addAll(items(library, copies(library.getLongValue("id"), body.getString("isbn"), false)));
        return items;
    }

    private static JSONObject data() {
        return StubServer.store.getJSONObject("libraries");
    }

    private static JSONObject library(long id) {
        for (Object library : data().getJSONArray("libraries")) {
            if (((JSONObject) library).getLongValue("id") == id) return (JSONObject) library;
        }
        return null;
    }

    private static List<JSONObject> children(long parentId) {
        List<JSONObject> children = new ArrayList<>();
        for (Object library : data().getJSONArray("libraries")) {
            if (((JSONObject) library).getLongValue("parentId") == parentId) children.add((JSONObject) library);
        }
        return children;
    }

    /** The copies of the book held by the library itself, and with {@code branches} by its branches too. */
    private static List<JSONObject> copies(long libraryId, String isbn, boolean branches) {
        List<JSONObject> copies = new ArrayList<>();
        for (Object item : data().getJSONArray("copies")) {
            JSONObject copy = (JSONObject) item;
            JSONObject holder = library(copy.getLongValue("libraryId"));
            if (copy.getString("isbn").equals(isbn) && (holder.getLongValue("id") == libraryId || branches && holder.getLongValue("parentId") == libraryId)) {
                copies.add(copy);
            }
        }
        return copies;
    }

    private static JSONObject node(JSONObject library, String isbn) {
        JSONObject node = new JSONObject();
        for (String key : new String[]{"id", "parentId", "name", "code", "address", "businessHours", "telephone"}) {
            node.put(key, library.get(key));
        }
        node.put("libraryBorrowIn", copies(library.getLongValue("id"), isbn, true).stream().filter(c -> c.getIntValue("status") != 1).count());
        return node;
    }

    private static JSONArray items(JSONObject library, List<JSONObject> copies) {
        JSONArray items = new JSONArray();
        for (JSONObject copy : copies) {
            JSONObject item = new JSONObject();
            for (String key : new String[]{"id", "callNo", "barNo", "localName", "status"}) item.put(key, copy.get(key));
            item.put("groupName", library.getString("name"));
            item.put("groupCode", library.getString("code"));
            item.put("latitude", library.get("latitude"));
            item.put("longitude", library.get("longitude"));
            items.add(item);
        }
        return items;
    }

    /** Kilometres from the reader ({@code lt}, {@code lg}) to the library; a group without a place of its own is out of reach. */
    private static double distance(JSONObject library, JSONObject reader) {
        if (library.get("latitude") == null) return Double.MAX_VALUE;
        double lat1 = Math.toRadians(reader.getDoubleValue("lt")), lat2 = Math.toRadians(library.getDoubleValue("latitude"));
        double dLat = lat2 - lat1, dLng = Math.toRadians(library.getDoubleValue("longitude") - reader.getDoubleValue("lg"));
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    private static String format(double km) {
        return km < 1 ? Math.round(km * 1000) + "m" : String.format(Locale.ROOT, "%.1fkm", km);
    }
}
