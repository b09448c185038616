/*
 * Represents a single wallet redemption entry with seven string fields, including status, and
 * plain accessors. It is Serializable with a fixed version id, and toString gives its JSON form
 * through Gson, leaving null fields out. Every value is stored exactly as set, so callers parse
 * amounts and dates themselves.
 */
package com.solravex.niubanjin.bean;

import com.google.gson.Gson;

import java.io.Serializable;

public class WalletRansomRecordBean implements Serializable {

    /**
     * Kept at 1 so serialized instances stay readable while the fields are unchanged; being
     * static, Gson does not write it.
     */
    private static final long serialVersionUID = 1L;

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    private String amount;
    private String redeemAmount;
    private String redeemFee;
    private String requestDate;
    private String settleDate;
    /**
     * Status is stored as free text here, with no set of allowed values checked.
     */
    private String status;
    private String title;

    public String getAmount() {
        return amount;
    }

    public String getRedeemAmount() {
        return redeemAmount;
    }

    public String getRedeemFee() {
        return redeemFee;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public String getSettleDate() {
        return settleDate;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setRedeemAmount(String redeemAmount) {
        this.redeemAmount = redeemAmount;
    }

    public void setRedeemFee(String redeemFee) {
        this.redeemFee = redeemFee;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public void setSettleDate(String settleDate) {
        this.settleDate = settleDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

}
