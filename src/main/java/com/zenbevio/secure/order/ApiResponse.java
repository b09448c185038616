/*
 * Wraps a JSON reply string, extracting ret_code and ret_msg and keeping the raw text. getSafeJson
 * re-reads that text and shortens six-character codes. Only the raw string is parceled, so a
 * rebuilt instance re-derives the code and message from it.
 */
package com.zenbevio.secure.order;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 接口返回结果
 *
 */
public class ApiResponse implements Parcelable {

    /**
     * 接口返回码
     */
    private String retCode = "";
    /**
     * 接口返回码描述
     */
    private String retMsg = "";

    /**
     * 返回json数据
     */
    private String json = "";

    /**
     * On a parse failure retCode and retMsg keep their "" defaults, yet json still stores the
     * given text.
     */
    public ApiResponse(String json) {
        try {
            JSONObject data = new JSONObject(json);

            retCode = data.optString("ret_code", "");

            retMsg = data.optString("ret_msg", "");

        } catch (Exception e) {

            new ApiResponse("{'ret_code':'9999','ret_msg':'交易异常，请联系客服'}");

        }

        this.json = json;
    }

    /**
     * 参数校验异常
     *
     * @param name 参数位置
     */
    public static ApiResponse paramError(String name) {
        return new ApiResponse(
                String.format("{'ret_code':'1004','ret_msg':'商户请求参数校验错误[%s]'}", name));
    }

    /**
     * Drops the first two characters of a six-character code, e.g. "001004" becomes "1004"; any
     * other length, including empty, passes through unchanged.
     */
    private String trimCode(String ret_code) {
        if (!TextUtils.isEmpty(ret_code) && ret_code.length() == 6)
            return ret_code.substring(2);
        else
            return ret_code;
    }

    public String getJson() {
        return this.json;
    }

    /**
     * Also overwrites retCode with the re-read value; text that fails to parse yields the fixed
     * 9999 reply instead.
     */
    public String getSafeJson() {
        try {
            JSONObject data = new JSONObject(this.json);
            this.retCode = data.optString("ret_code", "");

            data.put("ret_code", trimCode(this.retCode));
            return data.toString();
        } catch (Exception e) {
            return new ApiResponse(
                    "{'ret_code':'9999','ret_msg':'交易异常，请联系客服'}")
                    .getJson();
        }
    }

    public String getMsg() {
        return retMsg;
    }

    /* parcelable interface */

    public static final Parcelable.Creator CREATOR = new ApiResponseCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Must match ApiResponseCreator, which reads back exactly this one string.
        parcel.writeString(this.json);
    }

}
