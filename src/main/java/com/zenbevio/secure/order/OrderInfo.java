/*
 * Holds one payment order read from a JSON object, and validate checks its fields in a fixed
 * order, returning the first error as an ApiResponse. The constructor copies each snake_case key
 * into a public field. It then calls normalizeSignFields, which stores in raw a copy of the input
 * with the signature keys renamed and test_mode removed. Flags arrive as strings and only the
 * exact value "1" turns them on.
 */
package com.zenbevio.secure.order;

import com.zenbevio.secure.util.CommonUtil;
import com.zenbevio.secure.util.IdCardUtil;
import com.zenbevio.secure.util.MoneyUtil;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p/>
 * 认证支付交易数据
 */
public class OrderInfo implements Serializable {

    public boolean signMode;

    /**
     * 签名方式
     */
    public String signType;

    /**
     * 签名cvalue
     */
    public String sign;

    /**
     * 商户编号
     */
    public String partnerId;

    /**
     * 业务类型
     */
    public String busiPartner;

    /**
     * 订单号
     */
    public String orderNo;

    /**
     * 订单时间(YYYYMMDDH24MISS)
     */
    public String orderTime;

    /**
     * 交易金额
     */
    public String moneyOrder;

    /**
     * 异步通知地址
     */
    public String notifyUrl;

    /**
     * 商品名称
     */
    public String goodsName;

    /**
     * 订单信息
     */
    public String orderInfoText;

    /**
     * 用户编码
     */
    public String userNo;

    /**
     * 订单有效期
     */
    public String validOrder;

    /**
     * 分账户号
     */
    public String colUserNo;

    /**
     * 风控信息
     */
    public String riskItem;

    // --------------------快捷协议控制字段----------------------------------------

    public String noAgree;

    /**
     * 证件类型
     */
    public String idType;

    /**
     * 证件号码
     */
    public String idNo;

    /**
     * 银行卡卡号
     */
    public String cardNo;

    /**
     * 用户标识
     */
    public String userId;

    /**
     * 银行借记卡持卡人姓名
     */
    public String acctName;

    /**
     * 修改银行卡运行
     */
    public String flagModify;

    /**
     * 是否测试模式 1:测试 0:正式
     */

    public boolean testMode;

    /**
     * 产品 0:认证支付 1:快捷支付
     */
    public String payProduct = "0";

     /* -------透传字段----------- */

    /**
     * 终端类型
     */
    public String platform;
	
	/* ------调用协议的时间戳------ */

    public long timestamp;

    /**
     * 原始
     */
    public JSONObject raw = null;

    /**
     * Not set by the constructor; these stay 0 and "" unless a caller assigns them.
     */
    public double amountValue = 0;
    public double feeValue = 0;

    public String remark = "";


    /**
     * Missing keys become "", except id_type and pay_product, which default to "0"; a test_mode or
     * sign_mode of "true" therefore reads as false.
     */
    public OrderInfo(JSONObject data, long timestamp) {
        signType = data.optString("sign_type", "");
        sign = data.optString("sign", "");
        partnerId = data.optString("oid_partner", "");
        busiPartner = data.optString("busi_partner", "");
        orderNo = data.optString("no_order", "");
        orderTime = data.optString("dt_order", "");
        moneyOrder = data.optString("money_order", "");
        notifyUrl = data.optString("notify_url", "");
        goodsName = data.optString("name_goods", "");
        orderInfoText = data.optString("info_order", "");
        userNo = data.optString("oid_userno", "");
        validOrder = data.optString("valid_order", "");
        colUserNo = data.optString("col_userno", "");
        riskItem = data.optString("risk_item", "");
        noAgree = data.optString("no_agree", "");

        idType = data.optString("id_type", "0");
        idNo = data.optString("id_no", "");
        cardNo = data.optString("card_no", "");
        userId = data.optString("user_id", "");
        acctName = data.optString("acct_name", "");
        flagModify = data.optString("flag_modify", "");

        testMode = data.optString("test_mode", "").equals("1");

        signMode = data.optString("sign_mode", "").equals("1");

        payProduct = data.optString("pay_product", "0");

        platform = data.optString("platform", "");

        if ("1".equals("0") && payProduct.equals("1")) {
            payProduct = "0";
        }
        if ("1".equals("1")) {
            payProduct = "1";
        }

        this.timestamp = timestamp;

        this.normalizeSignFields(data);
    }

    /**
     * Returns null when every check passes, otherwise the error for the first failing field, so a
     * new check must be placed by priority. When signMode is set, the busi_partner, no_order,
     * dt_order, money_order and notify_url checks are skipped.
     */
    public static ApiResponse validate(OrderInfo order) {
        // required params
        ApiResponse response = null;

        if (CommonUtil.isEmpty(order.signType)) {
            response = ApiResponse.paramError("sign_type");
        } else if (CommonUtil.isEmpty(order.sign)) {
            response = ApiResponse.paramError("sign");
        } else if (CommonUtil.isEmpty(order.partnerId)
                || order.partnerId.trim().length() != 18) {
            // The length test trims first, so a partner id padded with spaces passes if its core
            // is 18 characters; busi_partner (6) and dt_order (14) are checked the same way.
            response = ApiResponse.paramError("商户编号 oid_partner");
        } else if ((CommonUtil.isEmpty(order.busiPartner) || order.busiPartner
                .trim().length() != 6) && !order.signMode) {
            response = ApiResponse.paramError("业务类型 busi_partner");
        } else if ((CommonUtil.isEmpty(order.orderNo)) && !order.signMode) {
            response = ApiResponse.paramError("唯一订单号 no_order");
        } else if ((CommonUtil.isEmpty(order.orderTime) || order.orderTime
                .trim().length() != 14) && !order.signMode) {
            response = ApiResponse.paramError("订单时间  dt_order");
        } else if (!MoneyUtil.isValidAmount(order.moneyOrder)
                && !order.signMode) {
            response = ApiResponse.paramError("交易金额  money_order");
        } else if (CommonUtil.isEmpty(order.notifyUrl) && !order.signMode) {
            response = ApiResponse.paramError("异步通知地址 notify_url");
        } else {

            // With payProduct "1" an identity number and holder name are mandatory; otherwise an
            // identity number is optional but must be valid when given. Both branches return at
            // once on failure, skipping the card check.
            if (order.payProduct.equals("1")) {

                if (!IdCardUtil.isValidIdCard(order.idNo)) {
                    response = ApiResponse
                            .paramError("身份证号码 ");

                    return response;
                }

                if (CommonUtil.isEmpty(order.acctName)) {
                    response = ApiResponse.paramError("姓名 ");
                    return response;
                }

            } else {

                if (!CommonUtil.isEmpty(order.idNo) && !IdCardUtil.isValidIdCard(order.idNo)) {
                    response = ApiResponse
                            .paramError("身份证号码 ");
                    return response;
                }

            }

            // An empty card number is allowed; otherwise 14 to 19 characters pass, so 16 passes
            // while 13 or 20 fail. The length is not trimmed here.
            if (!CommonUtil.isEmpty(order.cardNo)
                    && (order.cardNo.length() < 14 || order.cardNo.length() > 19)) {
                response = ApiResponse
                        .paramError("银行卡卡号 card_no");
            }
        }
        return response;
    }

    /**
     * Round-trips data through its string form so later edits to raw leave the caller's object
     * untouched.
     */
    private void normalizeSignFields(JSONObject data) {
        try {
            raw = new JSONObject(data.toString());
            // optString yields "" when sign is absent, so partner_sign is then ""; the same holds
            // for partner_sign_type.
            raw.put("partner_sign", raw.optString("sign"));
            raw.remove("sign");

            raw.put("partner_sign_type", raw.optString("sign_type"));
            raw.remove("sign_type");
            raw.remove("test_mode");

        } catch (JSONException e) {
            // The exception is only printed, so raw may then be null or lack the renamed keys.
            e.printStackTrace();
        }
    }
}
