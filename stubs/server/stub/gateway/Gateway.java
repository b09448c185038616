/*
 * Stand-in for the card-payment SDK's gateway (com.zenbevio.secure): a local HTTP server on
 * 127.0.0.1 at a free port answering the SDK's JSON POSTs by transaction code (TransType) from the
 * request and its state (seed-gateway.json): members' signed cards, pay patterns and ID numbers,
 * card-number checks by BIN, SMS codes it makes and prints. It is a billing service: a card
 * payment answers unpaid until a test's own call setPays(true). Signatures pass through unchecked.
 * A paid order is notified to the order's notify_url as a form POST.
 */
package stub.gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public final class Gateway {

    private static Gateway current;
    private final HttpServer server;
    private final JsonObject state;
    private final Map<String, String> sms = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private volatile boolean pays;
    private volatile int smsCount;
    private int serial;

    private Gateway() throws IOException {
        try (InputStreamReader r = new InputStreamReader(Gateway.class.getResourceAsStream("seed-gateway.json"),
                StandardCharsets.UTF_8)) {
            state = JsonParser.parseReader(r).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
    }

    /** Starts a gateway (stopping the previous one) and points the SDK's setting at it. */
    public static synchronized Gateway start() {
        if (current != null) {
            current.stop();
        }
        try {
            current = new Gateway();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        current.server.start();
        System.setProperty("zenbevio.gateway.url", current.url());
        System.out.println("[gateway] listening at " + current.url());
        return current;
    }

    public static Gateway current() {
        return current;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Whether a card payment that passes every check is paid (true) or answered unpaid. */
    public void setPays(boolean pays) {
        this.pays = pays;
    }

    public JsonObject state() {
        return state;
    }

    public JsonObject user(String userNo) {
        return state.getAsJsonObject("users").getAsJsonObject(userNo);
    }

    /** How many SMS codes have been sent. */
    public int smsCount() {
        return smsCount;
    }

    public String lastSms(String mobile) {
        return sms.get(mobile);
    }

    private void serve(HttpExchange ex) throws IOException {
        JsonObject reply;
        try {
            String page = ex.getRequestURI().getPath().substring(1);
            JsonObject req = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            synchronized (this) {
                reply = handle(req.has("transcode") ? req.get("transcode").getAsString() : "", page, req);
            }
            System.out.println("[gateway] " + page + " -> " + reply.get("ret_code").getAsString() + " "
                    + reply.get("ret_msg").getAsString());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = answer("999999", "系统异常");
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static JsonObject answer(String code, String msg) {
        JsonObject a = new JsonObject();
        a.addProperty("ret_code", code);
        a.addProperty("ret_msg", msg);
        return a;
    }

    private static String s(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private JsonObject handle(String code, String page, JsonObject req) {
        if (code.equals("6015")) {
            return cardnoCheck(s(req, "cardno"));
        }
        JsonObject user = state.getAsJsonObject("users").getAsJsonObject(s(req, "oid_userno"));
        if (code.equals("6001")) {
            return init(req);
        }
        if (user == null || !s(user, "token").equals(s(req, "token"))) {
            return answer("999998", "支付会话已失效");
        }
        switch (code) {
            case "7003":
                return pay(user, req);
            case "6008":
                return sendCode(s(req, "bind_mob"), user);
            case "6009":
                return s(req, "verify_code").equals(sms.get(s(req, "bind_mob")))
                        ? answer("0000", "验证成功") : answer("600901", "短信验证码错误");
            case "6010":
                if (s(user, "id_no").endsWith(s(req, "id_tail")) && s(req, "id_tail").length() == 4) {
                    JsonObject a = answer("0000", "验证成功");
                    a.addProperty("id_no", s(user, "id_no"));
                    return a;
                }
                return answer("601001", "证件号码不符");
            case "6003":
                if (!s(user, "id_no").equals(s(req, "id_no")) || s(req, "pay_passwd").length() < 4) {
                    return answer("600301", "身份验证未通过，手势密码未设置");
                }
                user.add("pattern", cells(s(req, "pay_passwd")));
                return answer("0000", "手势密码设置成功");
            case "6005":
                return cells(s(req, "pay_passwd")).equals(user.get("pattern"))
                        ? answer("0000", "验证成功") : answer("600501", "手势密码错误");
            case "6002":
                JsonArray cards = user.getAsJsonArray("cards");
                JsonObject card = card(user, s(req, "agreementno"));
                if (card == null) {
                    return answer("600201", "签约卡不存在");
                }
                cards.remove(card);
                return answer("0000", "解约成功");
            default:
                return answer("999999", "不支持的交易 " + page);
        }
    }

    /** The pattern as its cell numbers (the SDK sends one char 0-8 per cell). */
    private static JsonArray cells(String pattern) {
        JsonArray a = new JsonArray();
        for (char c : pattern.toCharArray()) {
            a.add((int) c);
        }
        return a;
    }

    private JsonObject init(JsonObject req) {
        JsonObject users = state.getAsJsonObject("users");
        String userNo = s(req, "oid_userno");
        JsonObject user = users.getAsJsonObject(userNo);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("user_login", userNo);
            user.addProperty("id_no", s(req, "id_no"));
            user.addProperty("acct_name", s(req, "acct_name"));
            user.addProperty("auth_type", "2");
            user.addProperty("verify_type", "2");
            user.add("cards", new JsonArray());
            users.add(userNo, user);
        }
        user.addProperty("token", "T" + Long.toHexString(random.nextLong()));
        JsonObject a = answer("0000", "初始化成功");
        a.addProperty("oid_userno", userNo);
        a.addProperty("user_login", s(user, "user_login"));
        a.addProperty("token", s(user, "token"));
        a.addProperty("service_phone", s(state, "servicePhone"));
        a.addProperty("auth_type", s(user, "auth_type"));
        a.addProperty("verify_type", s(user, "verify_type"));
        boolean firstUse = !user.has("pattern") && user.getAsJsonArray("cards").size() > 0;
        a.addProperty("auto_select", firstUse ? "true" : "false");
        a.add("cards", user.getAsJsonArray("cards").deepCopy());
        return a;
    }

    private JsonObject bin(String cardNo) {
        for (JsonElement e : state.getAsJsonArray("bins")) {
            if (cardNo.startsWith(s(e.getAsJsonObject(), "bin"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject cardnoCheck(String cardNo) {
        JsonObject bin = bin(cardNo);
        if (bin == null) {
            return answer("601503", "该银行卡暂不支持");
        }
        JsonObject entry = bin.deepCopy();
        entry.remove("bin");
        entry.addProperty("cardno", cardNo);
        entry.addProperty("bank_para", "");
        entry.addProperty("idtype_list", "{\"0\":\"身份证\"}");
        JsonArray list = new JsonArray();
        list.add(entry);
        JsonObject a = answer("0000", "查询成功");
        a.add("cardList", list);
        return a;
    }

    private static JsonObject card(JsonObject user, String agreementNo) {
        for (JsonElement e : user.getAsJsonArray("cards")) {
            if (!agreementNo.isEmpty() && agreementNo.equals(s(e.getAsJsonObject(), "agreementno"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject sendCode(String mobile, JsonObject user) {
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(mobile, code);
        smsCount++;
        System.out.println("[gateway] SMS to " + mobile + ": 您尾号的验证码为" + code);
        return answer("0000", "验证码已发送");
    }

    /** Signed-card pay: pattern, extra card data, SMS confirmation, then billing. */
    private JsonObject pay(JsonObject user, JsonObject req) {
        JsonObject card = card(user, s(req, "agreementno"));
        boolean newCard = card == null;
        if (newCard) {
            JsonObject bin = bin(s(req, "cardno"));
            if (bin == null || s(req, "bind_mob").length() != 11) {
                return answer("700304", "银行卡信息有误");
            }
            card = new JsonObject();
            card.addProperty("cardno", s(req, "cardno"));
            card.addProperty("bankcode", s(bin, "bankcode"));
            card.addProperty("bankname", s(bin, "bankname"));
            card.addProperty("cardtype", s(bin, "cardtype"));
            card.addProperty("bind_mob", s(req, "bind_mob"));
            card.addProperty("acct_name", s(req, "acctname"));
            card.addProperty("idtype", "0");
            card.addProperty("idno", s(req, "idno"));
            card.addProperty("status", "1");
            card.addProperty("sms", "1");
        } else {
            String type = s(req, "type_passwd");
            if ((type.equals("2") || type.equals("5")) && !cells(s(req, "pay_passwd")).equals(user.get("pattern"))) {
                return answer("700302", "手势密码错误");
            }
        }
        if (card.has("cvv2") || "1".equals(s(card, "cardtype")) && newCard) {
            if (s(req, "validate").isEmpty() || s(req, "cvv2").isEmpty()) {
                JsonObject a = answer("0000777777", "请补充信用卡有效期和安全码");
                a.addProperty("add_pay_para", "validate,cvv2");
                return a;
            }
            if (card.has("cvv2") && (!s(req, "validate").equals(s(card, "validate")) || !s(req, "cvv2").equals(s(card, "cvv2")))) {
                return answer("700303", "信用卡有效期或安全码错误");
            }
        }
        boolean needSms = "1".equals(s(card, "sms")) || "4".equals(s(user, "auth_type"));
        if (needSms) {
            String code = s(req, "verify_code");
            if (code.isEmpty()) {
                sendCode(s(card, "bind_mob"), user);
                return answer("0000888888", "短信验证码已发送");
            }
            if (!code.equals(sms.get(s(card, "bind_mob")))) {
                return answer("700301", "短信验证码错误");
            }
        }
        if (!pays) {
            JsonObject a = answer("0F1005", "银行扣款未成功，订单未支付");
            a.addProperty("no_order", s(req, "no_order"));
            return a;
        }
        if (newCard) {
            card.addProperty("agreementno", "AGR" + (++serial) + Long.toHexString(random.nextInt(0xffff)));
            user.getAsJsonArray("cards").add(card);
        }
        JsonObject a = answer("0000", "交易成功");
        for (String k : new String[]{"no_order", "money_order", "dt_order", "info_order", "oid_partner", "partner_sign",
                "partner_sign_type"}) {
            a.addProperty(k, s(req, k));
        }
        a.addProperty("result_pay", "SUCCESS");
        a.addProperty("settle_date", new SimpleDateFormat("yyyyMMdd").format(new Date()));
        a.addProperty("oid_paybill", "PB" + System.currentTimeMillis());
        a.addProperty("agreementno", s(card, "agreementno"));
        notify(s(req, "notify_url"), a, card);
        return a;
    }

    private static void notify(String notifyUrl, JsonObject paid, JsonObject card) {
        if (notifyUrl.isEmpty()) {
            return;
        }
        StringBuilder form = new StringBuilder();
        for (String k : new String[]{"no_order", "money_order", "result_pay", "oid_paybill"}) {
            form.append(k).append('=').append(URLEncoder.encode(s(paid, k), StandardCharsets.UTF_8)).append('&');
        }
        form.append("cardno=").append(URLEncoder.encode(s(card, "cardno"), StandardCharsets.UTF_8));
        form.append("&bankname=").append(URLEncoder.encode(s(card, "bankname"), StandardCharsets.UTF_8));
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(notifyUrl).openConnection();
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
            conn.getInputStream().readAllBytes();
            conn.disconnect();
        } catch (IOException e) {
            System.out.println("[gateway] notify failed: " + e);
        }
    }
}
