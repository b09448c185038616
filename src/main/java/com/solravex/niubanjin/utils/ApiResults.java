/*
 * Unwraps the result field of a status-coded API response. Each extractor returns the typed result
 * when status is 0. Otherwise it shows a toast with the server message and returns null or false.
 */
package com.solravex.niubanjin.utils;

import org.json.JSONObject;

/**
 * Api response data extraction.
 */
public class ApiResults {

    /**
     * 取出String类型记录
     */
    public static String extractString(JSONObject json) {
        // optInt yields 0 when status is absent, so a response without a status counts as success.
        // For example, {"result":"x"} returns "x", and a missing result gives an empty string.
        int status = json.optInt("status");
        String msg = json.optString("msg");
        String result = null;

        if (status == 0) {
            result = json.optString("result");
        } else {
            ToastUtil.showToast(msg);
        }

        return result;
    }


    /**
     * 取出Boolean类型记录
     */
    public static boolean extractBoolean(JSONObject json) {
        int status = json.optInt("status");
        String msg = json.optString("msg");
        boolean result = false;

        if (status == 0) {
            result = json.optBoolean("result");
        } else {
            ToastUtil.showToast(msg);
        }

        return result;
    }


    /**
     * 取出JSONObject类型记录
     */
    public static JSONObject extractObject(JSONObject json) {
        // Unlike the other two extractors, this one toasts userMsg and logs devMsg rather than
        // reading msg.
        int status = json.optInt("status");
        String devMsg = json.optString("devMsg");
        String userMsg = json.optString("userMsg");
        JSONObject result = null;

        if (status == 0) {
            result = json.optJSONObject("result");
        } else {
            ToastUtil.showToast(userMsg);
            Logger.logDebug("DEV_MSG", devMsg);
        }

        return result;
    }
}
