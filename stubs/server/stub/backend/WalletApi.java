/*
 * Stand-in backend: the endpoints of the wallet area (description, income, products, detail and
 * redemption records, protocols, top-up preparation, redemption and the older roll-out), computed
 * from the member's wallet holdings seeded from seed-wallet.json. Redemptions check the member's
 * trade password and move money from usable to redeeming (a paid top-up is booked by PayApi).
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
import java.util.Map;
import java.util.TreeMap;

public final class WalletApi {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static int nextId = 1;

    private WalletApi() {
    }

    public static void register(Backend b) {
        JsonObject seed = b.seed("wallet");
        for (String k : seed.keySet()) {
            if (!b.state().has(k)) {
                b.state().add(k, seed.get(k));
            }
        }

        b.route("/api/v2/wallet/description", (f, s) -> {
            s.member(f);
            JsonObject r = new JsonObject();
            r.add("description", catalog(s).get("description"));
            return r;
        });
        b.route("/api/v2/wallet/profit/list", (f, s) -> {
            Map<String, BigDecimal> byDate = new TreeMap<>(java.util.Collections.reverseOrder());
            for (JsonElement e : wallet(s, f).getAsJsonArray("details")) {
                JsonObject d = e.getAsJsonObject();
                if (d.get("type").getAsInt() == 3) {
                    byDate.merge(str(d, "date").substring(0, 10), money(str(d, "amount")), BigDecimal::add);
                }
            }
            JsonArray rows = new JsonArray();
            for (Map.Entry<String, BigDecimal> e : byDate.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("amount", "+" + fmt(e.getValue()));
                o.addProperty("date", e.getKey().substring(5));
                rows.add(o);
            }
            return page(rows, f, 10);
        });
        b.route("/api/v2/wallet/product/list", (f, s) -> {
            JsonObject w = wallet(s, f);
            JsonArray rows = new JsonArray();
            for (JsonElement e : catalog(s).getAsJsonArray("products")) {
                JsonObject p = e.getAsJsonObject();
                JsonObject h = holding(w, str(p, "prodId"));
                if (money(str(h, "walletAmount")).add(money(str(h, "frozenAmount"))).signum() > 0) {
                    JsonObject o = new JsonObject();
                    o.addProperty("prodId", p.get("prodId").getAsLong());
                    o.addProperty("prodName", str(p, "prodName"));
                    for (String k : new String[]{"walletAmount", "frozenAmount", "totalProfit"}) {
                        o.addProperty(k, str(h, k));
                    }
                    rows.add(o);
                }
            }
            return rows;
        });
        Handler details = (f, s) -> {
            JsonArray rows = new JsonArray();
            String prodId = f.get("prodId", "");
            JsonArray all = wallet(s, f).getAsJsonArray("details");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject d = all.get(i).getAsJsonObject();
                if (str(d, "type").equals(f.get("type", "")) && (prodId.isEmpty() || prodId.equals(str(d, "prodId")))) {
                    JsonObject o = new JsonObject();
                    for (String k : new String[]{"reason", "amount", "date"}) {
                        o.addProperty(k, str(d, k));
                    }
                    rows.add(o);
                }
            }
            return page(rows, f, 20);
        };
        b.route("/api/v2/wallet/detail/list", details);
        b.route("/api/v2/wallet/detail/list/product", details);
        b.route("/api/v2/wallet/redeem/list", (f, s) -> {
            JsonArray rows = new JsonArray();
            String prodId = f.get("prodId", "");
            JsonArray all = wallet(s, f).getAsJsonArray("redeems");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject r = all.get(i).getAsJsonObject();
                if (prodId.isEmpty() || prodId.equals(str(r, "prodId"))) {
                    rows.add(r);
                }
            }
            return page(rows, f, 10);
        });
        b.route("/api/protocol/get_protocol_list", (f, s) -> {
            JsonObject m = s.member(f);
            JsonObject w = wallet(s, f);
            JsonArray rows = new JsonArray();
            for (JsonElement e : catalog(s).getAsJsonArray("products")) {
                JsonObject p = e.getAsJsonObject();
                JsonObject h = holding(w, str(p, "prodId"));
                BigDecimal held = money(str(h, "walletAmount")).add(money(str(h, "frozenAmount")));
                if (held.signum() > 0) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", str(p, "prodId"));
                    o.addProperty("prodId", str(p, "prodId"));
                    o.addProperty("prodType", f.get("prodType", "1"));
                    o.addProperty("orgName", str(p, "orgName"));
                    o.addProperty("protocolNumber", "NQB" + str(p, "prodId") + str(m, "userId"));
                    o.addProperty("effectiveDate", str(h, "effectiveDate"));
                    o.addProperty("tradeAmount", fmt(held));
                    rows.add(o);
                }
            }
            return rows;
        });
        b.route("/api/v2/trade/trade_prepare", (f, s) -> {
            JsonObject m = s.member(f);
            JsonObject card = card(s, m);
            JsonObject r = new JsonObject();
            r.addProperty("bankName", str(card, "bankName"));
            r.addProperty("cardNo", str(card, "cardNo"));
            r.addProperty("logoUrl", card.has("logoUrl") ? CoreApi.absolute(s, str(card, "logoUrl")) : "");
            r.addProperty("warning", str(card, "payToken"));
            r.addProperty("content", str(catalog(s), "limitTips"));
            r.addProperty("balanceAmount", str(m, "balanceUsableAssets"));
            if (f.get("prodType", "1").equals("1")) {
                JsonObject w = wallet(s, f);
                BigDecimal limit = money(str(m, "walletInvestLimit")).multiply(new BigDecimal(10000));
                r.addProperty("amount", str(m, "walletTotalAssets"));
                JsonArray orgs = new JsonArray();
                for (JsonElement e : catalog(s).getAsJsonArray("products")) {
                    JsonObject p = e.getAsJsonObject();
                    JsonObject o = new JsonObject();
                    o.addProperty("orgName", str(p, "orgName"));
                    o.addProperty("pcsPercent", str(p, "pcsPercent"));
                    o.addProperty("prodId", p.get("prodId").getAsLong());
                    o.addProperty("prodStatus", str(p, "prodStatus"));
                    orgs.add(o);
                }
                r.add("orgsVO", orgs);
                r.addProperty("walletLimitAmount", fmt(limit));
                r.addProperty("limitTips", str(catalog(s), "limitTips"));
                r.addProperty("limitResidueAmount", fmt(limit.subtract(money(str(w, "topUpToday"))).max(BigDecimal.ZERO)));
            }
            return r;
        });

        // redemption (v2): detail, fee quote, trade password
        b.route("/api/v2/trade/transfer/wallet/to_withdraw", (f, s) -> {
            JsonObject m = s.member(f);
            JsonObject w = wallet(s, f);
            JsonObject card = card(s, m);
            JsonObject c = catalog(s);
            String cardNo = str(card, "cardNo");
            JsonObject r = new JsonObject();
            r.addProperty("bankName", str(card, "bankName"));
            r.addProperty("cardNo", cardNo.length() > 4 ? cardNo.substring(cardNo.length() - 4) : cardNo);
            r.addProperty("logoUrl", card.has("logoUrl") ? CoreApi.absolute(s, str(card, "logoUrl")) : "");
            r.addProperty("succType", c.get("succType").getAsInt());
            r.addProperty("withdrawLimitNote", str(c, "withdrawLimitNote"));
            r.addProperty("totalCount", str(c, "freeRedeemsPerMonth"));
            r.addProperty("remainCount", str(w, "remainCount"));
            r.addProperty("showStatus", w.get("remainCount").getAsInt() > 0 ? "1" : "0");
            r.add("provList", s.state().get("provinces"));
            JsonArray products = new JsonArray();
            for (JsonElement e : c.getAsJsonArray("products")) {
                JsonObject p = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("prodId", str(p, "prodId"));
                o.addProperty("prodName", str(p, "prodName"));
                o.addProperty("name", str(p, "orgName"));
                o.addProperty("info", str(p, "pcsPercent"));
                o.addProperty("walletAmount", str(holding(w, str(p, "prodId")), "walletAmount"));
                products.add(o);
            }
            r.add("products", products);
            return r;
        });
        b.route("/api/v2/trade/transfer/wallet/to_verify_pwd_page", (f, s) -> {
            JsonObject w = wallet(s, f);
            JsonObject c = catalog(s);
            BigDecimal amount = amount(f.get("withdrawAmount", ""));
            JsonObject h = holding(w, f.get("prodId", ""));
            if (amount.compareTo(money(str(h, "walletAmount"))) > 0) {
                throw new Fail(3, "赎回金额超过该产品可用金额");
            }
            requireRegion(c, f);
            BigDecimal fee = w.get("remainCount").getAsInt() > 0 ? BigDecimal.ZERO : money(str(c, "redeemFee"));
            JsonObject q = new JsonObject();
            q.addProperty("balanceInoutId", String.valueOf(nextId++));
            q.addProperty("prodId", f.get("prodId", ""));
            q.addProperty("withdrawAmount", fmt(amount));
            q.addProperty("withdrawFee", fmt(fee));
            q.addProperty("actualAmount", fmt(amount.subtract(fee)));
            q.addProperty("note", fee.signum() > 0 ? str(c, "withdrawLimitNote") : "");
            w.getAsJsonObject("quotes").add(str(q, "balanceInoutId"), q);
            return q;
        });
        b.route("/api/v2/trade/transfer/wallet/verify_trade_passwd", (f, s) -> {
            JsonObject m = s.member(f);
            JsonObject w = wallet(s, f);
            checkPassword(m, f.get("tradePwd", ""));
            JsonElement q = w.getAsJsonObject("quotes").remove(f.get("balanceInoutStreamId", ""));
            if (q == null) {
                return new Backend.Reply("该笔赎回已提交或已失效", false);
            }
            JsonObject quote = q.getAsJsonObject();
            redeem(s, m, w, str(quote, "prodId"), money(str(quote, "withdrawAmount")), money(str(quote, "withdrawFee")));
            return true;
        });

        // roll out (v1): detail, fee quote, trade password with the amount
        b.route("/api/trade/transfer/to_withdraw", (f, s) -> {
            JsonObject m = s.member(f);
            JsonObject card = card(s, m);
            JsonObject r = new JsonObject();
            r.addProperty("curUsableAmount", str(m, "walletUsableAssets"));
            r.addProperty("bankName", str(card, "bankName"));
            r.addProperty("cardNo", str(card, "cardNo"));
            r.addProperty("succType", catalog(s).get("succType").getAsInt());
            r.add("provList", s.state().get("provinces"));
            return r;
        });
        b.route("/api/trade/transfer/to_verify_pwd_page", (f, s) -> {
            JsonObject m = s.member(f);
            BigDecimal amount = amount(f.get("amount", ""));
            if (amount.compareTo(money(str(m, "walletUsableAssets"))) > 0) {
                throw new Fail(3, "转出金额超过可用余额");
            }
            BigDecimal fee = rollOutFee(amount);
            JsonObject r = new JsonObject();
            r.addProperty("withdrawAmount", fmt(amount));
            r.addProperty("withdrawFee", fmt(fee));
            r.addProperty("actualAmount", fmt(amount.subtract(fee)));
            return r;
        });
        b.route("/api/trade/transfer/verify_trade_passwd", (f, s) -> {
            JsonObject m = s.member(f);
            JsonObject w = wallet(s, f);
            checkPassword(m, f.get("tradePassword", ""));
            BigDecimal amount = amount(f.get("withdrawAmount", ""));
            if (!f.get("cardNo", "").equals(str(card(s, m), "cardNo"))) {
                return new Backend.Reply("银行卡信息已变更，请重新进入", false);
            }
            if (f.getInt("succType", 0) == 2) {
                requireRegion(catalog(s), f);
            }
            BigDecimal left = amount;
            for (JsonElement e : catalog(s).getAsJsonArray("products")) {
                String prodId = str(e.getAsJsonObject(), "prodId");
                BigDecimal part = left.min(money(str(holding(w, prodId), "walletAmount")));
                if (part.signum() > 0) {
                    BigDecimal fee = rollOutFee(amount).multiply(part).divide(amount, 2, RoundingMode.HALF_UP);
                    redeem(s, m, w, prodId, part, fee);
                    left = left.subtract(part);
                }
            }
            if (left.signum() > 0) {
                throw new Fail(3, "转出金额超过可用余额");
            }
            return true;
        });
    }

    private static void redeem(Backend s, JsonObject m, JsonObject w, String prodId, BigDecimal amount, BigDecimal fee) throws Fail {
        JsonObject h = holding(w, prodId);
        if (amount.compareTo(money(str(h, "walletAmount"))) > 0) {
            throw new Fail(3, "赎回金额超过该产品可用金额");
        }
        add(h, "walletAmount", amount.negate());
        add(h, "frozenAmount", amount);
        add(m, "walletUsableAssets", amount.negate());
        add(m, "walletFrozenAssets", amount);
        if (w.get("remainCount").getAsInt() > 0) {
            w.addProperty("remainCount", w.get("remainCount").getAsInt() - 1);
        }
        JsonObject r = new JsonObject();
        r.addProperty("id", "R" + (w.getAsJsonArray("redeems").size() + 1));
        r.addProperty("prodId", prodId);
        r.addProperty("title", str(product(s, prodId), "prodName"));
        r.addProperty("amount", fmt(amount.subtract(fee)));
        r.addProperty("redeemAmount", fmt(amount));
        r.addProperty("redeemFee", fmt(fee));
        r.addProperty("requestDate", LocalDateTime.now().format(TIME));
        r.addProperty("settleDate", LocalDate.now().plusDays(2).toString());
        r.addProperty("status", "0");
        w.getAsJsonArray("redeems").add(r);
    }

    private static void checkPassword(JsonObject m, String pwd) throws Fail {
        if (!m.has("tradePassword") || !pwd.equals(str(m, "tradePassword"))) {
            throw new Fail(3, "交易密码错误，请重新输入");
        }
    }

    private static void requireRegion(JsonObject catalog, Form f) throws Fail {
        if (catalog.get("succType").getAsInt() == 2 && (f.get("provinceId", "").isEmpty()
                || f.get("cityId", "").isEmpty() || f.get("countyId", "").isEmpty())) {
            throw new Fail(3, "请选择开户行所在地区");
        }
    }

    private static BigDecimal amount(String text) throws Fail {
        BigDecimal a;
        try {
            a = money(text);
        } catch (NumberFormatException e) {
            throw new Fail(3, "请输入正确的金额");
        }
        if (a.compareTo(BigDecimal.ONE) < 0) {
            throw new Fail(3, "金额不能小于1元");
        }
        return a;
    }

    /** 0.25% of the amount, at least 1.00. */
    private static BigDecimal rollOutFee(BigDecimal amount) {
        return amount.multiply(new BigDecimal("0.0025")).max(BigDecimal.ONE).setScale(2, RoundingMode.HALF_UP);
    }

    private static JsonObject catalog(Backend s) {
        return s.state().getAsJsonObject("walletCatalog");
    }

    private static JsonObject product(Backend s, String prodId) {
        for (JsonElement e : catalog(s).getAsJsonArray("products")) {
            if (str(e.getAsJsonObject(), "prodId").equals(prodId)) {
                return e.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    /** The bound card (the member's, else the one the safety centre shows) with the member's payToken, empty when none is bound. */
    private static JsonObject card(Backend s, JsonObject m) {
        JsonObject c = new JsonObject();
        if (m.has("cardBinding") && m.get("cardBinding").getAsInt() != 0) {
            JsonObject more = s.seed("more");
            c.addProperty("bankName", m.has("bankName") ? str(m, "bankName") : str(more, "bankName"));
            c.addProperty("cardNo", m.has("bankCardNumber") ? str(m, "bankCardNumber") : str(more, "bankCardNumber"));
            c.addProperty("payToken", str(m, "payToken"));
        }
        return c;
    }

    private static JsonObject wallet(Backend s, Form f) throws Fail {
        return walletOf(s, s.member(f));
    }

    /** The member's wallet; a member without one starts with the usable amount in the first product. */
    private static JsonObject walletOf(Backend s, JsonObject m) {
        JsonObject wallets = s.state().getAsJsonObject("wallets");
        String uid = str(m, "userId");
        JsonObject w = wallets.getAsJsonObject(uid);
        if (w == null) {
            w = new JsonObject();
            w.add("holdings", new JsonObject());
            w.addProperty("remainCount", catalog(s).get("freeRedeemsPerMonth").getAsInt());
            w.addProperty("topUpToday", "0.00");
            w.add("details", new JsonArray());
            w.add("redeems", new JsonArray());
            wallets.add(uid, w);
            String first = str(catalog(s).getAsJsonArray("products").get(0).getAsJsonObject(), "prodId");
            holding(w, first).addProperty("walletAmount", fmt(money(str(m, "walletUsableAssets"))));
            holding(w, first).addProperty("frozenAmount", fmt(money(str(m, "walletFrozenAssets"))));
        }
        if (!w.has("quotes")) {
            w.add("quotes", new JsonObject());
        }
        return w;
    }

    private static JsonObject holding(JsonObject w, String prodId) {
        JsonObject hs = w.getAsJsonObject("holdings");
        if (!hs.has(prodId)) {
            JsonObject h = new JsonObject();
            h.addProperty("walletAmount", "0.00");
            h.addProperty("frozenAmount", "0.00");
            h.addProperty("totalProfit", "0.00");
            h.addProperty("effectiveDate", "");
            hs.add(prodId, h);
        }
        return hs.getAsJsonObject(prodId);
    }

    private static JsonArray page(JsonArray rows, Form f, int defSize) {
        int size = Math.max(f.getInt("pageSize", defSize), 1);
        int from = (Math.max(f.getInt("pageNum", 1), 1) - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(from + size, rows.size()); i++) {
            out.add(rows.get(i));
        }
        return out;
    }
}
