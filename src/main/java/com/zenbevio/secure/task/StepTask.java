/*
 * Base of the step screens' gateway requests. send starts from RequestBuilder's request data for
 * the order and adds the user id from OrderInfo and the login fields and token from the session's
 * QueryResult. It then appends the step's own fields and returns the reply of the given
 * transaction type. Subclasses call send from doInBackground and handle the reply in the
 * CallbackTask callbacks.
 */
package com.zenbevio.secure.task;

import android.content.Context;

import com.zenbevio.secure.net.RequestBuilder;
import com.zenbevio.secure.order.OrderInfo;
import com.zenbevio.secure.order.QueryResult;
import com.zenbevio.secure.order.SessionHolder;
import com.zenbevio.secure.pay.CallbackTask;
import com.zenbevio.secure.pay.TransType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A gateway request of the SDK's step screens: the member's identity plus the step's fields.
 */
public abstract class StepTask extends CallbackTask {

    public StepTask(Context context, SessionHolder session, int resId) {
        super(context, session, resId);
    }

    public StepTask(Context context, SessionHolder session, String msg) {
        super(context, session, msg);
    }

    /** Sends the transaction with name/value pairs added to the member's identity. */
    protected JSONObject send(TransType type, String... nameValues) {
        QueryResult qr = session.getQueryResult();
        OrderInfo order = session.getOrderInfo();
        JSONObject data = RequestBuilder.createRequestData(context, order);
        try {
            data.put("user_id", order.userId);
            data.put("oid_userno", qr.oidUserno);
            data.put("user_login", qr.userLogin);
            data.put("token", qr.token);
            // Pairs are read two at a time, so a trailing name without a value is skipped:
            // ("a","1","b") adds only a=1. A pair whose name repeats an identity field overwrites
            // it, since pairs go in last.
            for (int i = 0; i + 1 < nameValues.length; i += 2) {
                data.put(nameValues[i], nameValues[i + 1]);
            }
        } catch (JSONException e) {
            // ignore
        }
        return RequestBuilder.sendRequest(context, data, order, type);
    }
}
