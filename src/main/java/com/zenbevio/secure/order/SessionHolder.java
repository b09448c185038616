package com.zenbevio.secure.order;

import android.os.Handler;

import com.zenbevio.secure.util.SessionManager;

/**
 * 保存全局可访问的数据对象
 *
 */
public class SessionHolder {

    /**
     * All fields start null, so each getter may return null until its setter runs.
     */
    private ApiResponse response = null;

    private OrderInfo orderInfo = null;

    private QueryResult queryResult = null;

    private CardAuthResult callback = null;

    /** Where the final result goes (set by the SDK entry); cleared once it has been sent. */
    private Handler resultHandler = null;
    private int resultWhat;

    public void setResultTarget(Handler handler, int what) {
        this.resultHandler = handler;
        this.resultWhat = what;
    }

    public CardAuthResult getCallback() {
        return this.callback;
    }

    /**
     * Stores the final result; the first one is sent to the app's Handler (as the safe JSON
     * string) and the SDK's screens are closed.
     */
    public void setResponse(ApiResponse response) {
        this.response = response;
        if (resultHandler != null && response != null) {
            Handler handler = resultHandler;
            resultHandler = null;
            handler.obtainMessage(resultWhat, response.getSafeJson()).sendToTarget();
            SessionManager.close(this);
        }
    }

    public void notifyResult(ApiResponse response) {
        setResponse(response);
    }

    public void setQueryResult(QueryResult queryResult) {
        this.queryResult = queryResult;
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setCallback(CardAuthResult callback) {
        this.callback = callback;
    }

    public QueryResult getQueryResult() {
        return this.queryResult;
    }

    public ApiResponse getResponse() {
        return this.response;
    }

    public OrderInfo getOrderInfo() {
        return this.orderInfo;
    }

    /**
     * Drops the order and its response but keeps queryResult and the callback.
     */
    public void clearOrder() {
        this.orderInfo = null;
        this.response = null;
    }

}
