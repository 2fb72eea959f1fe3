package appserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The settings screens' calls: the nickname, the uploaded picture and its removal, and the
 * deletion of the account with what the user made.
 */
class SettingEndpoints {

    static void register(AppServer server) {
        SettingEndpoints endpoints = new SettingEndpoints(server);
        server.add("/api/user/name", false, endpoints::rename);
        server.add("/api/user/image", false, endpoints::upload);
        server.add("/api/user/image/delete", false, endpoints::deletePicture);
        server.add("/api/user/delete", false, endpoints::deleteAccount);
    }

    private final AppServer server;

    private SettingEndpoints(AppServer server) {
        this.server = server;
    }

    /** A name of 1 to 20 characters after trimming, as the screen counts them. */
    private Object rename(AppServer.Call call) throws IOException, AppServer.ApiException {
        JsonElement name = call.request().get("name");
        String text = name == null ? "" : name.getAsString().trim();
        if (text.isEmpty() || text.length() > 20) {
            throw new AppServer.ApiException(1201, "A nickname has 1 to 20 characters.");
        }
        call.user.name = text;
        return server.userJson(call.user);
    }

    /** Keeps the "profile" part of the multipart body as the user's picture, served at its own URL. */
    private Object upload(AppServer.Call call) throws IOException, AppServer.ApiException {
        String type = call.header("Content-Type");
        byte[] body = call.exchange.getRequestBody().readAllBytes();
        // Latin-1 maps each byte to one char, so the text's indexes are the body's
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int part = text.indexOf("name=\"profile\"");
        int start = text.indexOf("\r\n\r\n", part) + 4;
        int end = type == null ? -1 : text.indexOf("\r\n--" + type.substring(type.indexOf("boundary=") + 9), start);
        if (part < 0 || start < 4 || end < 0) {
            throw new AppServer.ApiException(1002, "No picture was sent.");
        }
        String name = call.user.suid + "_" + server.store().nextId() + ".jpg";
        server.store().pictures.put(name, Arrays.copyOfRange(body, start, end));
        dropPicture(call.user);
        call.user.url = server.baseUrl() + AppServer.IMAGE_PATH + name;
        return server.userJson(call.user);
    }

    private Object deletePicture(AppServer.Call call) {
        dropPicture(call.user);
        call.user.url = "";
        return server.userJson(call.user);
    }

    /** Removes the user with their tags (and the likes, replies and notices on them), likes, replies and notices. */
    private Object deleteAccount(AppServer.Call call) {
        Store store = server.store();
        String suid = call.user.suid;
        synchronized (store) {
            store.removeUser(call.user);
            Set<String> tagIds = new HashSet<>();
            store.tags.removeIf(tag -> tag.suid.equals(suid) && tagIds.add(tag.id));
            store.tagLikes.removeIf(like -> like.suid.equals(suid) || tagIds.contains(like.targetId));
            store.packageLikes.removeIf(like -> like.suid.equals(suid));
            store.replies.removeIf(reply -> reply.suid.equals(suid) || tagIds.contains(reply.tagId));
            store.notices.removeIf(notice -> notice.suid.equals(suid) || suid.equals(notice.actor)
                    || tagIds.contains(notice.tagId));
        }
        dropPicture(call.user);
        return new JsonObject();
    }

    private void dropPicture(Store.User user) {
        server.store().pictures.remove(user.url.substring(user.url.lastIndexOf('/') + 1));
    }
}
