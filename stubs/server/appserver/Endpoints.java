package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The paths the replacement server answers, each computed from the store and the request. The
 * paths are those of the app's ApiUrls constants after the base address. This class holds the
 * login and the calls that several screens share; each area's class registers its own.
 */
class Endpoints {

    static void register(AppServer server) {
        Endpoints endpoints = new Endpoints(server);
        server.add("/api/login", true, endpoints::login);
        server.add("/api/good/add", false, call -> endpoints.like(call, true));
        server.add("/api/good/delete", false, call -> endpoints.like(call, false));
        server.add("/api/tag/delete", false, endpoints::deleteTags);
        server.add("/api/report/tag", false, call -> endpoints.report(call, "tag", "tagId"));
        server.add("/api/report/reply", false, call -> endpoints.report(call, "reply", "replyId"));
        CommentEndpoints.register(server);
        RankEndpoints.register(server);
        TagDetailEndpoints.register(server);
        StickerEndpoints.register(server);
        MyPageEndpoints.register(server);
        CategorySearchEndpoints.register(server);
        SettingEndpoints.register(server);
        HomeEndpoints.register(server);
        NoticeEndpoints.register(server);
    }

    private final AppServer server;

    private Endpoints(AppServer server) {
        this.server = server;
    }

    /**
     * Finds the user by the suid the app still holds or by the sign-in id when it could be read,
     * else signs a new user up. The answer carries this server's public key, with which the app
     * seals every later request.
     */
    private Object login(AppServer.Call call) {
        Store store = server.store();
        Store.User user = store.userBySuid(call.suid);
        if (user == null) {
            user = store.userByMid(call.mid);
        }
        if (user == null) {
            user = store.createUser(call.mid);
        }
        JsonObject answer = new JsonObject();
        answer.add("user", server.userJson(user));
        return answer;
    }

    /** Likes or unlikes the tags or the packages that the body names; a repeat changes nothing. */
    private Object like(AppServer.Call call, boolean add) throws IOException {
        Store store = server.store();
        JsonObject request = call.request();
        boolean packages = request.has("packageIds");
        List<Store.Like> likes = packages ? store.packageLikes : store.tagLikes;
        for (String id : strings(request, packages ? "packageIds" : "tagIds")) {
            if (add) {
                store.like(likes, id, call.user.suid);
            } else {
                store.unlike(likes, id, call.user.suid);
            }
        }
        return new JsonObject();
    }

    /** Deletes the caller's own tags among those named, with their likes, comments and notices. */
    private Object deleteTags(AppServer.Call call) throws IOException {
        Store store = server.store();
        synchronized (store) {
            for (String id : strings(call.request(), "tagIds")) {
                Store.Tag tag = store.tag(id);
                if (tag != null && tag.suid.equals(call.user.suid)) {
                    store.tags.remove(tag);
                    store.tagLikes.removeIf(like -> like.targetId.equals(id));
                    store.replies.removeIf(reply -> reply.tagId.equals(id));
                    store.notices.removeIf(notice -> id.equals(notice.tagId));
                }
            }
        }
        return new JsonObject();
    }

    private Object report(AppServer.Call call, String kind, String key) throws IOException {
        Store.Report report = new Store.Report();
        report.kind = kind;
        report.targetId = call.request().get(key).getAsString();
        report.suid = call.user.suid;
        synchronized (server.store()) {
            server.store().reports.add(report);
        }
        return new JsonObject();
    }

    /** A tag with its counts, as the tag models of the feed, the detail and my page read it. */
    static JsonObject tagJson(AppServer.Call call, Store store, Store.Tag tag) {
        JsonObject json = new JsonObject();
        json.addProperty("id", tag.id);
        json.addProperty("text", tag.text);
        json.addProperty("goodNum", store.likes(store.tagLikes, tag.id).size());
        json.addProperty("commentsNum", store.replies(tag.id).size());
        json.addProperty("createTime", call.timeText(tag.time));
        return json;
    }

    static JsonObject stickerJson(Store.Sticker sticker) {
        JsonObject json = new JsonObject();
        json.addProperty("id", sticker.id);
        json.addProperty("url", sticker.url);
        json.addProperty("keyUrl", sticker.keyUrl);
        return json;
    }

    /** A user as the mention and notice models read one, by nickname. */
    static JsonObject nicknameJson(Store.User user) {
        JsonObject json = new JsonObject();
        json.addProperty("suid", user.suid);
        json.addProperty("nickname", user.name);
        json.addProperty("url", user.url);
        json.addProperty("keyUrl", user.url);
        return json;
    }

    /** The texts of a JSON array member, none when it is missing. */
    static List<String> strings(JsonObject json, String name) {
        List<String> texts = new ArrayList<>();
        JsonElement member = json.get(name);
        if (member != null && member.isJsonArray()) {
            for (JsonElement item : (JsonArray) member) {
                texts.add(item.getAsString());
            }
        }
        return texts;
    }
}
