package com.zenbevio.b.a;

import org.json.JSONObject;

/**
 * The SDK's lenient JSON reader: accepts single-quoted keys and values, never returns null
 * (an empty object for null, empty or unparsable text).
 */
public final class a_2 {

    private a_2() {
    }

    public static JSONObject a(String text) {
        if (text != null && text.trim().length() > 0) {
            try {
                return new JSONObject(text);
            } catch (Exception e) {
                // falls through to the empty object
            }
        }
        return new JSONObject();
    }
}
