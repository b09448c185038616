/*
 * Stand-in backend: the endpoints of the coupon area (rate coupons, their use, the exchange list,
 * exchange for points, daily sign-in, points records), seeded from seed-coupon.json. Per member
 * (state "coupon".members[userId]): coupons, the used coupons still in effect, points records and the
 * last sign-in day. The member's "scores", "tickets" and "ticketRate" are kept in step with them.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

public final class CouponApi {
    private static final int COUPON_PAGE = 10;
    private static final int RECORD_PAGE = 50;

    private CouponApi() {
    }

    public static void register(Backend b) {
        b.state().add("coupon", b.seed("coupon"));

        b.route("/api/coupon/rate_detail", (f, s) -> {
            JsonObject d = data(s, s.member(f));
            JsonObject r = new JsonObject();
            r.add("ticketRateList", inEffect(d));
            r.add("currentRateVO", currentRate(s.member(f), d));
            return r;
        });
        b.route("/api/coupon/user_voucher_list", (f, s) -> {
            JsonObject m = s.member(f);
            JsonObject d = data(s, m);
            String status = f.get("couponStatus", "1");
            JsonArray all = new JsonArray();
            for (JsonElement e : coupons(d)) {
                if (status.equals(e.getAsJsonObject().get("couponStatus").getAsString())) {
                    all.add(e);
                }
            }
            JsonObject r = new JsonObject();
            r.add("couponList", page(all, f.getInt("offSet", 1), COUPON_PAGE));
            r.add("currentRateVO", currentRate(m, d));
            return r;
        });
        b.route("/api/coupon/voucher_consume", (f, s) -> {
            JsonObject m = s.member(f);
            JsonObject d = data(s, m);
            JsonObject c = null;
            for (JsonElement e : coupons(d)) {
                if (e.getAsJsonObject().get("id").getAsString().equals(f.get("id", ""))) {
                    c = e.getAsJsonObject();
                }
            }
            if (c == null || !"1".equals(c.get("couponStatus").getAsString())) {
                throw new Fail(3, "该加息券不可使用");
            }
            c.addProperty("couponStatus", "2");
            JsonObject used = new JsonObject();
            used.addProperty("colorType", c.get("colorType").getAsString());
            used.addProperty("rate", c.get("rate").getAsString());
            used.addProperty("gmtExpire", LocalDate.now().plusDays(c.get("period").getAsInt()).toString());
            d.getAsJsonArray("inEffect").add(used);
            m.addProperty("tickets", unused(d));
            JsonObject r = new JsonObject();
            r.add("currentRateVO", currentRate(m, d));
            return r;
        });
        b.route("/api/coupon/product_list", (f, s) -> {
            JsonObject r = new JsonObject();
            r.add("productList", s.state().getAsJsonObject("coupon").getAsJsonArray("products"));
            return r;
        });
        b.route("/api/coupon/vouchers_exchange", (f, s) -> {
            JsonObject m = s.member(f);
            JsonObject d = data(s, m);
            JsonObject p = null;
            for (JsonElement e : s.state().getAsJsonObject("coupon").getAsJsonArray("products")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(f.get("id", ""))) {
                    p = e.getAsJsonObject();
                }
            }
            int num = f.getInt("num", 0);
            if (p == null || !"1".equals(p.get("isExchange").getAsString()) || num < 1) {
                throw new Fail(3, "该加息券不可兑换");
            }
            int cost = p.get("score").getAsInt() * num;
            int scores = m.get("scores").getAsInt();
            if (cost > scores) {
                throw new Fail(3, "积分不足");
            }
            for (int i = 0; i < num; i++) {
                JsonObject c = new JsonObject();
                c.addProperty("id", "C" + System.nanoTime());
                c.addProperty("colorType", p.get("colorType").getAsString());
                c.addProperty("couponStatus", "1");
                c.addProperty("period", p.get("couponDay").getAsString());
                c.addProperty("rate", p.get("rate").getAsString());
                c.addProperty("expiredDate", p.get("gmtEnd").getAsString());
                coupons(d).add(c);
            }
            m.addProperty("tickets", unused(d));
            m.addProperty("scores", scores - cost);
            record(d, "兑换" + p.get("brief").getAsString() + "x" + num, "-" + cost);
            JsonObject r = new JsonObject();
            r.addProperty("content", "成功兑换" + num + "张" + p.get("brief").getAsString());
            r.addProperty("score", scores - cost);
            return r;
        });
        b.route("/api/score/user_sign", (f, s) -> {
            JsonObject m = s.member(f);
            JsonObject d = data(s, m);
            String today = LocalDate.now().toString();
            if (!today.equals(d.get("signDate").getAsString())) {
                int add = s.state().getAsJsonObject("coupon").get("signScore").getAsInt();
                d.addProperty("signDate", today);
                d.addProperty("todaySignScore", add);
                m.addProperty("scores", m.get("scores").getAsInt() + add);
                record(d, "每日签到", "+" + add);
                return new Backend.Reply("签到成功", signResult(m, d));
            }
            Fail already = new Fail(3, "今天已经签到过了");
            already.result = signResult(m, d);
            throw already;
        });
        b.route("/api/score/get_score_by_user", (f, s) -> records(f, s, 0));
        b.route("/api/score/get_gain_list_by_user", (f, s) -> records(f, s, 1));
        b.route("/api/score/get_cost_list_by_user", (f, s) -> records(f, s, -1));
    }

    /** The member's coupon data, made empty for a member the seed doesn't know. */
    private static JsonObject data(Backend b, JsonObject m) {
        JsonObject all = b.state().getAsJsonObject("coupon").getAsJsonObject("members");
        String id = m.get("userId").getAsString();
        if (!all.has(id)) {
            JsonObject d = new JsonObject();
            d.addProperty("signDate", "");
            d.addProperty("todaySignScore", 0);
            d.add("coupons", new JsonArray());
            d.add("inEffect", new JsonArray());
            d.add("records", new JsonArray());
            all.add(id, d);
        }
        return all.getAsJsonObject(id);
    }

    /** The coupons, unused ones past their date turned expired. */
    private static JsonArray coupons(JsonObject d) {
        String today = LocalDate.now().toString();
        for (JsonElement e : d.getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if ("1".equals(c.get("couponStatus").getAsString()) && c.get("expiredDate").getAsString().compareTo(today) < 0) {
                c.addProperty("couponStatus", "3");
            }
        }
        return d.getAsJsonArray("coupons");
    }

    private static int unused(JsonObject d) {
        int n = 0;
        for (JsonElement e : coupons(d)) {
            n += "1".equals(e.getAsJsonObject().get("couponStatus").getAsString()) ? 1 : 0;
        }
        return n;
    }

    /** The used coupons whose extra rate still runs. */
    private static JsonArray inEffect(JsonObject d) {
        String today = LocalDate.now().toString();
        JsonArray live = new JsonArray();
        for (JsonElement e : d.getAsJsonArray("inEffect")) {
            if (e.getAsJsonObject().get("gmtExpire").getAsString().compareTo(today) >= 0) {
                live.add(e);
            }
        }
        return live;
    }

    /** The rate now: base rate, the sum of the running extra rates (kept on the member) and their last day ("0" for none). */
    private static JsonObject currentRate(JsonObject m, JsonObject d) {
        double extra = 0;
        String until = "0";
        for (JsonElement e : inEffect(d)) {
            JsonObject t = e.getAsJsonObject();
            extra += t.get("rate").getAsDouble();
            String exp = t.get("gmtExpire").getAsString();
            until = "0".equals(until) || exp.compareTo(until) > 0 ? exp : until;
        }
        extra = Math.round(extra * 100) / 100.0;
        m.addProperty("ticketRate", extra);
        JsonObject r = new JsonObject();
        r.addProperty("annualRate", m.get("annualRate").getAsDouble());
        r.addProperty("ticketRate", extra);
        r.addProperty("expiredDate", until);
        return r;
    }

    private static JsonObject signResult(JsonObject m, JsonObject d) {
        JsonObject r = new JsonObject();
        r.addProperty("todaySignScore", d.get("todaySignScore").getAsInt());
        r.addProperty("score", m.get("scores").getAsInt());
        return r;
    }

    private static void record(JsonObject d, String reason, String scores) {
        JsonObject r = new JsonObject();
        r.addProperty("reason", reason);
        r.addProperty("scores", scores);
        r.addProperty("date", LocalDate.now().toString());
        JsonArray records = d.getAsJsonArray("records");
        JsonArray out = new JsonArray();
        out.add(r);
        out.addAll(records);
        d.add("records", out);
    }

    /** One page (offSet from 1) of the records, newest first: all (0), gains (1) or costs (-1). */
    private static JsonArray records(Form f, Backend b, int sign) throws Fail {
        JsonArray chosen = new JsonArray();
        for (JsonElement e : data(b, b.member(f)).getAsJsonArray("records")) {
            boolean gain = !e.getAsJsonObject().get("scores").getAsString().startsWith("-");
            if (sign == 0 || (sign > 0) == gain) {
                chosen.add(e);
            }
        }
        return page(chosen, f.getInt("offSet", 1), RECORD_PAGE);
    }

    private static JsonArray page(JsonArray all, int offSet, int size) {
        JsonArray out = new JsonArray();
        int from = (Math.max(offSet, 1) - 1) * size;
        for (int i = from; i < Math.min(from + size, all.size()); i++) {
            out.add(all.get(i));
        }
        return out;
    }
}
