/*
 * Stand-in backend: the news centre's read and delete endpoints, over the "news" list that CoreApi
 * seeds from seed-core.json (CoreApi serves /api/message/list from the same list).
 */
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

public final class NewsApi {

    private NewsApi() {
    }

    public static void register(Backend b) {
        // mid: one message id, or "all" for every message of the member.
        b.route("/api/message/read", (f, s) -> {
            s.member(f);
            String mid = f.get("mid", "");
            boolean found = false;
            for (JsonElement e : s.state().getAsJsonArray("news")) {
                JsonObject n = e.getAsJsonObject();
                if ("all".equals(mid) || mid.equals(n.get("mid").getAsString())) {
                    n.addProperty("read", 1);
                    found = true;
                }
            }
            if (!found) {
                throw new Fail(3, "消息不存在");
            }
            return success(true);
        });
        // ids: the app's List.toString(), e.g. "[m1, m2]"; refused when none of them is a kept message.
        b.route("/api/message/delete", (f, s) -> {
            s.member(f);
            String ids = f.get("ids", "").replace("[", "").replace("]", "");
            List<String> wanted = Arrays.asList(ids.split("\\s*,\\s*"));
            boolean deleted = false;
            for (JsonElement e : s.state().getAsJsonArray("news")) {
                JsonObject n = e.getAsJsonObject();
                if (!n.get("delete").getAsBoolean() && wanted.contains(n.get("mid").getAsString())) {
                    n.addProperty("delete", true);
                    deleted = true;
                }
            }
            return success(deleted);
        });
    }

    private static JsonObject success(boolean ok) {
        JsonObject r = new JsonObject();
        r.addProperty("success", ok);
        return r;
    }
}
