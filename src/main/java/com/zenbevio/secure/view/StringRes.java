package com.zenbevio.secure.view;

/**
 * Texts of the card list and the resend countdown.
 */
public final class StringRes {
    public static final String DEBIT_CARD_LABEL = "储蓄卡";
    public static final String CREDIT_CARD_LABEL = "信用卡";
    /** bank, card type, last four digits */
    public static final String CARD_TITLE_FORMAT = "%s %s（尾号%s）";
    public static final String CARD_IN_USE = "当前使用";
    public static final String CARD_UNSUPPORTED = "暂不支持";
    public static final String ADD_CARD_TEXT = "使用新卡支付";
    /** seconds left */
    public static final String RESEND_COUNTDOWN_FORMAT = "%d秒后重发";

    private StringRes() {
    }
}
