package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * The rankings: tags by the likes they got on a day, tag masters by the likes their tags got, and
 * sticker packages by theirs. A day's key is yyyyMMdd in the sender's time zone; the overview ranks
 * today, the "more" screens page through one of the last days.
 */
class RankEndpoints {

    /** The days a "more" screen can switch between, today included. */
    private static final int DAYS = 7;

    /** The rows of one ranking for a day. */
    private interface Ranking {
        List<JsonObject> rows(SimpleDateFormat day, String key);
    }

    static void register(AppServer server) {
        RankEndpoints rank = new RankEndpoints(server);
        server.add("/api/rank/all", false, rank::all);
        server.add("/api/rank/daily", false, call -> rank.page(call, rank::tags));
        server.add("/api/rank/master", false, call -> rank.page(call, rank::masters));
        server.add("/api/rank/package", false, call -> rank.page(call, rank::packages));
    }

    private final AppServer server;

    private RankEndpoints(AppServer server) {
        this.server = server;
    }

    /** Today's first page of each ranking, with the day's key for the "more" screens. */
    private Object all(AppServer.Call call) {
        SimpleDateFormat day = call.format("yyyyMMdd");
        String today = day.format(new Date());
        JsonObject answer = new JsonObject();
        int size = server.store().pageSize;
        answer.add("dailyRank", slice(tags(day, today), 0, size));
        answer.addProperty("rankDailyTimestamp", today);
        answer.add("tagMaster", slice(masters(day, today), 0, size));
        answer.addProperty("tagMasterTimestamp", today);
        answer.add("stickerPack", slice(packages(day, today), 0, size));
        answer.addProperty("rankStickerPackTimestamp", today);
        return answer;
    }

    /**
     * One page of a ranking on the asked day (none asked: today), the days newest first. A day not
     * among them answers isForce "Y" with today as the one day, at which the app reloads.
     */
    private Object page(AppServer.Call call, Ranking ranking) throws IOException {
        int page = call.body().get("page").getAsInt();
        JsonElement asked = call.request().get("timestamp");
        SimpleDateFormat day = call.format("yyyyMMdd");
        SimpleDateFormat text = call.format("MM/dd EEE");
        JsonArray dates = new JsonArray();
        List<String> keys = new ArrayList<>();
        Calendar calendar = Calendar.getInstance(day.getTimeZone());
        for (int i = 0; i < DAYS; i++, calendar.add(Calendar.DATE, -1)) {
            JsonObject item = new JsonObject();
            item.addProperty("timestamp", day.format(calendar.getTime()));
            item.addProperty("date", text.format(calendar.getTime()));
            dates.add(item);
            keys.add(day.format(calendar.getTime()));
        }
        String key = asked == null ? keys.get(0) : asked.getAsString();
        JsonObject answer = new JsonObject();
        if (!keys.contains(key)) {
            JsonArray today = new JsonArray();
            today.add(dates.get(0));
            answer.addProperty("isForce", "Y");
            answer.add("dates", today);
            answer.add("list", new JsonArray());
            answer.addProperty("nextPage", "-1");
            return answer;
        }
        List<JsonObject> rows = ranking.rows(day, key);
        int size = server.store().pageSize;
        answer.addProperty("isForce", "N");
        answer.add("dates", dates);
        answer.add("list", slice(rows, page * size, size));
        answer.addProperty("nextPage", (page + 1) * size < rows.size() ? String.valueOf(page + 1) : "-1");
        return answer;
    }

    private List<JsonObject> tags(SimpleDateFormat day, String key) {
        Store store = server.store();
        List<JsonObject> rows = new ArrayList<>();
        synchronized (store) {
            for (String id : ranked(store.tagLikes, like -> store.tag(like.targetId) == null ? null : like.targetId,
                    day, key).keySet()) {
                Store.Tag tag = store.tag(id);
                Store.Sticker sticker = store.sticker(tag.stickerId);
                JsonObject row = new JsonObject();
                row.addProperty("tagId", tag.id);
                row.addProperty("text", tag.text);
                row.addProperty("stickerId", tag.stickerId);
                row.addProperty("url", sticker.url);
                row.addProperty("keyUrl", sticker.keyUrl);
                row.addProperty("nickname", store.userBySuid(tag.suid).name);
                row.addProperty("userId", tag.suid);
                rows.add(row);
            }
        }
        return rows;
    }

    private List<JsonObject> masters(SimpleDateFormat day, String key) {
        Store store = server.store();
        List<JsonObject> rows = new ArrayList<>();
        synchronized (store) {
            Function<Store.Like, String> owner = like -> {
                Store.Tag tag = store.tag(like.targetId);
                return tag == null ? null : tag.suid;
            };
            for (Map.Entry<String, Long> master : ranked(store.tagLikes, owner, day, key).entrySet()) {
                Store.User user = store.userBySuid(master.getKey());
                JsonObject row = new JsonObject();
                row.addProperty("userId", user.suid);
                row.addProperty("nickname", user.name);
                row.addProperty("url", user.url);
                row.addProperty("keyUrl", user.url);
                row.addProperty("goodCount", master.getValue());
                rows.add(row);
            }
        }
        return rows;
    }

    /** Packages, each shown by its first sticker. */
    private List<JsonObject> packages(SimpleDateFormat day, String key) {
        Store store = server.store();
        List<JsonObject> rows = new ArrayList<>();
        synchronized (store) {
            for (String id : ranked(store.packageLikes, like -> store.pack(like.targetId) == null ? null : like.targetId,
                    day, key).keySet()) {
                Store.Package pack = store.pack(id);
                String cover = store.stickers.stream().filter(sticker -> sticker.packageId.equals(id))
                        .map(sticker -> sticker.url).findFirst().orElse("");
                JsonObject row = new JsonObject();
                row.addProperty("packageId", pack.id);
                row.addProperty("title", pack.name);
                row.addProperty("authorName", pack.author);
                row.addProperty("url", cover);
                row.addProperty("keyUrl", cover);
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * The targets of the day's likes (as the function names them; null skips a like) with their
     * counts, most liked first; on a tie the one liked last comes first.
     */
    private static Map<String, Long> ranked(List<Store.Like> likes, Function<Store.Like, String> target,
            SimpleDateFormat day, String key) {
        Map<String, long[]> scores = new HashMap<>();
        for (Store.Like like : likes) {
            String id = target.apply(like);
            if (id != null && day.format(new Date(like.time)).equals(key)) {
                long[] score = scores.computeIfAbsent(id, k -> new long[2]);
                score[0]++;
                score[1] = Math.max(score[1], like.time);
            }
        }
        Map<String, Long> ranked = new LinkedHashMap<>();
        scores.entrySet().stream()
                .sorted(Comparator.comparing((Map.Entry<String, long[]> e) -> e.getValue()[0])
                        .thenComparing(e -> e.getValue()[1]).reversed())
                .forEach(e -> ranked.put(e.getKey(), e.getValue()[0]));
        return ranked;
    }

    private static JsonArray slice(List<JsonObject> rows, int from, int size) {
        JsonArray page = new JsonArray();
        rows.stream().skip(from).limit(size).forEach(page::add);
        return page;
    }
}
