package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.List;

/** The Add-a-tag tab: batches of stickers to tag, and a new tag on a sticker. */
class StickerEndpoints {

    static void register(AppServer server) {
        StickerEndpoints endpoints = new StickerEndpoints(server.store());
        server.add("/api/sticker/list", false, endpoints::stickers);
        server.add("/api/tag/add", false, endpoints::addTag);
    }

    private final Store store;

    private StickerEndpoints(Store store) {
        this.store = store;
    }

    /**
     * The stickers after the one the cursor names ("-1": from the first); past the last one the
     * batches start over, since an empty batch would show the tab's "no data" view.
     */
    private Object stickers(AppServer.Call call) {
        JsonArray list = new JsonArray();
        String next = "-1";
        synchronized (store) {
            List<Store.Sticker> all = store.stickers;
            int start = all.indexOf(store.sticker(call.query("nextStickerId"))) + 1;
            start = start < all.size() ? start : 0;
            for (Store.Sticker sticker : all.subList(start, Math.min(start + store.pageSize, all.size()))) {
                list.add(Endpoints.stickerJson(sticker));
                next = sticker.id;
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("nextStickerId", next);
        answer.add("stickers", list);
        return answer;
    }

    /** The caller's tag on the sticker with the trimmed text; a repeat answers the same tag. */
    private Object addTag(AppServer.Call call) throws AppServer.ApiException, IOException {
        String stickerId = call.request().get("stickerId").getAsString();
        String text = call.request().get("text").getAsString().trim();
        if (text.isEmpty() || text.length() > 45) {
            throw new AppServer.ApiException(1201, "A tag has 1 to 45 characters.");
        }
        if (store.sticker(stickerId) == null) {
            throw new AppServer.ApiException(1006, "This sticker is no longer available.");
        }
        Store.Tag tag = null;
        synchronized (store) {
            for (Store.Tag old : store.tags) {
                if (old.stickerId.equals(stickerId) && old.suid.equals(call.user.suid) && old.text.equals(text)) {
                    tag = old;
                }
            }
            if (tag == null) {
                tag = new Store.Tag();
                tag.id = store.nextId();
                tag.stickerId = stickerId;
                tag.suid = call.user.suid;
                tag.text = text;
                store.tags.add(tag);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("newTagId", tag.id);
        return answer;
    }
}
