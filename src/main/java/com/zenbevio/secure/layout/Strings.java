/*
 * Keeps the fixed texts of the step screens as constants. Two of them are format patterns with %s
 * slots, and their own comments list the arguments.
 */
package com.zenbevio.secure.layout;

/**
 * Texts of the SDK's step screens.
 */
public final class Strings {
    public static final String AGREEMENT_TITLE = "服务协议";
    public static final String CARD_CHECK_FAILED = "卡号校验失败，请核对后重试";
    /** bank, card type, last four digits (html), digit count (html) */
    public static final String CARD_TAIL_HINT = "请输入%s%s（尾号%s）持卡人身份证号码的后%s位";
    public static final String DEBIT_CARD = "储蓄卡";
    public static final String CREDIT_CARD = "信用卡";
    public static final String PATTERN_VERIFY_HINT = "请绘制支付手势密码";
    public static final String PATTERN_SET_HINT = "请设置支付手势密码";
    public static final String PATTERN_SET_TITLE = "设置手势密码";
    public static final String PATTERN_CONFIRM_HINT = "请再次绘制手势密码";
    public static final String PATTERN_TOO_SHORT = "至少连接4个点，请重新绘制";
    public static final String PATTERN_MISMATCH = "两次绘制不一致，请重新设置";
    public static final String PATTERN_SAVE_PROGRESS = "正在保存手势密码…";
    public static final String PATTERN_VERIFY_PROGRESS = "正在验证手势密码…";
    public static final String PAY_FAIL_HINT = "支付失败，请稍后重试";
    public static final String PAY_PROCESSING_HINT = "支付处理中，请稍后查询支付结果";
    /** masked phone number */
    public static final String SMS_SENT_HINT = "验证码已发送至手机 %s";
    public static final String VERIFY_PROGRESS = "正在验证…";

    /**
     * Private, so the class holds constants only and has no instances.
     */
    private Strings() {
    }
}
