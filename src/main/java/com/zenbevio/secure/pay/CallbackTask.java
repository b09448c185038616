/*
 * Adds session handling to BaseTask. Before a reply is dispatched, any non-empty token in it
 * replaces the token in the session's query result, so the next request built from the session
 * sends the fresh one. showError turns the timeout code into a stored session response instead of
 * a toast, and stores replies with two set codes as they are.
 */
package com.zenbevio.secure.pay;

import android.content.Context;
import android.text.TextUtils;

import com.zenbevio.secure.order.ApiResponse;
import com.zenbevio.secure.order.SessionHolder;

import org.json.JSONObject;

/**
 * 基类支付请求类，主要对Task启动和结果消息处理
 */
public abstract class CallbackTask extends BaseTask {

    public SessionHolder session = null;

    public CallbackTask(Context context, SessionHolder session, int resId) {
        super(context, resId);
        this.session = session;
    }

    public CallbackTask(Context context, SessionHolder session, String msg) {
        super(context, msg);
        this.session = session;
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResponse((JSONObject) result);
    }

    /**
     * 处理支付超时及700312、700314两种返回码，其余错误交由父类提示
     */
    @Override
    public void showError(JSONObject result, String ret_code, String ret_msg) {

        // Only the timeout code, "999998", becomes a fixed "1002" response on the session, and no
        // toast is shown.
        if (ResultCode.PAY_TIMEOUT.code.equals(ret_code)) { // 支付超时
            if (session != null)
                session.setResponse(new ApiResponse("{'ret_code':'1002','ret_msg':'支付服务超时，请重新支付'}"));
        }else if ("700312".equals(ret_code) || "700314".equals(ret_code)) {
        	session.setResponse(new ApiResponse(result.toString()));
        } else {
            super.showError(result, ret_code, ret_msg);
        }
    } //end showError()


    @Override
    protected void handleResponse(JSONObject response) {
    	//存储token
    	if(response!=null){
    		String token=response.optString("token", "");
    		// An empty or missing token leaves the stored one unchanged.
    		if(!TextUtils.isEmpty(token) && session !=null && session.getQueryResult()!=null){
    			session.getQueryResult().token = token;
    		}//end if
    	}//end if
    	super.handleResponse(response);   
    } // end handleResponse()
}
