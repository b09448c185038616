/*
 * Runs a payment with a bank card: it builds the request from the session's user data, the card
 * and four password or code inputs, sends it, and maps the reply onto abstract callbacks. Success
 * becomes a "0000" ApiResponse for onResult. Error codes are split by prefix or suffix into
 * keyboard help plus the default error, pending, processing, a "2008" processing result, a repeat
 * password prompt, or a "1005" failure.
 */
package com.zenbevio.secure.pay;

import android.content.Context;

import com.zenbevio.secure.net.RequestBuilder;
import com.zenbevio.secure.order.ApiResponse;
import com.zenbevio.secure.order.BankCard;
import com.zenbevio.secure.order.OrderInfo;
import com.zenbevio.secure.order.QueryResult;
import com.zenbevio.secure.order.SessionHolder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @title: 网银、快捷支付任务类
 * @description: 主要涉及网银、快捷支付之前的准备工作。<br>
 * <code>
 * 如数据包的构造，输入凭据（短信验证码、支付密码）的获取
 * </code>
 */
public abstract class CardPayTask extends CallbackTask {

    /** 支付所用的银行卡信息 */
    BankCard cardInfo;
    /**
     * When true, codes starting with "7003" or "99999" skip the help-and-error branch and go
     * through the other checks in showError.
     */
    private boolean helpEnabled = false;

    /**
     * Added to the request under keyboard_msg only when a constructor supplied it.
     */
    private JSONObject keyboardMsg = null;

    public CardPayTask(Context context, SessionHolder session, BankCard cardInfo2, int msgId) {
        super(context, session, msgId);
        cardInfo = cardInfo2;
    }

    public CardPayTask(Context context, SessionHolder session, BankCard cardInfo2, int msgId,
                       JSONObject keyboardMsg) {
        super(context, session, msgId);
        cardInfo = cardInfo2;
        this.keyboardMsg = keyboardMsg;
    }

    public CardPayTask(Context context, SessionHolder session, BankCard cardInfo2, String msg) {
        super(context, session, msg);
        cardInfo = cardInfo2;
    }

    public CardPayTask(Context context, SessionHolder session, BankCard cardInfo2, String msg,
                       boolean help) {
        super(context, session, msg);
        cardInfo = cardInfo2;
        helpEnabled = help;
    }

    @Override
    protected Object doInBackground(Object... args) {
        // The task must be started with String arguments so the cast holds; buildTransRequest
        // reads four of them.
        return buildTransRequest((String[]) args);
    }

    /**
     * @param pwd 依次为 type_passwd、pay_passwd、verify_code、flag_addinfo
     * @return 网银、快捷支付请求包
     */
    protected JSONObject buildTransRequest(String... pwd) {
        // Fewer than four arguments throws ArrayIndexOutOfBoundsException before any request is
        // built.
        String pwdPay = pwd[0];
        String pwdPayVerify = pwd[1];
        String verifyCode = pwd[2];
        String flag_addinfo = pwd[3];

        QueryResult qr = session.getQueryResult();
        OrderInfo orderInfo = session.getOrderInfo();

        JSONObject data = RequestBuilder.createRequestData(context, orderInfo);

        try {
            data.put("user_id", orderInfo.userId);
            data.put("oid_userno", qr.oidUserno);// 用户唯一编号
            data.put("user_login", qr.userLogin); // 用户登录号
            data.put("token", qr.token); // 安全校验码
            // pay_type 由支付产品与卡信息共同决定
            if (orderInfo.payProduct.equals("0")) {
                data.put("pay_type", cardInfo.cardType.equals("0") ? "2" : "3");
            }
            else if (orderInfo.payProduct.equals("1")) {
                data.put("pay_type", cardInfo.cardType.equals("0") ? "D" : "E");
            }else if (orderInfo.payProduct.equals("2")) {
                data.put("pay_type", cardInfo.cardType.equals("0") ? "G" : "F");
            }else if (orderInfo.payProduct.equals("3")) {
                data.put("pay_type", cardInfo.cardType.equals("0") ? "L" : "M");
            }
            data.put("cardno", cardInfo.cardNo);
            data.put("bankcode", cardInfo.bankCode);
            data.put("cust_name", "");// 持卡人姓名
            data.put("acctname", cardInfo.acctName);// 帐号名称
            data.put("bind_mob", cardInfo.bindMobile);// 银行预留手机号
            data.put("validate", cardInfo.validDate);// 卡有效期
            data.put("cvv2", cardInfo.cvv2);// 卡安全码
            data.put("idtype", orderInfo.idType);// 证件类型
            data.put("idno", cardInfo.idNo);// 证件号码
            data.put("agreementno", cardInfo.agreeNo);
            data.put("flag_wcard", "1");
            data.put("type_passwd", pwdPay); // 卡支付密码
            data.put("pay_passwd", pwdPayVerify);// 支付密码
            data.put("verify_code", verifyCode); // 短信验证码
            data.put("flag_addinfo", flag_addinfo);
            // This second idtype replaces the one taken from the order by the earlier put, so the
            // card's id type is what is sent.
            data.put("idtype", cardInfo.idType);// 持卡人证件类型

            if (keyboardMsg != null) {
                data.put("keyboard_msg", keyboardMsg);
            }
        } catch (JSONException e) {
        }

        return RequestBuilder.sendRequest(context, data, orderInfo, TransType.TRANS_BANKCARD_SIGN_PAY);
    }

    /**
     * 进入等待事件
     */
    public abstract void onPending();

    /**
     * 结果响应
     *
     * @param response 支付成功的结果
     */
    public abstract void onResult(ApiResponse response);

    /**
     * Receives the rebuilt "2008" or "1005" result plus the server's original ret_code and
     * ret_msg.
     */
    public abstract void onFailure(ApiResponse response, String ret_code, String ret_msg);

    public abstract void onPasswordInput(String type_passwd);

    @Override
    public void onSuccess(JSONObject result) {
        try {
            // The reply is rebuilt into a fixed "0000" result that carries only the order fields,
            // with partner_sign and partner_sign_type renamed to sign and sign_type; missing
            // fields become empty strings.
            JSONObject json = new JSONObject("{'ret_code':'0000','ret_msg':'交易成功!'}");
            json.put("dt_order", result.optString("dt_order", ""));
            json.put("info_order", result.optString("info_order", ""));
            json.put("money_order", result.optString("money_order", ""));
            json.put("no_order", result.optString("no_order", ""));
            json.put("oid_partner", result.optString("oid_partner", ""));
            json.put("result_pay", result.optString("result_pay", ""));
            json.put("settle_date", result.optString("settle_date", ""));
            json.put("sign", result.optString("partner_sign", ""));
            json.put("sign_type", result.optString("partner_sign_type", ""));
            json.put("oid_paybill", result.optString("oid_paybill", ""));
            json.put("agreementno", result.optString("agreementno", ""));

            onResult(new ApiResponse(json.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void showError(JSONObject result, String ret_code, String ret_msg) {

        // Branch order matters because some codes fit several tests. "700312" with helpEnabled
        // false takes this branch, calls onKeyboardMsg if binary_help contains "1", and then
        // CallbackTask stores the reply in the session. With helpEnabled true the same code falls
        // to the final branch and reaches onFailure as "1005". Likewise "999998" reaches the
        // timeout handling here.
        if ((ret_code.startsWith("7003") || ret_code.startsWith("99999")) && helpEnabled == false) {
            String binary_help = result.optString("binary_help", "");
            if (binary_help.indexOf("1") >= 0) {
                onKeyboardMsg(result);
            }
            super.showError(result, ret_code, ret_msg);
        }
        else if (ret_code.endsWith("888888")) {
            // Any code ending in "888888" only calls onPending, and no error is shown.
            onPending();
        }
        else if (ret_code.endsWith("777777")) {// 支付处理中
            onProcessing(result);
        }
        else if (ret_code.endsWith("032008") || ret_code.endsWith("012005")) {
            // These two suffixes are reported to onFailure as a "2008" result with result_pay
            // forced to "PROCESSING", while the original ret_code and ret_msg are passed
            // alongside.
            try {
                JSONObject json = new JSONObject();
                json.put("ret_code", "2008");
                json.put("ret_msg", result.optString("ret_msg", ""));
                json.put("dt_order", result.optString("dt_order", ""));
                json.put("info_order", result.optString("info_order", ""));
                json.put("money_order", result.optString("money_order", ""));
                json.put("no_order", result.optString("no_order", ""));
                json.put("oid_partner", result.optString("oid_partner", ""));
                json.put("result_pay", "PROCESSING");
                json.put("settle_date", result.optString("settle_date", ""));
                json.put("sign", result.optString("partner_sign", ""));
                json.put("sign_type", result.optString("partner_sign_type", ""));
                json.put("info_order", result.optString("info_order", ""));
                json.put("oid_paybill", result.optString("oid_paybill", ""));

                onFailure(new ApiResponse(json.toString()), result.optString("ret_code", ""),
                    result.optString("ret_msg", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else {
            try {
                // Each remaining code gets a "1005" result whose ret_msg is then overwritten by
                // the server's message.
                JSONObject json = new JSONObject("{'ret_code':'1005','ret_msg':'支付处理失败!'}");
                json.put("ret_msg", result.optString("ret_msg", ""));
                json.put("dt_order", result.optString("dt_order", ""));
                json.put("info_order", result.optString("info_order", ""));
                json.put("money_order", result.optString("money_order", ""));
                json.put("no_order", result.optString("no_order", ""));
                json.put("oid_partner", result.optString("oid_partner", ""));
                json.put("result_pay", result.optString("result_pay", ""));
                json.put("settle_date", result.optString("settle_date", ""));
                json.put("sign", result.optString("partner_sign", ""));
                json.put("sign_type", result.optString("partner_sign_type", ""));
                json.put("info_order", result.optString("info_order", ""));
                json.put("oid_paybill", result.optString("oid_paybill", ""));

                // 需要用户再次输入支付密码
                if (ret_code.equals("100000")) {
                    onPasswordInput(result.optString("type_passwd", ""));
                }
                else {
                    onFailure(new ApiResponse(json.toString()), result.optString("ret_code", ""),
                        result.optString("ret_msg", ""));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Called for codes ending in "777777", with the raw reply.
     */
    public abstract void onProcessing(JSONObject result);

    /**
     * Empty by default; it runs only for "7003" or "99999" codes when help is off and binary_help
     * contains a "1".
     */
    public void onKeyboardMsg(JSONObject result) {

    }

}
