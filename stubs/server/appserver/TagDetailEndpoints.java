package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The tag detail (of a tag, or of a sticker by its most-liked tag) and the lists it opens: the
 * likers, all tags on the sticker and the stickers tagged with the same text.
 */
class TagDetailEndpoints {
    /** How many of each list the detail shows; its "more" rows open the whole lists. */
    private static final int LIKERS = 7, TAGS = 3, STICKERS = 8, REPLIES = 6;

    static void register(AppServer server) {
        TagDetailEndpoints endpoints = new TagDetailEndpoints(server);
        server.add("/api/tag/detail", false, endpoints::tagDetail);
        server.add("/api/sticker/detail", false, endpoints::stickerDetail);
        server.add("/api/good/users", false, endpoints::likers);
        server.add("/api/sticker/tags", false, endpoints::stickerTags);
        server.add("/api/tag/stickers", false, endpoints::sameTextStickers);
    }

    private final AppServer server;
    private final Store store;

    private TagDetailEndpoints(AppServer server) {
        this.server = server;
        this.store = server.store();
    }

    private Object tagDetail(AppServer.Call call) throws AppServer.ApiException {
        Store.Tag tag = existing(store.tag(call.query("id")));
        return detail(call, store.sticker(tag.stickerId), tag);
    }

    private Object stickerDetail(AppServer.Call call) throws AppServer.ApiException {
        Store.Sticker sticker = existing(store.sticker(call.query("id")));
        List<Store.Tag> tags = tagsOn(sticker.id);
        return detail(call, sticker, tags.isEmpty() ? null : tags.get(0));
    }

    private Object detail(AppServer.Call call, Store.Sticker sticker, Store.Tag tag) {
        JsonObject answer = new JsonObject();
        answer.add("showSticker", Endpoints.stickerJson(sticker));
        answer.addProperty("clickGood", tag != null && store.liked(store.tagLikes, tag.id, call.user.suid));
        List<Store.Tag> mine = new ArrayList<>();
        List<Store.Tag> others = new ArrayList<>();
        List<Store.Tag> onSticker = tagsOn(sticker.id);
        for (Store.Tag other : onSticker) {
            if (other != tag) {
                (other.suid.equals(call.user.suid) ? mine : others).add(other);
            }
        }
        JsonObject stickerTags = new JsonObject();
        stickerTags.addProperty("totalCount", onSticker.size());
        stickerTags.add("myTags", tagItems(call, mine.subList(0, Math.min(TAGS, mine.size()))));
        stickerTags.add("otherTags", tagItems(call, others.subList(0, Math.min(TAGS, others.size()))));
        answer.add("stickerTags", stickerTags);
        JsonArray likers = new JsonArray();
        JsonArray sameText = new JsonArray();
        if (tag != null) {
            List<Store.Reply> replies = store.replies(tag.id);
            answer.add("showTag", Endpoints.tagJson(call, store, tag));
            answer.add("showUser", server.userJson(store.userBySuid(tag.suid)));
            for (Store.Like like : likesOf(tag.id, LIKERS)) {
                likers.add(server.userJson(store.userBySuid(like.suid)));
            }
            for (Store.Tag other : sameText(tag)) {
                if (sameText.size() < STICKERS) {
                    JsonObject item = stickerJson(store.sticker(other.stickerId), other);
                    item.addProperty("text", other.text);
                    sameText.add(item);
                }
            }
            JsonArray list = new JsonArray();
            for (Store.Reply reply : replies.subList(Math.max(0, replies.size() - REPLIES), replies.size())) {
                list.add(CommentEndpoints.replyJson(server, call, reply));
            }
            JsonObject tagReply = new JsonObject();
            tagReply.addProperty("count", replies.size());
            tagReply.add("list", list);
            answer.add("tagReply", tagReply);
        }
        answer.add("showUsers", likers);
        answer.add("tagStickers", sameText);
        JsonArray packageStickers = new JsonArray();
        synchronized (store) {
            for (Store.Sticker other : store.stickers) {
                if (other.packageId.equals(sticker.packageId) && packageStickers.size() < STICKERS) {
                    packageStickers.add(stickerJson(other, null));
                }
            }
        }
        JsonObject pack = new JsonObject();
        pack.addProperty("packageId", sticker.packageId);
        pack.add("stickers", packageStickers);
        answer.add("stickerPackage", pack);
        return answer;
    }

    /** The users who liked the tag, latest first, a page at a time before the cursor's like. */
    private Object likers(AppServer.Call call) {
        List<Store.Like> likes = likesOf(call.query("tagId"), Integer.MAX_VALUE);
        JsonObject answer = new JsonObject();
        answer.addProperty("count", likes.size());
        String cursor = call.query("nextTimeStamp");
        if (!"-1".equals(cursor)) {
            likes.removeIf(like -> like.time >= Long.parseLong(cursor));
        }
        JsonArray users = new JsonArray();
        for (Store.Like like : likes.subList(0, Math.min(store.pageSize, likes.size()))) {
            JsonObject item = new JsonObject();
            item.add("user", server.userJson(store.userBySuid(like.suid)));
            users.add(item);
        }
        answer.addProperty("nextTimeStamp", likes.size() > store.pageSize
                ? String.valueOf(likes.get(store.pageSize - 1).time) : "-1");
        answer.add("users", users);
        return answer;
    }

    /**
     * Type 0: the caller's tags on the sticker and the first page of the others; type 1: a later
     * page. myTags is left out when there are none to send.
     */
    private Object stickerTags(AppServer.Call call) {
        List<Store.Tag> mine = new ArrayList<>();
        List<Store.Tag> others = new ArrayList<>();
        for (Store.Tag tag : tagsOn(call.query("stickerId"))) {
            (tag.suid.equals(call.user.suid) ? mine : others).add(tag);
        }
        int page = Integer.parseInt(call.query("nextPage"));
        int from = Math.min(page * store.pageSize, others.size());
        int to = Math.min(from + store.pageSize, others.size());
        JsonObject answer = new JsonObject();
        if ("0".equals(call.query("type")) && !mine.isEmpty()) {
            answer.add("myTags", tagItems(call, mine));
        }
        answer.add("otherTags", tagItems(call, others.subList(from, to)));
        answer.addProperty("otherNextPage", to < others.size() ? page + 1 : -1);
        return answer;
    }

    private Object sameTextStickers(AppServer.Call call) throws AppServer.ApiException {
        List<Store.Tag> tags = sameText(existing(store.tag(call.query("tagId"))));
        int page = Integer.parseInt(call.query("nextPage"));
        int from = Math.min(page * store.pageSize, tags.size());
        int to = Math.min(from + store.pageSize, tags.size());
        JsonArray stickers = new JsonArray();
        for (Store.Tag tag : tags.subList(from, to)) {
            stickers.add(stickerJson(store.sticker(tag.stickerId), tag));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("nextPage", to < tags.size() ? page + 1 : -1);
        answer.add("stickers", stickers);
        return answer;
    }

    private static <T> T existing(T row) throws AppServer.ApiException {
        if (row == null) {
            throw new AppServer.ApiException(1006, "This tag has been deleted.");
        }
        return row;
    }

    /** The tags on a sticker, most liked first. */
    private List<Store.Tag> tagsOn(String stickerId) {
        List<Store.Tag> tags = new ArrayList<>();
        synchronized (store) {
            for (Store.Tag tag : store.tags) {
                if (tag.stickerId.equals(stickerId)) {
                    tags.add(tag);
                }
            }
        }
        return mostLikedFirst(tags);
    }

    /** For each other sticker with a tag of the same text, its most liked such tag. */
    private List<Store.Tag> sameText(Store.Tag tag) {
        List<Store.Tag> tags;
        synchronized (store) {
            tags = mostLikedFirst(new ArrayList<>(store.tags));
        }
        Set<String> stickers = new HashSet<>();
        stickers.add(tag.stickerId);
        tags.removeIf(other -> !other.text.equalsIgnoreCase(tag.text) || !stickers.add(other.stickerId));
        return tags;
    }

    private List<Store.Tag> mostLikedFirst(List<Store.Tag> tags) {
        tags.sort(Comparator.comparingInt(tag -> -store.likes(store.tagLikes, tag.id).size()));
        return tags;
    }

    /** Up to max likes of the tag, latest first. */
    private List<Store.Like> likesOf(String tagId, int max) {
        List<Store.Like> likes = store.likes(store.tagLikes, tagId);
        likes.sort(Comparator.comparingLong(like -> -like.time));
        return likes.subList(0, Math.min(max, likes.size()));
    }

    /** Tags with their owners and whether the caller likes each. */
    private JsonArray tagItems(AppServer.Call call, List<Store.Tag> tags) {
        JsonArray items = new JsonArray();
        for (Store.Tag tag : tags) {
            JsonObject item = new JsonObject();
            item.addProperty("clickGood", store.liked(store.tagLikes, tag.id, call.user.suid));
            item.add("tag", Endpoints.tagJson(call, store, tag));
            item.add("user", server.userJson(store.userBySuid(tag.suid)));
            items.add(item);
        }
        return items;
    }

    /** A sticker's pictures, with the tag that a tap on it opens, if any. */
    private static JsonObject stickerJson(Store.Sticker sticker, Store.Tag tag) {
        JsonObject json = Endpoints.stickerJson(sticker);
        if (tag != null) {
            json.addProperty("tagId", tag.id);
        }
        return json;
    }
}
