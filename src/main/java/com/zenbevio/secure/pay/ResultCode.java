/*
 * Lists server reply codes with their user-facing messages; tasks compare code with a reply's
 * ret_code, and BaseTask treats both "000000" and "0000" as success.
 */
package com.zenbevio.secure.pay;

/**
 * 响应码定义类
 * 
 * 
 */
public enum ResultCode {
	SUCCESS("000000", "交易成功"),
	SUCCESS_API("0000", "交易成功"),
	CODE_PAY_SIGN_INVALID("600103", "商户请求签名错误"),
	NETWORK_CONN_TIMEOUT("999997", "网络连接超时，请检查网络设置！"),
	NETWORK_ERROR("999996", "连接服务时发生未知错误，请稍后重试！"),
	RET_DATA_FORMATE_ERROR("999995", "返回数据格式错误"),
	NOT_SUPPORT_BANKCARD("601503","该银行卡暂不支持"),
	PAY_TIMEOUT("999998","支付超时"),
	KEY_INVALIDE("444444","密钥非法"),
	TRADER_APP_ID_ILLEGAL("600114","商户APP应用标识[app_id]未报备"),
	SIGN_CARD_UNSUPPORT("601804","暂不支持该银行卡");
	
	
	public final String code;

	public final String message;

	private ResultCode(String returnCode, String message) {
		this.code = returnCode;
		this.message = message;
	} 
}
