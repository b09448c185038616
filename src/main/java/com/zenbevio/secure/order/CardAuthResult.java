/*
 * Holds the card-auth init reply as plain public fields with no defaults, so any value the parser
 * does not set stays null.
 */
package com.zenbevio.secure.order;

import java.util.Map;

/**
 * Reply of the card-auth init (6018).
 */
public class CardAuthResult {
    public String retCode;
    public String retMsg;
    public String transCode;
    public String token;
    public String oidUserno;
    public String nameTrader;
    public String bankPara;
    public String bankCode;
    public String bankName;
    public String cardType;
    public String cardLength;
    public String bankMemo;
    public String servicePhone;
    public Map idTypes;
}
