/*
 * Stand-in backend: the endpoints of the money area (seed data in seed-money.json): bank-branch
 * regions, withdrawal of the account balance and its records, purchase records of a plan, the
 * balance checkout of a plan, the bank list for binding a card, real-name authentication, QR-code
 * login of the web site and the points exchange records. Money moves change the member's figures.
 * The checkout keeps its orders in state "balanceOrders" (content -> prodId, amount, userId) for the
 * payment's trade_balance; buyPlan records a paid plan purchase, for the payment stand-in to call.
 */
package stub.backend;

import static stub.backend.Values.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public final class MoneyApi {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final int EXCHANGE_PAGE = 50;
    private static long nextId = 1;

    private MoneyApi() {
    }

    public static void register(Backend b) {
        JsonObject seed = b.seed("money");
        for (String k : seed.keySet()) {
            b.state().add(k, seed.get(k));
        }
        b.state().add("balanceQuotes", new JsonObject());
        b.state().add("balanceOrders", new JsonObject());

        // regions of the bank branch
        b.route("/api/trade/transfer/get_city", (f, s) -> listOf(s, "cities", f.get("provinceId", "")));
        b.route("/api/trade/transfer/get_county", (f, s) -> listOf(s, "counties", f.get("cityId", "")));

        // withdrawal of the balance to the bound card
        b.route("/api/v2/trade/transfer/balance/to_withdraw", (f, s) -> {
            JsonObject m = s.member(f);
            JsonObject acc = account(s, m);
            JsonObject c = catalog(s);
            JsonObject r = new JsonObject();
            r.addProperty("bankName", m.has("bankName") ? str(m, "bankName") : str(s.seed("more"), "bankName"));
            r.addProperty("cardNo", cardNo(s, m));
            r.addProperty("logoUrl", CoreApi.absolute(s, "/www/bank.png"));
            r.addProperty("succType", str(c, "succType"));
            r.addProperty("balanceAmount", str(m, "balanceUsableAssets"));
            r.addProperty("withdrawLimitNote", str(c, "withdrawLimitNote"));
            r.addProperty("totalCount", str(c, "freeWithdrawsPerMonth"));
            r.addProperty("remainCount", str(acc, "remainCount"));
            r.addProperty("showStatus", "0");
            r.add("provList", s.state().get("provinces"));
            return r;
        });
        b.route("/api/v2/trade/transfer/balance/to_verify_pwd_page", (f, s) -> {
            JsonObject m = s.member(f);
            JsonObject acc = account(s, m);
            JsonObject c = catalog(s);
            BigDecimal amount = amount(f.get("withdrawAmount", ""));
            if (amount.compareTo(money(str(m, "balanceUsableAssets"))) > 0) {
                throw new Fail(3, "提现金额超过账户余额");
            }
            if ("2".equals(str(c, "succType")) && (f.get("provinceId", "").isEmpty()
                    || f.get("cityId", "").isEmpty() || f.get("countyId", "").isEmpty())) {
                throw new Fail(3, "请选择开户行所在地区");
            }
            BigDecimal fee = acc.get("remainCount").getAsInt() > 0 ? BigDecimal.ZERO : money(str(c, "withdrawFee"));
            if (fee.compareTo(amount) >= 0) {
                throw new Fail(3, "提现金额须大于手续费");
            }
            JsonObject q = new JsonObject();
            q.addProperty("balanceInoutId", nextId++);
            q.addProperty("withdrawAmount", fmt(amount));
            q.addProperty("withdrawFee", fmt(fee));
            q.addProperty("actualAmount", fmt(amount.subtract(fee)));
            q.addProperty("note", fee.signum() > 0 ? str(c, "withdrawLimitNote") : "");
            q.addProperty("userId", str(m, "userId"));
            s.state().getAsJsonObject("balanceQuotes").add(str(q, "balanceInoutId"), q);
            return q;
        });
        b.route("/api/v2/trade/transfer/balance/verify_trade_passwd", (f, s) -> {
            JsonObject m = s.member(f);
            checkPassword(m, f.get("tradePwd", ""));
            JsonElement q = s.state().getAsJsonObject("balanceQuotes").remove(f.get("balanceInoutStreamId", ""));
            if (q == null || !str(q.getAsJsonObject(), "userId").equals(str(m, "userId"))) {
                return new Backend.Reply("该笔提现已提交或已失效", false);
            }
            JsonObject quote = q.getAsJsonObject();
            BigDecimal amount = money(str(quote, "withdrawAmount"));
            if (amount.compareTo(money(str(m, "balanceUsableAssets"))) > 0) {
                throw new Fail(3, "提现金额超过账户余额");
            }
            JsonObject acc = account(s, m);
            for (String k : new String[]{"balanceUsableAssets", "balanceTotalAssets", "totalAssets"}) {
                add(m, k, amount.negate());
            }
            if (acc.get("remainCount").getAsInt() > 0) {
                acc.addProperty("remainCount", acc.get("remainCount").getAsInt() - 1);
            }
            String no = cardNo(s, m);
            JsonObject w = new JsonObject();
            w.addProperty("title", "提现至尾号" + no.substring(Math.max(0, no.length() - 4)));
            w.addProperty("amount", fmt(amount));
            w.addProperty("redeemAmount", str(quote, "actualAmount"));
            w.addProperty("redeemFee", str(quote, "withdrawFee"));
            w.addProperty("requestDate", LocalDateTime.now().format(TIME));
            w.addProperty("settleDate", LocalDate.now().plusDays(1).toString());
            w.addProperty("status", 0);
            prepend(acc, "withdraws", w);
            return true;
        });
        b.route("/api/v2/balance/redeem/list", (f, s) -> page(account(s, s.member(f)).getAsJsonArray("withdraws"), f, 10));
        b.route("/api/v2/balance/detail/list", (f, s) -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : account(s, s.member(f)).getAsJsonArray("details")) {
                if (str(e.getAsJsonObject(), "type").equals(f.get("type", ""))) {
                    rows.add(e);
                }
            }
            return page(rows, f, 20);
        });

        // plans: purchase records, balance checkout
        b.route("/api/prod/deposit/member_list", (f, s) -> {
            JsonObject buyers = s.state().getAsJsonObject("planBuyers");
            JsonArray rows = buyers.has(f.get("prodId", "")) ? buyers.getAsJsonArray(f.get("prodId")) : new JsonArray();
            return page(rows, f, 10);
        });
        b.route("/api/v2/trade/init/trade_balance", (f, s) -> {
            JsonObject m = s.member(f);
            JsonObject plan = plan(s, f.get("prodId", ""));
            BigDecimal amount = amount(f.get("amountFee", ""));
            if (amount.compareTo(money(str(m, "balanceUsableAssets"))) > 0) {
                throw new Fail(3, "账户余额不足");
            }
            if (amount.compareTo(money(str(plan, "remainPcs"))) > 0) {
                throw new Fail(3, "购买金额超过计划剩余额度");
            }
            JsonObject order = new JsonObject();
            order.addProperty("prodId", str(plan, "id"));
            order.addProperty("amount", fmt(amount));
            order.addProperty("userId", str(m, "userId"));
            String content = "BAL" + (nextId++);
            s.state().getAsJsonObject("balanceOrders").add(content, order);
            return content;
        });

        // binding a card, real-name authentication
        b.route("/api/v2/trade/bank_list", (f, s) -> {
            s.member(f);
            JsonArray banks = new JsonArray();
            for (JsonElement e : s.state().getAsJsonArray("banks")) {
                JsonObject bank = e.getAsJsonObject().deepCopy();
                bank.addProperty("logoUrl", CoreApi.absolute(s, str(bank, "logoUrl")));
                banks.add(bank);
            }
            return banks;
        });
        b.route("/api/member/user_realname_authentication", (f, s) -> {
            JsonObject m = s.member(f);
            String name = f.get("realname", "");
            String id = f.get("idNumber", "").toUpperCase();
            if (m.has("authentication") && m.get("authentication").getAsInt() == 1) {
                throw new Fail(3, "您已完成实名认证");
            }
            if (name.length() < 2 || !validIdNumber(id)) {
                throw new Fail(3, "姓名或身份证号码有误");
            }
            if (!f.get("tradePassword", "").matches("\\d{6}")) {
                throw new Fail(3, "交易密码须为6位数字");
            }
            m.addProperty("authentication", 1);
            m.addProperty("realname", name);
            m.addProperty("idNumber", id);
            m.addProperty("tradePassword", f.get("tradePassword"));
            JsonObject r = new JsonObject();
            r.addProperty("title", "实名认证成功");
            r.addProperty("contents", "您已完成实名认证，交易密码已设置。");
            return r;
        });

        // QR-code login of the web site
        b.route("/api/member/qrcode/check", (f, s) -> {
            s.member(f);
            JsonObject login = qrLogin(s, f.get("key", ""));
            if (!"waiting".equals(str(login, "status"))) {
                throw new Fail(3, "二维码已使用，请刷新网页后重新扫描");
            }
            login.addProperty("status", "scanned");
            return true;
        });
        b.route("/api/member/qrcode/confirm", (f, s) -> {
            JsonObject m = s.member(f);
            JsonObject login = qrLogin(s, f.get("key", ""));
            if (!"scanned".equals(str(login, "status"))) {
                throw new Fail(3, "请重新扫描二维码");
            }
            login.addProperty("status", "confirmed");
            login.addProperty("userId", str(m, "userId"));
            return new Backend.Reply("登录成功", true);
        });

        // points spent on exchanges (the coupon area's points records)
        b.route("/api/score/score_changed", (f, s) -> {
            JsonObject m = s.member(f);
            JsonObject members = s.state().getAsJsonObject("coupon").getAsJsonObject("members");
            JsonArray list = new JsonArray();
            if (members.has(str(m, "userId"))) {
                for (JsonElement e : members.getAsJsonObject(str(m, "userId")).getAsJsonArray("records")) {
                    JsonObject rec = e.getAsJsonObject();
                    if (str(rec, "scores").startsWith("-")) {
                        JsonObject x = new JsonObject();
                        x.addProperty("prodName", str(rec, "reason"));
                        x.addProperty("exchangDate", str(rec, "date"));
                        x.addProperty("score", str(rec, "scores").substring(1));
                        list.add(x);
                    }
                }
            }
            JsonObject r = new JsonObject();
            r.add("exchangeList", pageFrom(list, f.getInt("offSet", 1), EXCHANGE_PAGE));
            return r;
        });
    }

    /** A paid purchase of a plan (the member's figures are the payment's): the plan's rest, its buyers, the holding. */
    public static void buyPlan(Backend b, JsonObject member, String planId, BigDecimal amount) throws Fail {
        JsonObject plan = plan(b, planId);
        if (amount.compareTo(money(str(plan, "remainPcs"))) > 0) {
            throw new Fail(3, "购买金额超过计划剩余额度");
        }
        plan.addProperty("remainPcs", money(str(plan, "remainPcs")).subtract(amount).longValue());
        plan.addProperty("count", plan.get("count").getAsInt() + 1);
        String mobile = str(member, "mobile");
        JsonObject rec = new JsonObject();
        rec.addProperty("title", mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile);
        rec.addProperty("amount", fmt(amount));
        rec.addProperty("date", LocalDateTime.now().format(TIME));
        JsonObject buyers = b.state().getAsJsonObject("planBuyers");
        if (!buyers.has(planId)) {
            buyers.add(planId, new JsonArray());
        }
        prepend(buyers, planId, rec);
        if (b.state().has("depositHoldings")) {
            LocalDate today = LocalDate.now();
            JsonObject h = new JsonObject();
            h.addProperty("id", "H" + (nextId++));
            h.addProperty("prodId", planId);
            h.addProperty("prodName", str(plan, "prodName"));
            h.addProperty("prodStatus", "1");
            h.addProperty("prodType", "2");
            h.addProperty("depositType", plan.get("depositType").getAsInt());
            h.addProperty("annualRate", str(plan, "annualRate"));
            h.addProperty("floatRate", str(plan, "floatRate"));
            h.addProperty("effectDays", str(plan, "effectDays"));
            h.addProperty("tradeAmount", fmt(amount));
            h.addProperty("remainAmount", fmt(amount));
            for (String k : new String[]{"unsettlementProfit", "settlementAmount", "settlementProfit"}) {
                h.addProperty(k, "0.00");
            }
            h.addProperty("settlementType", "1");
            h.addProperty("profitType", "1");
            h.addProperty("profitDate", today.plusDays(1).toString());
            h.addProperty("gmtOnline", today.toString());
            h.addProperty("dueDate", today.plusDays(plan.get("effectDays").getAsInt() + 1).toString());
            h.addProperty("prodCreateDate", today.toString());
            h.addProperty("isConvention", "2");
            h.addProperty("isRedeem", 0);
            h.addProperty("prodExtendInfo", str(plan, "prodExtendInfo"));
            b.state().getAsJsonArray("depositHoldings").add(h);
        }
    }

    private static JsonArray listOf(Backend s, String kind, String key) {
        JsonObject all = s.state().getAsJsonObject(kind);
        return all.has(key) ? all.getAsJsonArray(key) : new JsonArray();
    }

    private static JsonObject catalog(Backend s) {
        return s.state().getAsJsonObject("balanceCatalog");
    }

    /** The member's balance account (free withdrawals left, details, withdrawals), made for a new member. */
    private static JsonObject account(Backend s, JsonObject m) {
        JsonObject all = s.state().getAsJsonObject("balances");
        if (!all.has(str(m, "userId"))) {
            JsonObject a = new JsonObject();
            a.addProperty("remainCount", catalog(s).get("freeWithdrawsPerMonth").getAsInt());
            a.add("details", new JsonArray());
            a.add("withdraws", new JsonArray());
            all.add(str(m, "userId"), a);
        }
        return all.getAsJsonObject(str(m, "userId"));
    }

    private static String cardNo(Backend s, JsonObject m) throws Fail {
        if (!m.has("cardBinding") || m.get("cardBinding").getAsInt() == 0) {
            throw new Fail(3, "请先绑定银行卡");
        }
        return m.has("bankCardNumber") ? str(m, "bankCardNumber") : str(s.seed("more"), "bankCardNumber");
    }

    private static JsonObject plan(Backend s, String id) throws Fail {
        for (JsonElement e : s.state().getAsJsonArray("plans")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new Fail(3, "该计划不存在");
    }

    private static JsonObject qrLogin(Backend s, String key) throws Fail {
        JsonObject all = s.state().getAsJsonObject("qrLogins");
        if (!all.has(key)) {
            throw new Fail(3, "二维码已失效，请刷新网页后重新扫描");
        }
        return all.getAsJsonObject(key);
    }

    private static void checkPassword(JsonObject m, String pwd) throws Fail {
        if (!m.has("tradePassword") || !pwd.equals(str(m, "tradePassword"))) {
            throw new Fail(3, "交易密码错误，请重新输入");
        }
    }

    /** An 18-character resident ID number: 17 digits and the ISO 7064 MOD 11-2 check character. */
    private static boolean validIdNumber(String id) {
        if (!id.matches("\\d{17}[\\dX]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    private static BigDecimal amount(String text) throws Fail {
        try {
            BigDecimal a = new BigDecimal(text.trim());
            if (a.signum() > 0) {
                return a;
            }
        } catch (NumberFormatException e) {
            // answered below
        }
        throw new Fail(3, "请输入正确的金额");
    }

    private static JsonArray page(JsonArray rows, Form f, int defSize) {
        return pageFrom(rows, f.getInt("pageNum", 1), Math.max(f.getInt("pageSize", defSize), 1));
    }

    private static JsonArray pageFrom(JsonArray rows, int pageNum, int size) {
        int from = (Math.max(pageNum, 1) - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(from + size, rows.size()); i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    private static void prepend(JsonObject o, String key, JsonObject row) {
        JsonArray out = new JsonArray();
        out.add(row);
        out.addAll(o.getAsJsonArray(key));
        o.add(key, out);
    }
}
