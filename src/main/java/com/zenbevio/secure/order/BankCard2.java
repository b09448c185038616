package com.zenbevio.secure.order;

import java.util.Map;

/**
 * One entry of a card-number check (6015): the bank and card type a card number belongs to.
 */
public class BankCard2 {
    public String bankCode = "";
    public String cardType = "";
    public String bankName = "";
    public String bankPara = "";
    public String cardLength = "";
    public String cardNo = "";
    public Map idTypes;
}
