package appserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The replacement server's state, in memory, seeded from store.json beside this file. The data
 * file has the shape of the fields below; later endpoints add their own lists to it.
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
    }

    /** Requests from an app whose version is below this answer code 1007. */
    public String minAppVersion = "";
    private List<User> users = new ArrayList<>();

    private final transient Map<String, User> usersBySuid = new LinkedHashMap<>();
    private final transient SecureRandom random = new SecureRandom();

    public static Store load(Path file) throws IOException {
        Store store;
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            store = new Gson().fromJson(reader, Store.class);
        }
        for (User user : store.users) {
            store.usersBySuid.put(user.suid, user);
        }
        return store;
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
}
