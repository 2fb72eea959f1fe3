package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Comparator;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.stream.Collectors;

/**
 * The sticker package page and my page's three lists: the tags a user made, the tags they liked
 * and the packages they liked, each newest first and paged by the time of its last row.
 */
class MyPageEndpoints {

    static void register(AppServer server) {
        MyPageEndpoints endpoints = new MyPageEndpoints(server);
        server.add("/api/package", false, endpoints::pack);
        server.add("/api/my/tags", false, endpoints::myTags);
        server.add("/api/my/goods", false, endpoints::myGoods);
        server.add("/api/my/packages", false, endpoints::myPackages);
    }

    private final AppServer server;

    private MyPageEndpoints(AppServer server) {
        this.server = server;
    }

    private Object pack(AppServer.Call call) throws AppServer.ApiException {
        Store store = server.store();
        Store.Package pack = store.pack(call.query("stickerPackageId"));
        if (pack == null) {
            throw new AppServer.ApiException(1006, "This sticker package is no longer available.");
        }
        JsonArray stickers = new JsonArray();
        synchronized (store) {
            for (Store.Sticker sticker : store.stickers) {
                if (sticker.packageId.equals(pack.id)) {
                    stickers.add(Endpoints.stickerJson(sticker));
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("packageName", pack.name);
        answer.addProperty("authorName", pack.author);
        answer.addProperty("copyRight", pack.copyright);
        answer.addProperty("free", pack.free);
        answer.addProperty("goodNum", store.likes(store.packageLikes, pack.id).size());
        answer.addProperty("clickGood", store.liked(store.packageLikes, pack.id, call.user.suid));
        answer.add("showSticker", stickers.size() > 0 ? stickers.get(0) : null);
        answer.add("stickers", stickers);
        return answer;
    }

    private Object myTags(AppServer.Call call) throws IOException {
        Store store = server.store();
        String suid = call.request().get("suid").getAsString();
        List<Store.Tag> rows;
        synchronized (store) {
            rows = store.tags.stream().filter(tag -> tag.suid.equals(suid)).collect(Collectors.toList());
        }
        return page(call, rows, "myTagCount", "myTagNextTimestamp", "myTags", (tag, item) -> tagItem(call, tag, item));
    }

    /** The tags the user liked, by the time of the like. */
    private Object myGoods(AppServer.Call call) throws IOException {
        Store store = server.store();
        List<Store.Like> rows = likes(store.tagLikes, call);
        rows.removeIf(like -> store.tag(like.targetId) == null);
        return page(call, rows, "myGoodTagCount", "myGoodTagNextTimestamp", "myGoodTags",
                (like, item) -> tagItem(call, store.tag(like.targetId), item));
    }

    private Object myPackages(AppServer.Call call) throws IOException {
        Store store = server.store();
        List<Store.Like> rows = likes(store.packageLikes, call);
        return page(call, rows, "myGoodPackageCount", "nextTimestamp", "myGoodPackages", (like, item) -> {
            Store.Package pack = store.pack(like.targetId);
            item.addProperty("packageId", pack.id);
            item.addProperty("packageName", pack.name);
            item.addProperty("authorName", pack.author);
            item.addProperty("currentCountry", true);
            synchronized (store) {
                store.stickers.stream().filter(sticker -> sticker.packageId.equals(pack.id)).findFirst()
                        .ifPresent(sticker -> item.add("showSticker", Endpoints.stickerJson(sticker)));
            }
        });
    }

    /** The likes by the request's suid. */
    private List<Store.Like> likes(List<Store.Like> likes, AppServer.Call call) throws IOException {
        String suid = call.request().get("suid").getAsString();
        synchronized (server.store()) {
            return likes.stream().filter(like -> like.suid.equals(suid)).collect(Collectors.toList());
        }
    }

    /**
     * The rows newest first, from those older than the request's nextTimeStamp ("-1" for the
     * first page): the total, the next cursor ("-1" after the last page) and one page of items.
     */
    private <T extends Store.Timed> JsonObject page(AppServer.Call call, List<T> rows, String countKey,
            String cursorKey, String listKey, BiConsumer<T, JsonObject> fill) throws IOException {
        long before = Long.parseLong(call.request().get("nextTimeStamp").getAsString());
        List<T> rest = rows.stream().filter(row -> before < 0 || row.time < before)
                .sorted(Comparator.comparingLong((T row) -> row.time).reversed()).collect(Collectors.toList());
        List<T> shown = rest.subList(0, Math.min(server.store().pageSize, rest.size()));
        JsonArray items = new JsonArray();
        for (T row : shown) {
            JsonObject item = new JsonObject();
            fill.accept(row, item);
            items.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty(countKey, rows.size());
        answer.addProperty(cursorKey, rest.size() > shown.size() ? String.valueOf(shown.get(shown.size() - 1).time) : "-1");
        answer.add(listKey, items);
        return answer;
    }

    /** A row of my tags or of the liked tags: the tag with its counts and its sticker. */
    private void tagItem(AppServer.Call call, Store.Tag tag, JsonObject item) {
        Store store = server.store();
        item.addProperty("currentCountry", true);
        item.add("sticker", Endpoints.stickerJson(store.sticker(tag.stickerId)));
        item.add("tag", Endpoints.tagJson(call, store, tag));
    }
}
