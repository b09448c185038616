/*
 * Stand-in backend: the core endpoints (images per location, notices, deposit plan list, finds, news
 * list, member assets, app version info, device and login records), over state seeded from
 * seed-core.json. Paths in the seed that start with "/" are served by this backend (www/).
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Holds no state of its own: each route is a lambda that reads the shared Backend state when it is
 * called, so changes a test makes through state() show up in the next reply.
 */
public final class CoreApi {
    /**
     * Messages per page: offSet 1 gives kept messages 0 to 49, offSet 2 gives 50 to 99.
     */
    private static final int NEWS_PAGE = 50;
    /**
     * Fields stripped from the member copy that the assets route returns.
     */
    private static final String[] SECRETS = {"token", "gesturePassword", "tradePassword"};

    private CoreApi() {
    }

    /**
     * Called by Backend.reset after the state is cleared, so every reset puts back the seed keys
     * and starts devices and logins as empty arrays.
     */
    public static void register(Backend b) {
        JsonObject seed = b.seed("core");
        for (String k : seed.keySet()) {
            b.state().add(k, seed.get(k));
        }
        b.state().add("devices", new JsonArray());
        b.state().add("logins", new JsonArray());

        b.route("/api/image/load", (f, s) -> {
            // A missing location reads as the key "", and an unknown location gives an empty array
            // rather than a failure.
            JsonElement list = s.state().getAsJsonObject("images").get(f.get("location", ""));
            return list == null ? new JsonArray() : absolute(s, list.getAsJsonArray());
        });
        b.route("/api/more/notice", (f, s) -> absolute(s, s.state().getAsJsonArray("notices")));
        b.route("/api/prod/deposit/list", (f, s) -> s.state().getAsJsonArray("plans"));
        b.route("/api/found/get_found", (f, s) -> absolute(s, s.state().getAsJsonArray("finds")));
        b.route("/api/message/list", (f, s) -> {
            // Fails with status 1 or 4 before any news is read.
            s.member(f);
            JsonArray kept = new JsonArray();
            int unread = 0;
            for (JsonElement e : s.state().getAsJsonArray("news")) {
                JsonObject n = e.getAsJsonObject();
                // Deleted messages are left out of both the page and the unread count; unread
                // covers all kept messages, not just the page.
                if (!n.get("delete").getAsBoolean()) {
                    kept.add(n);
                    unread += n.get("read").getAsInt() == 0 ? 1 : 0;
                }
            }
            // A missing offSet or one below 1 counts as 1; offSet 3 gives from = 100, and a start
            // past the end gives an empty list.
            int from = (Math.max(f.getInt("offSet", 1), 1) - 1) * NEWS_PAGE;
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(from + NEWS_PAGE, kept.size()); i++) {
                page.add(kept.get(i));
            }
            JsonObject r = new JsonObject();
            r.addProperty("unread", unread);
            r.add("list", page);
            return r;
        });
        b.route("/api/v2/member/assets", (f, s) -> {
            // The copy keeps the stored member whole, since member() still needs its token on
            // later calls.
            JsonObject m = s.member(f).deepCopy();
            for (String k : SECRETS) {
                m.remove(k);
            }
            return m;
        });
        b.route("/api/more/app_info", (f, s) -> {
            JsonObject u = s.state().getAsJsonObject("update").deepCopy();
            u.addProperty("url", absolute(s, u.get("url").getAsString()));
            return u;
        });
        b.route("/api/user/info/device", (f, s) -> record(s, "devices", f,
                "memberId", "registerMobileNo", "deviceId", "platform", "deviceModel", "osVersion", "appVersion"));
        b.route("/api/user/info/login", (f, s) -> record(s, "logins", f,
                "memberId", "registerMobileNo", "deviceId", "loginResult", "networkType", "operator", "gesturePwdIsClose"));
    }

    /** Makes a served path absolute. */
    static String absolute(Backend b, String url) {
        // "/www/a.html" becomes the base URL plus that path; any other value is returned
        // unchanged.
        return url.startsWith("/") ? b.url() + url : url;
    }

    private static JsonArray absolute(Backend b, JsonArray list) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            // The copy leaves the stored paths relative, so each reply rebuilds them against the
            // current port.
            JsonObject o = e.getAsJsonObject().deepCopy();
            for (String k : o.keySet()) {
                if (k.endsWith("Url") || k.equals("url")) {
                    o.addProperty(k, absolute(b, o.get(k).getAsString()));
                }
            }
            out.add(o);
        }
        return out;
    }

    /**
     * A field the form lacks is stored as ""; the null return becomes a status-0 reply with a null
     * result.
     */
    private static Object record(Backend b, String key, Form f, String... names) {
        JsonObject r = new JsonObject();
        for (String n : names) {
            r.addProperty(n, f.get(n, ""));
        }
        b.state().getAsJsonArray(key).add(r);
        return null;
    }
}
