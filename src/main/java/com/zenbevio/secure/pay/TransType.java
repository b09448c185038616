/*
 * Names each server transaction with a numeric code and a page name. Each task passes one, such as
 * TRANS_CARDNO_CHECK, along with its request data to RequestBuilder.sendRequest.
 */
package com.zenbevio.secure.pay;

/**
 * 网络交易类型枚举<br/>
 * <code>用于构建各类交易请求</code>
 * 
 * 
 */
public enum TransType {
	TRANS_PAYSDK_INIT("6001", "llwalletInit.htm"), // 初始化
	TRANS_BANKCARD_REMOVE("6002", "bankcardRemove.htm"), // 解除绑定快捷支付卡
	TRANS_SIGNSPASSWD_SET("6003", "signsPasswdSet.htm"), // 设置支付密码
	TRANS_SIGNSPASSWD_VERIFY("6005", "signsPasswdVerify.htm"), // 校验支付密码
	TRANS_BANKCARD_PAY("7001", "bankcardPay.htm"), // 银行卡支付
	TRANS_BANKCARD_SIGN("6014", "bankcardSigned.htm"), // 银行卡签约
	TRANS_CARDNO_CHECK("6015", "cardnoCheck.htm"), // 银行卡查询
	TRANS_VERIFY_IDCARD("6010","verifyIdCard.htm"), //校验证件
	TRANS_WALLET_PAY("7002","balancePay.htm"),//余额支付
	TRANS_BANKCARD_SIGN_PAY("7003", "bankcardSignedPay.htm"), // 签约卡支付
	TRANS_VERIFYCODE_SEND("6008", "verifyCodeSend.htm"),//获取短信验证码
	TRANS_VERIFYCODE_CONFIRM("6009", "verifyCodeConfirm.htm"),//提交短信验证码
	TRANS_CARDAUTHSIGN_INIT("6018", "bankcardauthInit.htm"),//银行卡鉴权认证初始化
	TRANS_CARDAUTHSIGN("6019", "bankcardauth.htm");//银行卡鉴权认证

	/**
	 * Codes do not follow the order of declaration: TRANS_BANKCARD_SIGN is "6014" while
	 * TRANS_BANKCARD_PAY is "7001", so look them up by constant, not by position.
	 */
	public final String code;
	public final String url;

	TransType(String code, String url) {
		this.code = code;
		this.url = url;
	}

}
