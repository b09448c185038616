/*
 * Stand-in backend: the endpoints of the more area (invitations, safety centre, feedback, trade
 * password change and reset), over the member in state and seed-more.json (the member's invitees).
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public final class MoreApi {
    private MoreApi() {
    }

    public static void register(Backend b) {
        JsonObject seed = b.seed("more");
        b.state().add("invitees", seed.getAsJsonArray("invitees"));
        b.state().add("feedback", new JsonArray());

        b.route("/api/more/my_invitation", (f, s) -> {
            JsonObject m = s.member(f);
            JsonArray ok = new JsonArray();
            JsonArray failed = new JsonArray();
            double reward = 0;
            for (com.google.gson.JsonElement e : s.state().getAsJsonArray("invitees")) {
                JsonObject i = e.getAsJsonObject();
                if (i.get("success").getAsBoolean()) {
                    ok.add(i);
                    reward += Double.parseDouble(i.get("reward").getAsString());
                } else {
                    failed.add(i);
                }
            }
            JsonObject r = new JsonObject();
            r.addProperty("invites", String.valueOf(ok.size()));
            r.addProperty("totalReward", String.format("%.2f", reward));
            r.addProperty("invitationCode", m.get("inviteCode").getAsString());
            r.addProperty("interests", String.valueOf(ok.size() * 0.5));
            r.add("list", ok);
            r.add("failList", failed);
            return r;
        });
        b.route("/api/more/safe_center", (f, s) -> {
            JsonObject m = s.member(f);
            JsonObject r = new JsonObject();
            r.addProperty("userName", m.get("mobile").getAsString());
            r.addProperty("realName", m.get("realname").getAsString());
            r.addProperty("idCardNo", m.has("idCardNo") ? m.get("idCardNo").getAsString() : "");
            r.addProperty("authentication", m.get("authentication").getAsInt());
            boolean card = m.get("cardBinding").getAsInt() != 0;
            r.addProperty("bankName", card ? str(m, "bankName", seed.get("bankName").getAsString()) : "");
            r.addProperty("bankCardNumber", card ? str(m, "bankCardNumber", seed.get("bankCardNumber").getAsString()) : "");
            return r;
        });
        b.route("/api/more/user_feedback", (f, s) -> {
            s.member(f);
            String text = f.get("contents", "");
            if (text.trim().length() < 4 || text.trim().length() > 500) {
                throw new Fail(3, "意见长度应为4到500个字");
            }
            s.state().getAsJsonArray("feedback").add(text);
            return new Backend.Reply("感谢您的反馈", new JsonObject());
        });
        b.route("/api/more/change_password", (f, s) -> {
            JsonObject m = s.member(f);
            JsonObject r = new JsonObject();
            if (m.get("tradePassword").getAsString().equals(f.get("originalPassword", ""))) {
                m.addProperty("tradePassword", f.get("newPassword", ""));
                r.addProperty("success", "0");
            } else {
                r.addProperty("success", "1");
            }
            return r;
        });
        b.route("/api/more/reset_password", (f, s) -> {
            JsonObject m = s.member(f);
            String code = s.lastSms(m.get("mobile").getAsString());
            if (code == null || !code.equals(f.get("authenticationCode", ""))) {
                throw new Fail(3, "验证码错误");
            }
            m.addProperty("tradePassword", f.get("newPassword", ""));
            JsonObject r = new JsonObject();
            r.addProperty("success", "0");
            return r;
        });
    }

    private static String str(JsonObject o, String key, String def) {
        return o.has(key) ? o.get(key).getAsString() : def;
    }
}
