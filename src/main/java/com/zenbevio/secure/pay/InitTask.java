/*
 * Sends the init request built from the session's order on a worker thread. On success it turns
 * the reply into a QueryResult, stores it in the session and starts BaseActivity with the "Plugin"
 * proxy and this session's key. The result must be stored before startActivity, because the next
 * screen reads it from the same session. An error reply instead becomes the session's response as
 * a whole.
 */
package com.zenbevio.secure.pay;

import android.app.Activity;
import android.content.Intent;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.net.RequestBuilder;
import com.zenbevio.secure.order.ApiResponse;
import com.zenbevio.secure.order.BankCard;
import com.zenbevio.secure.order.OrderInfo;
import com.zenbevio.secure.order.QueryResult;
import com.zenbevio.secure.order.SessionHolder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK init (6001): loads the member's pay state and signed cards for the order, then opens
 * the pay screen; an error ends the payment with it.
 */
public class InitTask extends CallbackTask {

    /**
     * Kept separately to build and start the follow-up Intent from the calling activity.
     */
    private final Activity activity;
    /**
     * Passed on unchanged as the session_key extra, so the started screen finds this same session.
     */
    private final String sessionKey;

    public InitTask(Activity activity, SessionHolder session, String sessionKey) {
        // The text shown while the request runs ("loading…").
        super(activity, session, "正在加载…");
        this.activity = activity;
        this.sessionKey = sessionKey;
    }

    @Override
    protected Object doInBackground(Object... args) {
        OrderInfo order = session.getOrderInfo();
        JSONObject data = RequestBuilder.createRequestData(context, order);
        // A JSONException skips the puts after the failing one, but the request is still sent with
        // the fields already added.
        try {
            data.put("user_id", order.userId);
            data.put("oid_userno", order.userNo);
            data.put("acct_name", order.acctName);
            data.put("id_type", order.idType);
            data.put("id_no", order.idNo);
            data.put("money_order", order.moneyOrder);
            data.put("name_goods", order.goodsName);
        } catch (JSONException e) {
            // ignore
        }
        // The reply is routed by CallbackTask to onSuccess or showError.
        return RequestBuilder.sendRequest(context, data, order, TransType.TRANS_PAYSDK_INIT);
    }

    /**
     * Package-visible and static, so other tasks in this package can parse a card object the same
     * way. A missing key gives "", except cardtype and idtype, which fall back to "0". validDate,
     * cvv2 and bankIcon are not read and keep the BankCard defaults.
     */
    static BankCard readCard(JSONObject json) {
        BankCard card = new BankCard();
        card.cardNo = json.optString("cardno", "");
        card.bankCode = json.optString("bankcode", "");
        card.bankName = json.optString("bankname", "");
        card.cardType = json.optString("cardtype", "0");
        card.agreeNo = json.optString("agreementno", "");
        card.bindMobile = json.optString("bind_mob", "");
        card.acctName = json.optString("acct_name", "");
        card.idType = json.optString("idtype", "0");
        card.idNo = json.optString("idno", "");
        card.singleLimit = json.optString("single_limit", "");
        card.dayLimit = json.optString("day_limit", "");
        card.status = json.optString("status", "");
        return card;
    }

    @Override
    public void onSuccess(JSONObject result) {
        QueryResult qr = new QueryResult();
        qr.oidUserno = result.optString("oid_userno", "");
        qr.userLogin = result.optString("user_login", "");
        qr.token = result.optString("token", "");
        qr.servicePhone = result.optString("service_phone", "");
        qr.authType = result.optString("auth_type", "");
        qr.verifyType = result.optString("verify_type", "");
        qr.autoSelect = result.optString("auto_select", "");
        JSONArray cards = result.optJSONArray("cards");
        // A missing "cards" array leaves cardList empty rather than failing. defaultCard is not
        // set here.
        for (int i = 0; cards != null && i < cards.length(); i++) {
            qr.cardList.add(readCard(cards.optJSONObject(i)));
        }
        session.setQueryResult(qr);
        Intent intent = new Intent(activity, BaseActivity.class);
        intent.putExtra("activity_proxy", "Plugin");
        intent.putExtra("session_key", sessionKey);
        activity.startActivity(intent);
    }

    @Override
    public void showError(JSONObject result, String ret_code, String ret_msg) {
        // The full error reply, not only ret_code and ret_msg, is handed back as the payment's
        // result.
        session.setResponse(new ApiResponse(result.toString()));
    }
}
