/*
 * Sends a request that unbinds a saved quick-pay card, found by its agreement number, for the user
 * held in the session. The request carries the user number and token from the session's query
 * result, and CallbackTask then stores any new token and routes the reply.
 */
package com.zenbevio.secure.pay;

import android.content.Context;

import com.zenbevio.secure.net.RequestBuilder;
import com.zenbevio.secure.order.OrderInfo;
import com.zenbevio.secure.order.QueryResult;
import com.zenbevio.secure.order.SessionHolder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @title: 快捷卡解除绑定任务类
 * @description: 主要用于解除用户绑定的快捷卡，使解除绑定生效！
 */
public class BankcardRemoveTask  extends CallbackTask {


    public BankcardRemoveTask(Context context, SessionHolder session, String message) {
        super(context, session, message);
    }

    @Override
    protected Object doInBackground(Object... args) {
        // The cast needs the task to be started with String arguments; args[0] is the agreement
        // number and args[1] the bank flag, so both must be present.
        return buildRemoveRequest((String[]) args);
    }

    /**
     * @return 解绑卡的请求包
     */
    protected JSONObject buildRemoveRequest(String... args) {
        String agreementno = args[0];
        String flag_bank = args[1];
        QueryResult qr = session.getQueryResult();
        OrderInfo orderInfo = session.getOrderInfo();

        JSONObject data = RequestBuilder.createRequestData(context, orderInfo);

        try {
            data.put("oid_userno", qr.oidUserno);
            data.put("agreementno", agreementno);
            data.put("flag_bank", flag_bank);
            data.put("token", qr.token); // 安全校验码
        } catch (JSONException e) {
            // ignore me
        }

        return RequestBuilder.sendRequest(context, data, orderInfo, TransType.TRANS_BANKCARD_REMOVE);
    }

    @Override
    public void onSuccess(JSONObject result) {

    }


}
