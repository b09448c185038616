/*
 * Holds the view ids that the layout classes assign through Column.add. None of them is zero, so
 * Column.add applies each one, and no two share a value, so each view can be found by its id.
 */
package com.zenbevio.secure.layout;

/**
 * View ids of the SDK's step layouts.
 */
public final class Ids {
    /**
     * The values run consecutively from AGREEMENT_WEBVIEW to TITLE_BACK, and a new id needs a
     * value not already taken.
     */
    public static final int AGREEMENT_WEBVIEW = 0x00ee0101;
    public static final int CALL_BUTTON = 0x00ee0102;
    public static final int CODE_INPUT = 0x00ee0103;
    public static final int CONFIRM_BUTTON = 0x00ee0104;
    public static final int HINT_TEXT = 0x00ee0105;
    public static final int ID_CARD_LINK = 0x00ee0106;
    public static final int OK_BUTTON = 0x00ee0107;
    public static final int PATTERN_LAYOUT = 0x00ee0108;
    public static final int PATTERN_TITLE = 0x00ee0109;
    public static final int PATTERN_VIEW = 0x00ee010a;
    public static final int QUERY_BUTTON = 0x00ee010b;
    public static final int RESULT_MESSAGE = 0x00ee010c;
    public static final int RESULT_TITLE = 0x00ee010d;
    public static final int RETRY_BUTTON = 0x00ee010e;
    public static final int SETTING_LAYOUT = 0x00ee010f;
    public static final int SMS_CODE_INPUT = 0x00ee0110;
    public static final int SMS_HINT_TEXT = 0x00ee0111;
    public static final int TITLE_BACK = 0x00ee0112;

    /**
     * Private, so the class holds constants only and has no instances.
     */
    private Ids() {
    }
}
