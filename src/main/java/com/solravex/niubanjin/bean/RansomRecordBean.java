/*
 * Holds one redemption record as eight string fields with plain getters and setters, and
 * implements Serializable so instances can pass through Java serialization. No field is parsed or
 * checked here: amounts, fees, dates and status stay as the text they were set to. toString turns
 * the object into JSON with Gson, so logs show every non-null field by name.
 */
package com.solravex.niubanjin.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 【摘    要】 赎回记录的bean
 */
public class RansomRecordBean  implements Serializable {
    /**
     * Fixed at 1 so serialized copies stay compatible while the field set is unchanged; Gson skips
     * this static field in toString.
     */
    private static final long serialVersionUID = 1L;

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    private String gmtRedeem;
    private String gmtSettle;
    private String prodName;
    private String redeemAmount;
    private String redeemFee;
    private String redeemProfit;
    private String redeemStatus;
    private String redeemType;

    public String getGmtRedeem() {
        return gmtRedeem;
    }

    public String getGmtSettle() {
        return gmtSettle;
    }

    public String getProdName() {
        return prodName;
    }

    public String getRedeemAmount() {
        return redeemAmount;
    }

    public String getRedeemFee() {
        return redeemFee;
    }

    public String getRedeemProfit() {
        return redeemProfit;
    }

    public String getRedeemStatus() {
        return redeemStatus;
    }

    public String getRedeemType() {
        return redeemType;
    }

    public void setGmtRedeem(String gmtRedeem) {
        this.gmtRedeem = gmtRedeem;
    }

    public void setGmtSettle(String gmtSettle) {
        this.gmtSettle = gmtSettle;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public void setRedeemAmount(String redeemAmount) {
        this.redeemAmount = redeemAmount;
    }

    public void setRedeemFee(String redeemFee) {
        this.redeemFee = redeemFee;
    }

    public void setRedeemProfit(String redeemProfit) {
        this.redeemProfit = redeemProfit;
    }

    public void setRedeemStatus(String redeemStatus) {
        this.redeemStatus = redeemStatus;
    }

    public void setRedeemType(String redeemType) {
        this.redeemType = redeemType;
    }

    @Override
    public String toString() {
        // Builds a fresh Gson on each call; by default Gson leaves null fields out of the JSON.
        return new Gson().toJson(this);
    }

}
