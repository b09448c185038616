/*
 * Serializable holder for a payment request: amount, card and bank, product id and type, trade
 * type and the two request codes, all strings. Two of the fields start with preset values, and the
 * rest are null until set. toString prints the set fields as JSON through Gson.
 */
package com.solravex.niubanjin.bean;

import com.google.gson.Gson;

import java.io.Serializable;

public class PayBean implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * The amount is kept as text, so it is sent in whatever format the caller set.
     */
    private String amountFee;
    /**
     * Defaults to "1" in every new instance until setAppRequest replaces it.
     */
    private String appRequest = "1";
    private String bankName;
    private String cardNo;
    /**
     * Defaults to "3" in every new instance until setPayPlatform replaces it.
     */
    private String payPlatform = "3";
    private String prodId;
    private String prodType;
    private String tradePassWord;
    private String tradeType;

    public String getAmountFee() {
        return amountFee;
    }

    public String getAppRequest() {
        return appRequest;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getPayPlatform() {
        return payPlatform;
    }

    public String getProdId() {
        return prodId;
    }

    public String getProdType() {
        return prodType;
    }

    public String getTradePassWord() {
        return tradePassWord;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setAmountFee(String amountFee) {
        this.amountFee = amountFee;
    }

    public void setAppRequest(String appRequest) {
        this.appRequest = appRequest;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setPayPlatform(String payPlatform) {
        this.payPlatform = payPlatform;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public void setProdType(String prodType) {
        this.prodType = prodType;
    }

    public void setTradePassWord(String tradePassWord) {
        this.tradePassWord = tradePassWord;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    @Override
    public String toString() {
        // Gson writes each non-null instance field, so even a fresh bean prints appRequest and
        // payPlatform because of their defaults.
        return new Gson().toJson(this);
    }
}
