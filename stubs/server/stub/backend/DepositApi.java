/*
 * Stand-in backend: the endpoints of the deposit area (my deposits, their details, protocols,
 * conventions, income, early redemption and its records), computed from the member's holdings
 * seeded from seed-deposit.json.
 */
package stub.backend;

import static stub.backend.Values.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

public final class DepositApi {
    private static final String[] WAYS = {"不可提前赎回", "T+1日到账", "T+7日到账"};

    private DepositApi() {
    }

    public static void register(Backend b) {
        JsonObject seed = b.seed("deposit");
        for (String k : seed.keySet()) {
            b.state().add(k, seed.get(k));
        }

        b.route("/api/prod/deposit/member_buy_list", (f, s) -> {
            s.member(f);
            String status = f.get("prodStatus", "0");
            JsonArray all = new JsonArray();
            for (JsonElement e : holdings(s)) {
                if (status.equals("0") || status.equals(str(e.getAsJsonObject(), "prodStatus"))) {
                    all.add(e);
                }
            }
            int size = Math.max(f.getInt("pageSize", 10), 1);
            int from = (Math.max(f.getInt("pageNum", 1), 1) - 1) * size;
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(from + size, all.size()); i++) {
                page.add(all.get(i));
            }
            return page;
        });
        b.route("/api/trade/banlance/deposit_detail", (f, s) -> {
            s.member(f);
            JsonArray rows = new JsonArray();
            for (JsonObject h : byProd(s, f.get("prodId", ""))) {
                rows.add(row("购买", "+" + str(h, "tradeAmount"), str(h, "prodName"), str(h, "prodCreateDate")));
                if (str(h, "prodStatus").equals("4")) {
                    rows.add(row("到期回款", "-" + str(h, "settlementAmount"), str(h, "prodName"), str(h, "dueDate")));
                }
            }
            for (JsonElement e : s.state().getAsJsonArray("depositRedeems")) {
                JsonObject r = e.getAsJsonObject();
                if (str(r, "prodId").equals(f.get("prodId", ""))) {
                    rows.add(row("提前赎回", "-" + str(r, "redeemAmount"), str(r, "redeemType"), str(r, "gmtRedeem")));
                }
            }
            return rows;
        });
        b.route("/api/prod/deposit/protocol_list", (f, s) -> {
            s.member(f);
            JsonArray rows = new JsonArray();
            for (JsonObject h : byProd(s, f.get("prodId", ""))) {
                JsonObject p = new JsonObject();
                p.addProperty("protocolId", str(h, "id"));
                p.addProperty("protocolName", str(h, "prodName") + "理财协议");
                p.addProperty("protocolNumber", "XY" + str(h, "prodCreateDate").replace("-", "") + str(h, "id"));
                p.addProperty("amount", str(h, "tradeAmount"));
                p.addProperty("effectiveDate", str(h, "gmtOnline"));
                rows.add(p);
            }
            return rows;
        });
        b.route("/api/prod/deposit/convention_list", (f, s) -> {
            s.member(f);
            JsonArray rows = new JsonArray();
            for (JsonObject h : byProd(s, f.get("prodId", ""))) {
                if (str(h, "isConvention").equals("1")) {
                    JsonObject c = new JsonObject();
                    c.addProperty("conventionId", "C" + str(h, "id"));
                    c.addProperty("conventionName", str(h, "prodName") + "特别约定");
                    c.addProperty("conventionNumber", "TY" + str(h, "prodCreateDate").replace("-", "") + str(h, "id"));
                    c.addProperty("effectiveDate", str(h, "gmtOnline"));
                    rows.add(c);
                }
            }
            return rows;
        });
        b.route("/api/trade/regular/redeem/advance/get_regular_product_profit_list", (f, s) -> {
            JsonObject m = s.member(f);
            JsonArray list = new JsonArray();
            for (JsonElement e : holdings(s)) {
                JsonObject h = e.getAsJsonObject();
                if (str(h, "prodStatus").equals("4")) {
                    list.add(profit(str(h, "prodName"), str(h, "dueDate"), str(h, "settlementProfit"), "到期回款"));
                }
            }
            for (JsonElement e : s.state().getAsJsonArray("depositRedeems")) {
                JsonObject r = e.getAsJsonObject();
                list.add(profit(str(r, "prodName"), str(r, "gmtRedeem").substring(0, 10), str(r, "redeemProfit"), "提前赎回"));
            }
            JsonObject r = new JsonObject();
            r.addProperty("totalProfit", str(m, "depositTotalProfit"));
            r.add("profitList", list);
            return r;
        });
        b.route("/api/trade/regular/redeem/advance/get_member_advance_redeem_detail_list", (f, s) -> {
            s.member(f);
            JsonArray list = new JsonArray();
            JsonArray all = s.state().getAsJsonArray("depositRedeems");
            for (int i = all.size() - 1; i >= 0; i--) {
                list.add(all.get(i));
            }
            JsonObject r = new JsonObject();
            r.add("detailList", list);
            return r;
        });
        for (boolean whiteGold : new boolean[]{false, true}) {
            String base = whiteGold ? "/api/white_gold_niu/advance_redeem/" : "/api/trade/regular/redeem/advance/";
            b.route(base + (whiteGold ? "preview_advance_redeem_info" : "get_member_regular_data"),
                    (f, s) -> preview(s, f, whiteGold));
            b.route(base + "confirm_advance_redeem_info", (f, s) -> quote(s, f, whiteGold));
            b.route(base + "advance_redeem_handle", (f, s) -> redeem(s, f, whiteGold));
        }
    }

    private static JsonObject preview(Backend s, Form f, boolean whiteGold) throws Fail {
        JsonObject m = s.member(f);
        JsonObject h = redeemable(s, f, whiteGold);
        BigDecimal remain = money(str(h, "remainAmount"));
        JsonObject r = new JsonObject();
        r.addProperty("remainAmount", fmt(remain));
        r.addProperty("tOneMaxRedeemAmount", fmt(remain.min(money(str(h, "oneDayLimit")))));
        r.addProperty("tSevenMaxRedeemAmount", fmt(remain));
        r.addProperty("maxRedeemAmount", fmt(remain));
        r.addProperty("bankCardInfo", card(s, m));
        r.addProperty("redeemType", h.get("redeemType").getAsInt());
        r.addProperty("succType", h.get("succType").getAsInt());
        if (h.get("succType").getAsInt() == 2) {
            r.add("provList", s.state().get("provinces"));
        }
        return r;
    }

    /** The figures of a redemption of the requested amount and way, checked against the holding's limits. */
    private static JsonObject quote(Backend s, Form f, boolean whiteGold) throws Fail {
        s.member(f);
        JsonObject h = redeemable(s, f, whiteGold);
        BigDecimal amount;
        try {
            amount = new BigDecimal(f.get("redeemAmount", "0").trim());
        } catch (NumberFormatException e) {
            throw new Fail(3, "请输入正确的赎回金额");
        }
        if (amount.compareTo(BigDecimal.valueOf(100)) < 0 || amount.remainder(BigDecimal.valueOf(100)).signum() != 0) {
            throw new Fail(3, "赎回金额应为100元的整数倍");
        }
        int way = way(h, f, whiteGold);
        BigDecimal remain = money(str(h, "remainAmount"));
        BigDecimal max = way == 1 && !whiteGold ? remain.min(money(str(h, "oneDayLimit"))) : remain;
        if (amount.compareTo(max) > 0) {
            throw new Fail(3, "最大赎回额度不足");
        }
        LocalDate today = LocalDate.now();
        long days = Math.max(ChronoUnit.DAYS.between(LocalDate.parse(str(h, "profitDate")), today), 0);
        BigDecimal profit = amount.multiply(money(str(h, "advanceRate"))).multiply(BigDecimal.valueOf(days))
                .divide(BigDecimal.valueOf(36500), 2, RoundingMode.DOWN);
        BigDecimal fee = amount.multiply(money(str(h, "feeRate"))).setScale(2, RoundingMode.HALF_UP);
        JsonObject r = new JsonObject();
        r.addProperty("redeemAmount", fmt(amount));
        r.addProperty("redeemProfit", fmt(profit));
        r.addProperty("redeemFee", fmt(fee));
        r.addProperty("realRedeemAmount", fmt(amount.add(profit).subtract(fee)));
        r.addProperty("settleDate", today.plusDays(way == 2 ? 7 : 1).toString());
        r.addProperty("advanceRedeemAnnualRate", str(h, "advanceRate"));
        r.addProperty("way", way);
        return r;
    }

    private static JsonObject redeem(Backend s, Form f, boolean whiteGold) throws Fail {
        JsonObject m = s.member(f);
        if (!f.get("tradePwd", "").equals(str(m, "tradePassword"))) {
            throw new Fail(3, "交易密码错误，请重新输入");
        }
        JsonObject h = redeemable(s, f, whiteGold);
        JsonObject q = quote(s, f, whiteGold);
        if (h.get("succType").getAsInt() == 2 && (f.get("provinceId", "").isEmpty()
                || f.get("cityId", "").isEmpty() || f.get("countyId", "").isEmpty())) {
            throw new Fail(3, "请选择开户网点所在地区");
        }
        BigDecimal amount = money(str(q, "redeemAmount"));
        BigDecimal profit = money(str(q, "redeemProfit"));
        h.addProperty("remainAmount", fmt(money(str(h, "remainAmount")).subtract(amount)));
        add(m, "depositTotalAssets", amount.negate());
        add(m, "depositUsableAssets", amount.negate());
        add(m, "depositFrozenAssets", money(str(q, "realRedeemAmount")));
        add(m, "depositTotalProfit", profit);
        add(m, "totalProfit", profit);
        add(m, "totalAssets", amount.negate());
        add(m, "investTotalAssets", amount.negate());
        JsonObject rec = new JsonObject();
        rec.addProperty("prodId", str(h, "prodId"));
        rec.addProperty("prodName", str(h, "prodName"));
        rec.addProperty("gmtRedeem", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        rec.addProperty("gmtSettle", str(q, "settleDate") + " 00:00:00");
        rec.addProperty("redeemAmount", str(q, "redeemAmount"));
        rec.addProperty("redeemProfit", str(q, "redeemProfit"));
        rec.addProperty("redeemFee", str(q, "redeemFee"));
        rec.addProperty("redeemStatus", "赎回中");
        rec.addProperty("redeemType", WAYS[q.get("way").getAsInt()]);
        s.state().getAsJsonArray("depositRedeems").add(rec);
        JsonObject r = new JsonObject();
        r.addProperty("bankCardInfo", card(s, m));
        for (String k : new String[]{"redeemAmount", "redeemProfit", "redeemFee", "realRedeemAmount", "settleDate"}) {
            r.add(k, q.get(k));
        }
        return r;
    }

    /** The member's redeemable holding of the requested product (a white-gold one on the white-gold paths). */
    private static JsonObject redeemable(Backend s, Form f, boolean whiteGold) throws Fail {
        for (JsonObject h : byProd(s, f.get("prodId", ""))) {
            if (h.get("isRedeem").getAsInt() == 1 && (h.get("depositType").getAsInt() == 4) == whiteGold
                    && money(str(h, "remainAmount")).signum() > 0) {
                return h;
            }
        }
        throw new Fail(3, "该产品暂不支持提前赎回");
    }

    /** The redemption way: 1 (next day) or 2 (seven days) as the product allows; way 0 is refused. */
    private static int way(JsonObject h, Form f, boolean whiteGold) throws Fail {
        int type = h.get("redeemType").getAsInt();
        if (whiteGold || type == 5) {
            return 1;
        }
        if (type == 1) {
            return 1;
        }
        String w = f.get("redeemType", "");
        if (type == 2 && (w.equals("1") || w.equals("2"))) {
            return Integer.parseInt(w);
        }
        throw new Fail(3, "该产品暂不支持此赎回方式");
    }

    /** The member's bound card as the redemption screens show it, e.g. "中国工商银行(尾号2233)". */
    private static String card(Backend s, JsonObject m) {
        JsonObject more = s.seed("more");
        String no = m.has("bankCardNumber") ? str(m, "bankCardNumber") : str(more, "bankCardNumber");
        return (m.has("bankName") ? str(m, "bankName") : str(more, "bankName"))
                + "(尾号" + no.substring(Math.max(no.length() - 4, 0)) + ")";
    }

    private static JsonArray holdings(Backend s) {
        return s.state().getAsJsonArray("depositHoldings");
    }

    private static java.util.List<JsonObject> byProd(Backend s, String prodId) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : holdings(s)) {
            if (str(e.getAsJsonObject(), "prodId").equals(prodId)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static JsonObject row(String title, String amount, String reason, String date) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("amount", amount);
        o.addProperty("reason", reason);
        o.addProperty("date", date);
        return o;
    }

    private static JsonObject profit(String name, String date, String amount, String path) {
        JsonObject o = new JsonObject();
        o.addProperty("prodName", name);
        o.addProperty("gmtRedeem", date);
        o.addProperty("redeemProfit", amount);
        o.addProperty("outputPath", path);
        return o;
    }

    private static void add(JsonObject m, String key, BigDecimal delta) {
        if (m.has(key)) {
            m.addProperty(key, fmt(money(str(m, key)).add(delta)));
        }
    }
}
