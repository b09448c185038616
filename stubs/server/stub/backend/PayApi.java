/*
 * Stand-in backend: the endpoints of the pay area. trade_order makes the signed merchant order
 * the payment SDK takes (kept in state "payOrders"); send_sms / verify_code confirm an order made
 * with a notice; the gateway's notify marks an order paid and moves the money; active/result
 * records an unsuccessful result; trade_balance pays from the balance. Starting the backend also
 * starts the payment gateway stand-in (stub.gateway.Gateway) and points the SDK at it.
 */
package stub.backend;

import static stub.backend.Values.*;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

import stub.gateway.Gateway;

public final class PayApi {
    private static int serial;

    private PayApi() {
    }

    public static void register(Backend b) {
        JsonObject seed = b.seed("pay");
        JsonObject member = b.state().getAsJsonObject("member");
        if (!member.has("idNo")) {
            member.addProperty("idNo", seed.getAsJsonObject("member").get("idNo").getAsString());
        }
        b.state().add("payOrders", new JsonObject());
        b.state().add("payMerchant", seed.getAsJsonObject("merchant"));
        Gateway.start();

        b.route("/api/v2/trade/trade_order", (f, s) -> {
            JsonObject m = s.member(f);
            BigDecimal amount = amount(f.get("amountFee", ""));
            JsonObject merchant = s.state().getAsJsonObject("payMerchant");
            String no = "NO" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (++serial);
            JsonObject order = new JsonObject();
            order.addProperty("sign_type", str(merchant, "sign_type"));
            order.addProperty("sign", Integer.toHexString((no + amount).hashCode()));
            order.addProperty("oid_partner", str(merchant, "oid_partner"));
            order.addProperty("busi_partner", str(merchant, "busi_partner"));
            order.addProperty("no_order", no);
            order.addProperty("dt_order", no.substring(2, 16));
            order.addProperty("money_order", amount.toPlainString());
            order.addProperty("notify_url", s.url() + "/api/v2/trade/notify");
            order.addProperty("name_goods", "1".equals(f.get("prodType")) ? "钱包转入" : "定期计划" + f.get("prodId", ""));
            order.addProperty("info_order", f.get("prodId", ""));
            order.addProperty("valid_order", str(merchant, "valid_order"));
            order.addProperty("oid_userno", str(m, "userId"));
            order.addProperty("user_id", str(m, "userId"));
            order.addProperty("id_type", "0");
            order.addProperty("id_no", str(m, "idNo"));
            order.addProperty("acct_name", str(m, "realname"));
            boolean bound = m.has("cardBinding") && m.get("cardBinding").getAsInt() != 0;
            order.addProperty("card_no", bound ? "" : f.get("cardNo", ""));
            order.addProperty("pay_product", "1");
            order.addProperty("platform", f.get("payPlatform", "3"));
            JsonObject kept = order.deepCopy();
            kept.addProperty("prodId", f.get("prodId", ""));
            kept.addProperty("prodType", f.get("prodType", "1"));
            kept.addProperty("warning", f.get("warning", ""));
            kept.addProperty("status", "WAIT");
            s.state().getAsJsonObject("payOrders").add(no, kept);
            return order;
        });
        b.route("/api/v2/trade/send_sms", (f, s) -> {
            JsonObject m = s.member(f);
            JsonObject order = order(s, f);
            JsonObject r = new JsonObject();
            if (str(order, "warning").isEmpty() || !"WAIT".equals(str(order, "status"))) {
                r.addProperty("code", "0");
                r.addProperty("msg", "该订单无需短信验证");
            } else {
                s.sendSms(str(m, "mobile"));
                r.addProperty("code", "1");
                r.addProperty("msg", "验证码已发送");
            }
            return r;
        });
        b.route("/api/v2/trade/verify_code", (f, s) -> {
            JsonObject m = s.member(f);
            JsonObject order = order(s, f);
            boolean right = f.get("code", "").equals(s.lastSms(str(m, "mobile")));
            if (right) {
                order.addProperty("smsVerified", true);
            }
            JsonObject r = new JsonObject();
            r.addProperty("code", right ? "1" : "0");
            r.addProperty("msg", right ? "验证成功" : "验证码错误");
            return r;
        });
        b.route("/api/v2/trade/notify", (f, s) -> {
            JsonObject order = s.state().getAsJsonObject("payOrders").getAsJsonObject(f.get("no_order", ""));
            if (order == null || !"SUCCESS".equals(f.get("result_pay")) || "PAID".equals(str(order, "status"))) {
                throw new Fail(1, "订单状态有误");
            }
            order.addProperty("status", "PAID");
            order.addProperty("oid_paybill", f.get("oid_paybill", ""));
            JsonObject m = s.state().getAsJsonObject("member");
            BigDecimal amount = new BigDecimal(str(order, "money_order"));
            add(m, "totalAssets", amount);
            invest(s, m, str(order, "prodType"), str(order, "prodId"), amount);
            if (!m.has("cardBinding") || m.get("cardBinding").getAsInt() == 0) {
                m.addProperty("cardBinding", 1);
                m.addProperty("bankName", f.get("bankname", ""));
                m.addProperty("bankCardNumber", f.get("cardno", ""));
            }
            return null;
        });
        b.route("/api/trade/active/result", (f, s) -> {
            s.member(f);
            JsonObject order = order(s, f);
            if (!"PAID".equals(str(order, "status"))) {
                order.addProperty("status", "FAILED");
            }
            order.addProperty("sdkResult", f.get("result", ""));
            return null;
        });
        b.route("/api/v2/trade/trade_balance", (f, s) -> {
            JsonObject m = s.member(f);
            String prodType = f.get("prodType", "1");
            String prodId = f.get("prodId", "");
            BigDecimal amount = amount(f.get("amountFee", ""));
            if (f.get("tradePwd") != null) {
                if (!f.get("tradePwd").equals(str(m, "tradePassword"))) {
                    throw new Fail(3, "交易密码错误");
                }
                JsonObject checkout = s.state().has("balanceOrders")
                        ? s.state().getAsJsonObject("balanceOrders").getAsJsonObject(f.get("content", "")) : null;
                if (checkout == null) {
                    throw new Fail(3, "订单不存在");
                }
                prodId = str(checkout, "prodId");
                amount = new BigDecimal(str(checkout, "amount"));
                s.state().getAsJsonObject("balanceOrders").remove(f.get("content"));
            }
            if (amount.compareTo(new BigDecimal(str(m, "balanceUsableAssets"))) > 0) {
                throw new Fail(3, "账户余额不足");
            }
            invest(s, m, prodType, prodId, amount);
            add(m, "balanceTotalAssets", amount.negate());
            add(m, "balanceUsableAssets", amount.negate());
            JsonObject r = new JsonObject();
            r.addProperty("orderNo", "BP" + System.currentTimeMillis());
            r.addProperty("amount", amount.setScale(2).toPlainString());
            return r;
        });
    }

    /** Paid-in money goes to the wallet (prodType 1, into the product's holding and a 转入 detail row) or a plan (its remainder, buyers and the member's holdings). */
    private static void invest(Backend s, JsonObject m, String prodType, String prodId, BigDecimal amount) throws Fail {
        if (!"1".equals(prodType)) {
            MoneyApi.buyPlan(s, m, prodId, amount);
        }
        add(m, "investTotalAssets", amount);
        if ("1".equals(prodType)) {
            add(m, "walletTotalAssets", amount);
            add(m, "walletUsableAssets", amount);
            JsonObject wallets = s.state().getAsJsonObject("wallets");
            JsonObject w = wallets == null ? null : wallets.getAsJsonObject(str(m, "userId"));
            if (w != null) {
                add(w, "topUpToday", amount);
                JsonObject row = new JsonObject();
                row.addProperty("type", 1);
                row.addProperty("prodId", prodId);
                row.addProperty("reason", "转入");
                row.addProperty("amount", "+" + fmt(amount));
                row.addProperty("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                w.getAsJsonArray("details").add(row);
                JsonObject h = w.getAsJsonObject("holdings").getAsJsonObject(prodId);
                if (h != null) {
                    add(h, "walletAmount", amount);
                }
            }
        } else {
            add(m, "depositTotalAssets", amount);
            add(m, "depositUsableAssets", amount);
        }
    }

    private static JsonObject order(Backend s, Form f) throws Fail {
        JsonObject order = s.state().getAsJsonObject("payOrders").getAsJsonObject(f.get("orderNo", ""));
        if (order == null) {
            throw new Fail(3, "订单不存在");
        }
        return order;
    }

    private static BigDecimal amount(String v) throws Fail {
        try {
            BigDecimal a = new BigDecimal(v.trim()).setScale(2, BigDecimal.ROUND_HALF_UP);
            if (a.signum() > 0) {
                return a;
            }
        } catch (NumberFormatException e) {
            // falls through
        }
        throw new Fail(3, "金额有误");
    }
}
