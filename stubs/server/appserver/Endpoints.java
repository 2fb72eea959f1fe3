package appserver;

import com.google.gson.JsonObject;

/**
 * The paths the replacement server answers, each computed from the store and the request. The
 * paths are those of the app's ApiUrls constants after the base address.
 */
class Endpoints {

    static void register(AppServer server) {
        Endpoints endpoints = new Endpoints(server);
        server.add("/api/login", true, endpoints::login);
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
        answer.add("user", userJson(user));
        return answer;
    }

    private JsonObject userJson(Store.User user) {
        JsonObject json = new JsonObject();
        json.addProperty("suid", user.suid);
        json.addProperty("name", user.name);
        json.addProperty("url", user.url);
        json.addProperty("publicKey", server.publicKey());
        return json;
    }
}
