package com.zenbevio.secure;

import android.app.Activity;
import android.os.Handler;

import com.zenbevio.secure.order.ApiResponse;
import com.zenbevio.secure.order.OrderInfo;
import com.zenbevio.secure.order.SessionHolder;
import com.zenbevio.secure.pay.InitTask;
import com.zenbevio.secure.util.SessionManager;

import org.json.JSONObject;

/**
 * Entry of the card-payment SDK. pay takes the merchant's signed order JSON; the result comes
 * back once, as handler message `what` whose obj is the result JSON string (ret_code 0000 paid,
 * 1002 timeout, 1004 bad order, 1005 failed, 1006 cancelled, 2008 processing, 9999 error).
 */
public final class PayService {

    private PayService() {
    }

    public static void pay(Activity activity, String order, Handler handler, int what) {
        SessionHolder session = new SessionHolder();
        session.setResultTarget(handler, what);
        OrderInfo orderInfo;
        try {
            orderInfo = new OrderInfo(new JSONObject(order), System.currentTimeMillis());
        } catch (Exception e) {
            session.setResponse(ApiResponse.paramError("order"));
            return;
        }
        ApiResponse invalid = OrderInfo.validate(orderInfo);
        if (invalid != null) {
            session.setResponse(invalid);
            return;
        }
        session.setOrderInfo(orderInfo);
        String key = SessionManager.register(session);
        new InitTask(activity, session, key).execute(new String[0]);
    }
}
