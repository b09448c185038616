/*
 * Fixed int ids given to views built in code, so screens can find them with findViewById. The
 * nineteen base ids run from 0x00ee0201 to 0x00ee0213 with no repeats. The four upper-case arrow
 * names reuse existing ids rather than adding new ones.
 */
package com.zenbevio.secure.res;

/**
 * View ids of the SDK's dialog layouts.
 */
public final class ViewIds {
    public static final int cardInfoText = 0x00ee0201;
    public static final int cardSelectView = 0x00ee0202;
    public static final int goodsInfoText = 0x00ee0203;
    public static final int itemList = 0x00ee0204;
    public static final int monthText = 0x00ee0205;
    public static final int yearText = 0x00ee0206;
    public static final int monthPrevButton = 0x00ee0207;
    public static final int monthNextButton = 0x00ee0208;
    public static final int yearPrevButton = 0x00ee0209;
    public static final int yearNextButton = 0x00ee020a;
    public static final int phoneTipText = 0x00ee020b;
    public static final int sendCodeButton = 0x00ee020c;
    public static final int smsCodeInput = 0x00ee020d;
    public static final int CHANNEL_GROUP = 0x00ee020e;
    public static final int CHANNEL_LIST = 0x00ee020f;
    public static final int CHANNEL_PRIMARY = 0x00ee0210;
    public static final int CHANNEL_SECONDARY = 0x00ee0211;
    public static final int ITEM_TITLE = 0x00ee0212;
    public static final int ITEM_MESSAGE = 0x00ee0213;
    /**
     * YEAR_UP and yearNextButton are the same id, so a check against either one matches the "＋"
     * button of DatePickerLayout's year row; the other aliases pair up the same way.
     */
    public static final int YEAR_UP = yearNextButton;
    public static final int YEAR_DOWN = yearPrevButton;
    public static final int MONTH_UP = monthNextButton;
    public static final int MONTH_DOWN = monthPrevButton;

    /**
     * Private so the holder cannot be instantiated.
     */
    private ViewIds() {
    }
}
