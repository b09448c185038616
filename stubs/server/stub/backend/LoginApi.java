/*
 * Stand-in backend: the endpoints of the login area (user type check, SMS code and its check,
 * register, gesture login, gesture change and reset). Accounts by mobile live in state "login"
 * (the seed member plus seed-login.json's accounts); the account logged in last is state "member".
 * Every login gives a new token, so an older token answers status 4. SMS codes have 4 digits.
 */
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public final class LoginApi {
    private LoginApi() {
    }

    public static void register(Backend b) {
        JsonObject login = new JsonObject();
        JsonObject accounts = b.seed("login").getAsJsonObject("accounts");
        accounts = accounts == null ? new JsonObject() : accounts;
        JsonObject member = b.state().getAsJsonObject("member");
        accounts.add(member.get("mobile").getAsString(), member);
        login.add("accounts", accounts);
        login.add("verified", new JsonObject());
        b.state().add("login", login);

        b.route("/api/login/get_user_type_checking", (f, s) -> {
            JsonObject a = account(s, mobile(f));
            JsonObject r = new JsonObject();
            r.addProperty("userType", a == null ? 1 : a.has("gesturePassword") ? 0 : 2);
            return r;
        });
        b.route("/api/login/get_authentication_code", (f, s) -> {
            s.sendSms(mobile(f), 4);
            return null;
        });
        b.route("/api/login/get_authentication_code_verify_result", (f, s) -> {
            String mobile = mobile(f);
            String code = f.get("authenticationCode", "");
            if (!code.equals(s.lastSms(mobile))) {
                throw new Fail(3, "验证码错误");
            }
            verified(s).addProperty(mobile, code);
            return null;
        });
        b.route("/api/v2/member/register", (f, s) -> {
            String mobile = checked(f, s);
            JsonObject a = account(s, mobile);
            if (a == null) {
                a = new JsonObject();
                for (Map.Entry<String, JsonElement> e : s.state().getAsJsonObject("member").entrySet()) {
                    if (e.getValue().isJsonPrimitive()) {
                        String v = e.getValue().getAsString();
                        a.addProperty(e.getKey(), v.matches("\\d+\\.\\d\\d") ? "0.00" : "");
                    }
                }
                a.addProperty("mobile", mobile);
                a.addProperty("username", mobile);
                a.addProperty("userId", String.valueOf(10001 + accounts(s).size()));
                a.addProperty("inviteCode", "NB" + mobile.substring(7));
                for (String k : new String[]{"tickets", "scores", "authentication", "cardBinding", "ticketRate"}) {
                    a.addProperty(k, 0);
                }
                a.addProperty("annualRate", 8.0);
                a.remove("tradePassword");
                accounts(s).add(mobile, a);
            }
            a.addProperty("gesturePassword", gesture(f));
            return login(s, a);
        });
        b.route("/api/v2/member/login", (f, s) -> {
            JsonObject a = account(s, mobile(f));
            if (a == null) {
                throw new Fail(3, "该手机号尚未注册");
            }
            if (!a.has("gesturePassword") || !a.get("gesturePassword").getAsString().equals(gesture(f))) {
                throw new Fail(3, "手势密码错误");
            }
            return login(s, a);
        });
        b.route("/api/v2/member/password/change", (f, s) -> {
            JsonObject m = s.member(f);
            if (!m.get("gesturePassword").getAsString().equals(f.get("oldGesturePassword", ""))) {
                throw new Fail(3, "原手势密码错误");
            }
            m.addProperty("gesturePassword", gesture(f));
            return null;
        });
        b.route("/api/v2/member/password/reset", (f, s) -> {
            JsonObject a = account(s, checked(f, s));
            if (a == null) {
                throw new Fail(3, "该手机号尚未注册");
            }
            a.addProperty("gesturePassword", gesture(f));
            return login(s, a);
        });
    }

    private static JsonObject accounts(Backend b) {
        return b.state().getAsJsonObject("login").getAsJsonObject("accounts");
    }

    private static JsonObject verified(Backend b) {
        return b.state().getAsJsonObject("login").getAsJsonObject("verified");
    }

    private static JsonObject account(Backend b, String mobile) {
        return accounts(b).getAsJsonObject(mobile);
    }

    private static String mobile(Form f) throws Fail {
        String mobile = f.get("mobile", "");
        if (!mobile.matches("1\\d{10}")) {
            throw new Fail(3, "手机号码格式不正确");
        }
        return mobile;
    }

    private static String gesture(Form f) throws Fail {
        String g = f.get("gesturePassword", "");
        if (!g.matches("[0-8]{4,9}")) {
            throw new Fail(3, "手势密码至少连接4个点");
        }
        return g;
    }

    /** The mobile of a call that needs the SMS code checked before (used up here). */
    private static String checked(Form f, Backend b) throws Fail {
        String mobile = mobile(f);
        if (!verified(b).has(mobile)) {
            throw new Fail(3, "请先验证手机号");
        }
        verified(b).remove(mobile);
        return mobile;
    }

    /** Logs the account in: a new token, state "member", and its figures with the token. */
    private static JsonObject login(Backend b, JsonObject a) {
        a.addProperty("token", "tok-" + a.get("userId").getAsString() + "-" + System.nanoTime());
        b.state().add("member", a);
        JsonObject r = a.deepCopy();
        r.remove("gesturePassword");
        r.remove("tradePassword");
        return r;
    }
}
