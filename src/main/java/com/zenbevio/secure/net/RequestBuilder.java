/*
 * Sends gateway requests synchronously. createRequestData copies the order's merchant, order and
 * signature fields into a JSON object. sendRequest adds the transaction code, POSTs the object as
 * UTF-8 JSON to the base address joined with the transaction's page, and parses the reply. The
 * base address, shared by all calls, is the value given to setServerUrl, or else the system
 * property. Each failure inside sendRequest comes back as a reply carrying a ResultCode's code and
 * message, so callers read ret_code in every case.
 */
package com.zenbevio.secure.net;

import android.content.Context;

import com.zenbevio.b.a.a_2;
import com.zenbevio.secure.order.OrderInfo;
import com.zenbevio.secure.pay.ResultCode;
import com.zenbevio.secure.pay.TransType;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds and sends the SDK's gateway requests: a JSON POST to the gateway base address plus the
 * transaction's page. The base address is a setting (system property "zenbevio.gateway.url",
 * or setServerUrl); without one no request leaves the device.
 */
public final class RequestBuilder {

    /**
     * Static and shared by every caller; while it is null, the system property is used.
     */
    private static String serverUrl;

    private RequestBuilder() {
    }

    public static void setServerUrl(String url) {
        serverUrl = url;
    }

    static String serverUrl() {
        // A set value, even an empty one, wins over the property, and sendRequest then treats an
        // empty value like a missing one.
        return serverUrl != null ? serverUrl : System.getProperty("zenbevio.gateway.url");
    }

    /** The fields every request carries: merchant, order (amount, notify address) and platform. */
    public static JSONObject createRequestData(Context context, OrderInfo order) {
        JSONObject data = new JSONObject();
        // A null field value removes its key instead of adding it, so the request simply lacks
        // that field.
        try {
            data.put("oid_partner", order.partnerId);
            data.put("no_order", order.orderNo);
            data.put("platform", order.platform);
            data.put("pay_product", order.payProduct);
            data.put("busi_partner", order.busiPartner);
            data.put("dt_order", order.orderTime);
            data.put("money_order", order.moneyOrder);
            data.put("name_goods", order.goodsName);
            data.put("info_order", order.orderInfoText);
            data.put("notify_url", order.notifyUrl);
            data.put("partner_sign", order.sign);
            data.put("partner_sign_type", order.signType);
            data.put("timestamp", String.valueOf(order.timestamp));
        } catch (JSONException e) {
            // ignore
        }
        return data;
    }

    /** Synchronous; the reply JSON, or an error reply with a 9999xx code. */
    public static JSONObject sendRequest(Context context, JSONObject data, OrderInfo order, TransType type) {
        String base = serverUrl();
        // With no base address, the network-error reply is returned without opening a connection.
        if (base == null || base.length() == 0) {
            return error(ResultCode.NETWORK_ERROR);
        }
        HttpURLConnection conn = null;
        try {
            // The caller's data object is changed in place, so transcode stays in it after the
            // call.
            data.put("transcode", type.code);
            // A base B and a page P give B/P; a base that ends in a slash would produce a double
            // slash.
            conn = (HttpURLConnection) new URL(base + "/" + type.url).openConnection();
            // Allows 15 s to connect and 30 s for each read; a timeout on either surfaces as
            // SocketTimeoutException and maps to NETWORK_CONN_TIMEOUT.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = conn.getOutputStream();
            out.write(data.toString().getBytes("UTF-8"));
            out.close();
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // read returns -1 at the end of the stream; the loop also stops on 0, which a blocking
            // read into a non-empty buffer does not return.
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            in.close();
            // The body is decoded as UTF-8 and passed to a_2.a, and a reply without ret_code is
            // reported as a data format error.
            JSONObject reply = a_2.a(body.toString("UTF-8"));
            return reply.has("ret_code") ? reply : error(ResultCode.RET_DATA_FORMATE_ERROR);
        } catch (SocketTimeoutException e) {
            return error(ResultCode.NETWORK_CONN_TIMEOUT);
        } catch (Exception e) {
            return error(ResultCode.NETWORK_ERROR);
        } finally {
            // Once a connection exists, disconnect runs on every path, releasing it.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Builds the reply shape callers expect, with ret_code and ret_msg taken from the given
     * ResultCode.
     */
    private static JSONObject error(ResultCode code) {
        JSONObject reply = new JSONObject();
        try {
            reply.put("ret_code", code.code);
            reply.put("ret_msg", code.message);
        } catch (JSONException e) {
            // ignore
        }
        return reply;
    }
}
