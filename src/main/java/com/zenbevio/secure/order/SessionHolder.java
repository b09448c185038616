package com.zenbevio.secure.order;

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

    public CardAuthResult getCallback() {
        return this.callback;
    }

    public void setResponse(ApiResponse response) {
        this.response = response;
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
