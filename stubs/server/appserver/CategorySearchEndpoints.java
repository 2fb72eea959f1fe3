package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The category tree and a category's stickers; the search suggestions and the sticker search, both
 * by the tag texts that contain the query.
 */
class CategorySearchEndpoints {

    static void register(AppServer server) {
        CategorySearchEndpoints endpoints = new CategorySearchEndpoints(server);
        server.add("/api/category/list", false, endpoints::categories);
        server.add("/api/category/stickers", false, endpoints::categoryStickers);
        server.add("/api/search/keywords", false, endpoints::keywords);
        server.add("/api/search", false, endpoints::search);
    }

    private final AppServer server;

    private CategorySearchEndpoints(AppServer server) {
        this.server = server;
    }

    private Object categories(AppServer.Call call) {
        JsonObject answer = new JsonObject();
        synchronized (server.store()) {
            answer.add("list", categoriesJson(server.store().categories));
        }
        return answer;
    }

    private static JsonArray categoriesJson(List<Store.Category> categories) {
        JsonArray list = new JsonArray();
        for (Store.Category category : categories) {
            JsonObject json = new JsonObject();
            json.addProperty("categoryId", category.id);
            json.addProperty("value", category.name);
            json.addProperty("defaultStickerUrl", category.url);
            json.add("subCategoryList", categoriesJson(category.children));
            list.add(json);
        }
        return list;
    }

    /** A page of the stickers of the category ("page" counts from 0); nextId is the next page or -1. */
    private Object categoryStickers(AppServer.Call call) throws IOException {
        Store store = server.store();
        int page = call.body().get("page").getAsInt();
        String id = call.request().get("categoryId").getAsString();
        List<Store.Sticker> stickers = new ArrayList<>();
        synchronized (store) {
            for (Store.Category top : store.categories) {
                for (Store.Category category : top.children) {
                    if (category.id.equals(id)) {
                        for (String stickerId : category.stickerIds) {
                            stickers.add(store.sticker(stickerId));
                        }
                    }
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("list", stickersJson(stickers, page));
        answer.addProperty("nextId", hasMore(stickers, page) ? page + 1 : -1);
        return answer;
    }

    /** The distinct tag texts that contain the query, as many as a page holds. */
    private Object keywords(AppServer.Call call) throws IOException {
        Set<String> texts = new LinkedHashSet<>();
        for (Store.Tag tag : matchingTags(call.request().get("query").getAsString())) {
            texts.add(tag.text);
        }
        JsonArray keywords = new JsonArray();
        texts.stream().limit(server.store().pageSize).forEach(keywords::add);
        JsonObject answer = new JsonObject();
        answer.add("keywords", keywords);
        return answer;
    }

    /** A page of the stickers that carry a tag containing the query; nextPage is "-1" at the end. */
    private Object search(AppServer.Call call) throws IOException {
        int page = call.body().get("page").getAsInt();
        Set<Store.Sticker> found = new LinkedHashSet<>();
        for (Store.Tag tag : matchingTags(call.request().get("query").getAsString())) {
            found.add(server.store().sticker(tag.stickerId));
        }
        List<Store.Sticker> stickers = new ArrayList<>(found);
        JsonObject answer = new JsonObject();
        answer.add("stickers", stickersJson(stickers, page));
        answer.addProperty("nextPage", hasMore(stickers, page) ? String.valueOf(page + 1) : "-1");
        return answer;
    }

    /** The tags whose text contains the query, in any case, newest first. */
    private List<Store.Tag> matchingTags(String query) {
        List<Store.Tag> found = new ArrayList<>();
        synchronized (server.store()) {
            for (Store.Tag tag : server.store().tags) {
                if (tag.text.toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT))) {
                    found.add(tag);
                }
            }
        }
        found.sort((a, b) -> Long.compare(b.time, a.time));
        return found;
    }

    private boolean hasMore(List<Store.Sticker> stickers, int page) {
        return (page + 1) * server.store().pageSize < stickers.size();
    }

    private JsonArray stickersJson(List<Store.Sticker> stickers, int page) {
        int size = server.store().pageSize;
        JsonArray list = new JsonArray();
        for (Store.Sticker sticker : stickers.subList(Math.min(page * size, stickers.size()),
                Math.min((page + 1) * size, stickers.size()))) {
            JsonObject json = new JsonObject();
            json.addProperty("stickerId", sticker.id);
            json.addProperty("url", sticker.url);
            json.addProperty("keyUrl", sticker.keyUrl);
            list.add(json);
        }
        return list;
    }
}
