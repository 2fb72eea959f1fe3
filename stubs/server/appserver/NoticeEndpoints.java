package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The in-app notices of the caller, which the store makes when someone likes or comments on the
 * caller's tag: the unread count, the list newest first, paged by the id of the last one shown,
 * and marking one read.
 */
class NoticeEndpoints {

    static void register(AppServer server) {
        NoticeEndpoints notices = new NoticeEndpoints(server);
        server.add("/api/notice/count", false, notices::count);
        server.add("/api/notice/list", false, notices::list);
        server.add("/api/notice/read", false, notices::read);
    }

    private final AppServer server;

    private NoticeEndpoints(AppServer server) {
        this.server = server;
    }

    private Object count(AppServer.Call call) {
        JsonObject answer = new JsonObject();
        answer.addProperty("count", mine(call).stream().filter(notice -> !notice.readed).count());
        return answer;
    }

    /** Cursor 0 starts at the newest; nextId is -1 on the last page. */
    private Object list(AppServer.Call call) throws IOException {
        Store store = server.store();
        int cursor = call.body().get("id").getAsInt();
        List<Store.Notice> notices = mine(call);
        JsonArray list = new JsonArray();
        int next = -1;
        synchronized (store) {
            for (Store.Notice notice : notices) {
                if (cursor > 0 && notice.id >= cursor) {
                    continue;
                }
                if (list.size() == store.pageSize) {
                    next = notice.id;
                    break;
                }
                JsonObject item = new JsonObject();
                item.addProperty("id", notice.id);
                item.addProperty("typeCode", notice.typeCode);
                item.addProperty("tagId", notice.tagId);
                item.addProperty("message", notice.typeCode == 0 ? "%@ liked your tag." : "%@ commented on your tag.");
                item.addProperty("readed", notice.readed);
                item.addProperty("createdTime", call.timeText(notice.time));
                item.add("user1", Endpoints.nicknameJson(store.userBySuid(notice.actor)));
                list.add(item);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("nextId", next);
        answer.add("list", list);
        return answer;
    }

    private Object read(AppServer.Call call) throws IOException {
        String id = call.body().get("id").getAsString();
        synchronized (server.store()) {
            for (Store.Notice notice : mine(call)) {
                if (String.valueOf(notice.id).equals(id)) {
                    notice.readed = true;
                }
            }
        }
        return new JsonObject();
    }

    /** The caller's notices, newest first. */
    private List<Store.Notice> mine(AppServer.Call call) {
        List<Store.Notice> mine = new ArrayList<>();
        synchronized (server.store()) {
            for (Store.Notice notice : server.store().notices) {
                if (notice.suid.equals(call.user.suid)) {
                    mine.add(notice);
                }
            }
        }
        mine.sort(Comparator.comparingInt((Store.Notice notice) -> notice.id).reversed());
        return mine;
    }
}
