/*
 * Holds the fixed Chinese texts of the dialogs as constants. The format strings are filled with
 * String.format, for example cardInfoFormat with bank name, card type and last four digits, or
 * monthFormat with 3 giving "03月".
 */
package com.zenbevio.secure.res;

/**
 * Texts of the SDK's dialogs.
 */
public final class StringRes {
    public static final String debitCard = "储蓄卡";
    public static final String creditCard = "信用卡";
    /** bank, card type, last four digits */
    public static final String cardInfoFormat = "%s %s（尾号%s）";
    public static final String processing = "正在处理，请稍候…";
    public static final String submit = "确认支付";
    public static final String cancel = "取消";
    /**
     * Alias of cancel: both names refer to the same text.
     */
    public static final String CANCEL = cancel;
    public static final String confirm = "确定";
    public static final String emptyCodeTip = "请输入短信验证码";
    /** masked phone number */
    public static final String smsSentFormat = "验证码已发送至手机 %s";
    public static final String smsVerifyTitle = "短信验证";
    public static final String smsVerifyPrepayTitle = "预授权短信验证";
    public static final String securitySetupMessage = "为保障支付安全，首次支付请先验证身份并设置手势密码";
    public static final String securitySetupButton = "立即设置";
    public static final String tipTitle = "提示";
    public static final String selectDateTitle = "选择信用卡有效期";
    /** month number */
    public static final String monthFormat = "%02d月";
    /** month, year */
    public static final String DATE_FORMAT = "%s/%s";
    public static final String PAY_AGREEMENT = "支付服务协议";
    public static final String PAY_AGREEMENT_PRODUCT = "快捷支付服务协议";

    /**
     * Private so the holder cannot be instantiated.
     */
    private StringRes() {
    }
}
