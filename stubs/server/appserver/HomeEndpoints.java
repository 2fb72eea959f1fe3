package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The Home feed: stickers with their tags, all (type 0), the caller's friends' (1) or the most
 * liked (2), and the poll for a tag newer than the one on top. Tag ids grow with time.
 */
class HomeEndpoints {

    static void register(AppServer server) {
        HomeEndpoints home = new HomeEndpoints(server);
        server.add("/api/tag/list", false, home::list);
        server.add("/api/tag/new", false, home::hasNew);
    }

    private final AppServer server;

    private HomeEndpoints(AppServer server) {
        this.server = server;
    }

    /**
     * One page of stickers. A first page ("-1") fixes the newest tag as the anchor, which comes
     * back as nextTagId, so that tags added meanwhile don't shift the later pages.
     */
    private Object list(AppServer.Call call) {
        Store store = server.store();
        int page = Integer.parseInt(call.query("page"));
        JsonObject answer = new JsonObject();
        JsonArray stickers = new JsonArray();
        synchronized (store) {
            long anchor = Long.parseLong(call.query("lastTagId"));
            if (anchor < 0) {
                anchor = store.tags.stream().mapToLong(HomeEndpoints::id).max().orElse(0);
            }
            Map<String, List<Store.Tag>> bySticker = new LinkedHashMap<>();
            for (Store.Tag tag : tags(store, call.user, Integer.parseInt(call.query("type")))) {
                if (id(tag) <= anchor) {
                    bySticker.computeIfAbsent(tag.stickerId, key -> new ArrayList<>()).add(tag);
                }
            }
            List<List<Store.Tag>> groups = new ArrayList<>(bySticker.values());
            int from = Math.min(page * store.pageSize, groups.size());
            for (List<Store.Tag> group : groups.subList(from, Math.min(from + store.pageSize, groups.size()))) {
                JsonArray items = new JsonArray();
                for (Store.Tag tag : group) {
                    items.add(item(call, store, tag));
                }
                JsonObject sticker = new JsonObject();
                sticker.add("tags", items);
                stickers.add(sticker);
            }
            answer.addProperty("nextTagId", String.valueOf(anchor));
            answer.addProperty("nextPage", from + store.pageSize < groups.size() ? String.valueOf(page + 1) : "-1");
        }
        answer.add("stickers", stickers);
        return answer;
    }

    /**
     * The tag on top of the list type when it is newer than lastTagId, else "-1", and the button's
     * text with the number of the list's tags newer than lastTagId.
     */
    private Object hasNew(AppServer.Call call) {
        Store store = server.store();
        long last = Long.parseLong(call.query("lastTagId"));
        JsonObject answer = new JsonObject();
        synchronized (store) {
            List<Store.Tag> tags = tags(store, call.user, Integer.parseInt(call.query("type")));
            boolean newer = !tags.isEmpty() && id(tags.get(0)) > last;
            answer.addProperty("newestTagId", newer ? tags.get(0).id : "-1");
            long count = tags.stream().filter(tag -> id(tag) > last).count();
            answer.addProperty("message", count + (count == 1 ? " new tag" : " new tags"));
        }
        return answer;
    }

    /** The tags of the list type, newest first, or the most liked first for type 2. */
    private static List<Store.Tag> tags(Store store, Store.User user, int type) {
        List<Store.Tag> tags = new ArrayList<>();
        for (Store.Tag tag : store.tags) {
            if (type != 1 || user.friends.contains(tag.suid)) {
                tags.add(tag);
            }
        }
        Comparator<Store.Tag> newest = Comparator.comparingLong(HomeEndpoints::id).reversed();
        if (type == 2) {
            newest = Comparator.<Store.Tag>comparingInt(tag -> store.likes(store.tagLikes, tag.id).size()).reversed().thenComparing(newest);
        }
        tags.sort(newest);
        return tags;
    }

    private JsonObject item(AppServer.Call call, Store store, Store.Tag tag) {
        JsonObject item = new JsonObject();
        item.addProperty("clickGood", store.liked(store.tagLikes, tag.id, call.user.suid));
        item.add("sticker", Endpoints.stickerJson(store.sticker(tag.stickerId)));
        item.add("tag", Endpoints.tagJson(call, store, tag));
        item.add("user", server.userJson(store.userBySuid(tag.suid)));
        return item;
    }

    private static long id(Store.Tag tag) {
        return Long.parseLong(tag.id);
    }
}
