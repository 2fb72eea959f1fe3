package appserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The replacement server's state, in memory, seeded from store.json beside this file. The data
 * file has the shape of the fields below. In the seed, "{base}" in a text stands for the server's
 * own address, and times are given as minutes before the server started.
 */
public class Store {

    /** Path of the seed file from the project's base directory, where Maven and the launcher run. */
    public static final String SEED_FILE = "stubs/server/appserver/store.json";

    private static final String SUID_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    public static class User {
        public String suid;
        /** The sign-in user id, when the server could read it. */
        public String mid;
        public String name;
        public String url;
        /** The suids of this user's friends, whose tags the Home feed's friends list shows. */
        public List<String> friends = new ArrayList<>();
    }

    public static class Sticker {
        public String id;
        public String packageId;
        public String url;
        public String keyUrl;
    }

    public static class Package {
        public String id;
        public String name;
        public String author;
        public String copyright;
        public boolean free;
    }

    /** A row that happened at a time: seeded with minutesAgo, kept as time (epoch ms). */
    public static class Timed {
        int minutesAgo;
        public transient long time = System.currentTimeMillis();
    }

    public static class Tag extends Timed {
        public String id;
        public String stickerId;
        public String suid;
        public String text;
    }

    /** A like of a tag or of a package by one user. */
    public static class Like extends Timed {
        public String targetId;
        public String suid;
    }

    public static class Reply extends Timed {
        public String id;
        public String tagId;
        public String suid;
        public String text;
        /**
         * The segments as the app sent them, {"text"} or {"user":{"suid"}} with the user's
         * "nickname" at the time of writing added; none for a plain text.
         */
        public JsonArray value;
    }

    /** An in-app notice for suid: typeCode 0 a like, 1 a comment, on tagId by actor. */
    public static class Notice extends Timed {
        public int id;
        public String suid;
        public int typeCode;
        public String tagId;
        public String actor;
        public boolean readed;
    }

    /** A report of a tag or a reply ("tag" or "reply" in kind) by suid. */
    public static class Report {
        public String kind;
        public String targetId;
        public String suid;
    }

    /** A category: a top one holds its sub-categories, a sub-category its stickers' ids. */
    public static class Category {
        public String id;
        public String name;
        public String url;
        public List<Category> children = new ArrayList<>();
        public List<String> stickerIds = new ArrayList<>();
    }

    /** Requests from an app whose version is below this answer code 1007. */
    public String minAppVersion = "";
    /** Rows per page of every paged list; a test may lower it. */
    public int pageSize = 10;
    private List<User> users = new ArrayList<>();
    public List<Package> packages = new ArrayList<>();
    public List<Sticker> stickers = new ArrayList<>();
    public List<Tag> tags = new ArrayList<>();
    public List<Like> tagLikes = new ArrayList<>();
    public List<Like> packageLikes = new ArrayList<>();
    public List<Reply> replies = new ArrayList<>();
    public List<Notice> notices = new ArrayList<>();
    public List<Report> reports = new ArrayList<>();
    public List<Category> categories = new ArrayList<>();
    /** Uploaded pictures by their name under the server's picture path. */
    public final Map<String, byte[]> pictures = new ConcurrentHashMap<>();
    private int lastId = 1000;

    private final transient Map<String, User> usersBySuid = new LinkedHashMap<>();
    private final transient SecureRandom random = new SecureRandom();

    public static Store load(Path file, String base) throws IOException {
        String seed = new String(Files.readAllBytes(file), StandardCharsets.UTF_8).replace("{base}", base);
        Store store = new Gson().fromJson(seed, Store.class);
        for (User user : store.users) {
            store.usersBySuid.put(user.suid, user);
        }
        long now = System.currentTimeMillis();
        List<Timed> timed = new ArrayList<>();
        timed.addAll(store.tags);
        timed.addAll(store.tagLikes);
        timed.addAll(store.packageLikes);
        timed.addAll(store.replies);
        timed.addAll(store.notices);
        for (Timed row : timed) {
            row.time = now - row.minutesAgo * 60000L;
        }
        return store;
    }

    /** A new id for a row, as the app's id fields hold it. */
    public synchronized String nextId() {
        return String.valueOf(++lastId);
    }

    public synchronized Sticker sticker(String id) {
        for (Sticker sticker : stickers) {
            if (sticker.id.equals(id)) {
                return sticker;
            }
        }
        return null;
    }

    public synchronized Package pack(String id) {
        for (Package pack : packages) {
            if (pack.id.equals(id)) {
                return pack;
            }
        }
        return null;
    }

    public synchronized Tag tag(String id) {
        for (Tag tag : tags) {
            if (tag.id.equals(id)) {
                return tag;
            }
        }
        return null;
    }

    /** Who liked the target (a tag or a package) in the given list of likes. */
    public synchronized List<Like> likes(List<Like> likes, String targetId) {
        List<Like> found = new ArrayList<>();
        for (Like like : likes) {
            if (like.targetId.equals(targetId)) {
                found.add(like);
            }
        }
        return found;
    }

    /** The comments on the tag, oldest first. */
    public synchronized List<Reply> replies(String tagId) {
        List<Reply> found = new ArrayList<>();
        for (Reply reply : replies) {
            if (reply.tagId.equals(tagId)) {
                found.add(reply);
            }
        }
        found.sort(Comparator.comparingLong(reply -> reply.time));
        return found;
    }

    public synchronized boolean liked(List<Like> likes, String targetId, String suid) {
        for (Like like : likes(likes, targetId)) {
            if (like.suid.equals(suid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds the like once, since the app may send a request twice; a tag's first like by a user
     * makes a notice for the tag's owner.
     */
    public synchronized void like(List<Like> likes, String targetId, String suid) {
        if (liked(likes, targetId, suid)) {
            return;
        }
        Like like = new Like();
        like.targetId = targetId;
        like.suid = suid;
        likes.add(like);
        Tag tag = likes == tagLikes ? tag(targetId) : null;
        if (tag != null) {
            notify(tag, 0, suid);
        }
    }

    public synchronized void unlike(List<Like> likes, String targetId, String suid) {
        likes.removeIf(like -> like.targetId.equals(targetId) && like.suid.equals(suid));
    }

    /** A notice for the tag's owner of what the actor did, unless the actor is the owner. */
    public synchronized void notify(Tag tag, int typeCode, String actor) {
        if (tag.suid.equals(actor)) {
            return;
        }
        Notice notice = new Notice();
        notice.id = ++lastId;
        notice.suid = tag.suid;
        notice.typeCode = typeCode;
        notice.tagId = tag.id;
        notice.actor = actor;
        notices.add(notice);
    }

    public synchronized User userBySuid(String suid) {
        return suid == null ? null : usersBySuid.get(suid);
    }

    public synchronized User userByMid(String mid) {
        if (mid == null) {
            return null;
        }
        for (User user : usersBySuid.values()) {
            if (mid.equals(user.mid)) {
                return user;
            }
        }
        return null;
    }

    /**
     * A new user gets a fresh suid, a numbered name and no picture.
     */
    public synchronized User createUser(String mid) {
        User user = new User();
        do {
            StringBuilder suid = new StringBuilder("S");
            for (int i = 0; i < 11; i++) {
                suid.append(SUID_CHARS.charAt(random.nextInt(SUID_CHARS.length())));
            }
            user.suid = suid.toString();
        } while (usersBySuid.containsKey(user.suid));
        user.mid = mid;
        user.name = "User " + (usersBySuid.size() + 1);
        user.url = "";
        usersBySuid.put(user.suid, user);
        return user;
    }

    /** Forgets the user, also as anyone's friend. */
    public synchronized void removeUser(User user) {
        users.remove(user);
        usersBySuid.remove(user.suid);
        for (User other : usersBySuid.values()) {
            other.friends.remove(user.suid);
        }
    }
}
