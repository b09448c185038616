/*
 * Stand-in for the app's backend (the server behind ApiPaths): a local HTTP server on 127.0.0.1 at a
 * free port. It answers the app's form-encoded POSTs with {"status","msg","result"} JSON computed from
 * the request and an in-memory state (a Gson tree seeded from the seed-AREA.json files beside this
 * class), and serves GET /www/NAME from the www folder beside it. Each area registers its paths in its
 * own AREAApi class.
 */
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public final class Backend {

    /** A status-0 answer with its own msg; return it from a Handler. */
    public static final class Reply {
        final String msg;
        final Object result;

        public Reply(String msg, Object result) {
            this.msg = msg;
            this.result = result;
        }
    }

    private static final Gson GSON = new Gson();
    private final HttpServer server;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<String, String> sms = new ConcurrentHashMap<>();
    private final Map<String, Integer> calls = new ConcurrentHashMap<>();
    private final JsonObject state = new JsonObject();
    private final Random random = new Random();

    private Backend() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
    }

    public static Backend start() {
        try {
            Backend b = new Backend();
            b.reset();
            b.server.start();
            System.out.println("[backend] listening at " + b.url());
            return b;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Back to the seeded state and routes, forgetting SMS codes and call counts. */
    public synchronized void reset() {
        state.keySet().clear();
        routes.clear();
        sms.clear();
        calls.clear();
        CoreApi.register(this);
        NewsApi.register(this);
        LoginApi.register(this);
        WalletApi.register(this);
        MoneyApi.register(this);
        DepositApi.register(this);
        CouponApi.register(this);
        MoreApi.register(this);
        PayApi.register(this);
    }

    /** Base URL without a trailing slash (the app appends paths starting with "/"). */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public JsonObject state() {
        return state;
    }

    public void route(String path, Handler h) {
        routes.put(path, h);
    }

    /** The seed data of an area (stub/backend/seed-AREA.json on the classpath), or {} when there is none. */
    public JsonObject seed(String area) {
        InputStream in = Backend.class.getResourceAsStream("seed-" + area + ".json");
        if (in == null) {
            return new JsonObject();
        }
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The member whose token the call carries; status 1 without a token, 4 (logged in elsewhere) for another token. */
    public JsonObject member(Form f) throws Fail {
        JsonObject m = state.getAsJsonObject("member");
        String token = f.get("token", "");
        if (token.isEmpty()) {
            throw new Fail(1, "请先登录");
        }
        if (m == null || !token.equals(m.get("token").getAsString())) {
            throw new Fail(4, "您的账号已在其他设备登录");
        }
        return m;
    }

    /** Makes a 6-digit SMS code for a mobile number, keeps it for lastSms and prints it. */
    public String sendSms(String mobile) {
        return sendSms(mobile, 6);
    }

    /** The same with a code of the given number of digits. */
    public String sendSms(String mobile, int digits) {
        String code = String.format("%0" + digits + "d", random.nextInt((int) Math.pow(10, digits)));
        sms.put(mobile, code);
        System.out.println("[backend] SMS to " + mobile + ": " + code);
        return code;
    }

    public String lastSms(String mobile) {
        return sms.get(mobile);
    }

    /** How many answered POSTs a path has had. */
    public int calls(String path) {
        return calls.getOrDefault(path, 0);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/www/") && !path.contains("..")) {
                InputStream in = Backend.class.getResourceAsStream(path.substring(1));
                if (in != null) {
                    byte[] body = in.readAllBytes();
                    ex.getResponseHeaders().set("Content-Type", path.endsWith(".html")
                            ? "text/html; charset=utf-8" : "application/octet-stream");
                    send(ex, 200, body);
                    return;
                }
            }
            Handler h = routes.get(path);
            if (h == null || !"POST".equals(ex.getRequestMethod())) {
                System.out.println("[backend] 404 " + ex.getRequestMethod() + " " + path);
                send(ex, 404, new byte[0]);
                return;
            }
            Form form = new Form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8),
                    ex.getRequestURI().getRawQuery());
            JsonObject reply = new JsonObject();
            synchronized (this) {
                try {
                    Object r = h.handle(form, this);
                    String msg = "成功";
                    if (r instanceof Reply) {
                        msg = ((Reply) r).msg;
                        r = ((Reply) r).result;
                    }
                    reply.addProperty("status", 0);
                    reply.addProperty("msg", msg);
                    reply.add("result", r instanceof JsonElement ? (JsonElement) r : GSON.toJsonTree(r));
                } catch (Fail fail) {
                    reply.addProperty("status", fail.status);
                    reply.addProperty("msg", fail.getMessage());
                    if (fail.result != null) {
                        reply.add("result", GSON.toJsonTree(fail.result));
                    }
                }
                reply.add("userMsg", reply.get("msg"));
            }
            System.out.println("[backend] POST " + path + " " + form + " -> " + reply.get("status") + " " + reply.get("msg").getAsString());
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            send(ex, 200, reply.toString().getBytes(StandardCharsets.UTF_8));
            calls.merge(path, 1, Integer::sum);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, byte[] body) throws IOException {
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
