package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.List;

/** The comments of a tag: the list paged toward older ones, posting with mentions, deleting. */
class CommentEndpoints {

    static void register(AppServer server) {
        CommentEndpoints endpoints = new CommentEndpoints(server);
        server.add("/api/reply/list", false, endpoints::list);
        server.add("/api/reply/create", false, endpoints::create);
        server.add("/api/reply/delete", false, endpoints::delete);
    }

    private final AppServer server;

    private CommentEndpoints(AppServer server) {
        this.server = server;
    }

    /**
     * A reply as the app's reply list items read one: the reply with its segments, each mention
     * expanded to the user's name and pictures, and its author. A mention of a user who is gone
     * is plain text: the name they had when the comment was written.
     */
    static JsonObject replyJson(AppServer server, AppServer.Call call, Store.Reply reply) {
        JsonArray value = new JsonArray();
        if (reply.value == null) {
            JsonObject text = new JsonObject();
            text.addProperty("text", reply.text);
            value.add(text);
        } else {
            for (JsonElement segment : reply.value) {
                JsonObject user = segment.getAsJsonObject().getAsJsonObject("user");
                if (user == null) {
                    value.add(segment);
                    continue;
                }
                Store.User mentioned = server.store().userBySuid(user.get("suid").getAsString());
                JsonObject item = new JsonObject();
                if (mentioned != null) {
                    item.add("user", Endpoints.nicknameJson(mentioned));
                } else {
                    JsonElement name = user.get("nickname");
                    item.addProperty("text", name == null ? "" : name.getAsString());
                }
                value.add(item);
            }
        }
        JsonObject json = new JsonObject();
        json.addProperty("replyId", reply.id);
        json.addProperty("suid", reply.suid);
        json.addProperty("createdTime", call.timeText(reply.time));
        json.add("value", value);
        JsonObject item = new JsonObject();
        item.add("reply", json);
        item.add("user", server.userJson(server.store().userBySuid(reply.suid)));
        return item;
    }

    /**
     * The newest page of the tag's comments older than the cursor (a time in ms, "-1" for the
     * newest), oldest first; the next cursor is the time of the oldest returned.
     */
    private Object list(AppServer.Call call) throws AppServer.ApiException, IOException {
        JsonObject request = call.request();
        Store store = server.store();
        String cursor = request.get("nextTimeStamp").getAsString();
        List<Store.Reply> replies;
        synchronized (store) {
            replies = store.replies(tag(store, request, 1006).id);
        }
        int end = replies.size();
        if (!cursor.equals("-1")) {
            while (end > 0 && replies.get(end - 1).time >= Long.parseLong(cursor)) {
                end--;
            }
        }
        int start = Math.max(0, end - store.pageSize);
        JsonArray list = new JsonArray();
        for (Store.Reply reply : replies.subList(start, end)) {
            list.add(replyJson(server, call, reply));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("count", replies.size());
        answer.addProperty("nextTimeStamp", start > 0 ? String.valueOf(replies.get(start).time) : "-1");
        answer.add("list", list);
        return answer;
    }

    /**
     * Keeps the segments as the app sent them, each mention with the user's name added, checks the
     * mentioned users and the length of the text the app shows, and notifies the tag's owner.
     */
    private Object create(AppServer.Call call) throws AppServer.ApiException, IOException {
        JsonObject request = call.request();
        Store store = server.store();
        StringBuilder text = new StringBuilder();
        JsonArray value = request.getAsJsonArray("value");
        for (JsonElement segment : value) {
            JsonObject user = segment.getAsJsonObject().getAsJsonObject("user");
            if (user == null) {
                text.append(segment.getAsJsonObject().get("text").getAsString());
                continue;
            }
            Store.User mentioned = store.userBySuid(user.get("suid").getAsString());
            if (mentioned == null) {
                throw new AppServer.ApiException(1202, "The user you mentioned was not found.");
            }
            user.addProperty("nickname", mentioned.name);
            text.append(mentioned.name);
        }
        if (text.toString().trim().isEmpty() || text.length() > 1000) {
            throw new AppServer.ApiException(1202, "A comment holds 1 to 1000 characters.");
        }
        Store.Reply reply = new Store.Reply();
        reply.id = store.nextId();
        reply.suid = call.user.suid;
        reply.text = text.toString();
        reply.value = value;
        synchronized (store) {
            Store.Tag tag = tag(store, request, 1202);
            reply.tagId = tag.id;
            store.replies.add(reply);
            store.notify(tag, 1, reply.suid);
        }
        return replyJson(server, call, reply).get("reply");
    }

    /** Only the author deletes a comment; one already gone counts as deleted. */
    private Object delete(AppServer.Call call) throws AppServer.ApiException, IOException {
        String id = call.request().get("replyId").getAsString();
        Store store = server.store();
        synchronized (store) {
            for (Store.Reply reply : store.replies) {
                if (reply.id.equals(id)) {
                    if (!reply.suid.equals(call.user.suid)) {
                        throw new AppServer.ApiException(1201, "Only its author can delete a comment.");
                    }
                    store.replies.remove(reply);
                    break;
                }
            }
        }
        return new JsonObject();
    }

    /** The request's tag; a deleted one answers the code (1006 closes the screen, 1202 a toast). */
    private static Store.Tag tag(Store store, JsonObject request, int code) throws AppServer.ApiException {
        JsonElement id = request.get("tagId");
        Store.Tag tag = id == null ? null : store.tag(id.getAsString());
        if (tag == null) {
            throw new AppServer.ApiException(code, "This tag has been deleted.");
        }
        return tag;
    }
}
