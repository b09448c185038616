/*
 * Serializable holder for one deposit product record: rates, dates, ids, amounts, profit and
 * settlement fields, nearly all kept as strings behind paired getters and setters. Only
 * depositType and isRedeem are ints, so they read as 0 until set, while every string field reads
 * as null. toString renders the whole object as JSON through Gson, and the static accessor at the
 * end returns the class's serialization version.
 */
package com.solravex.niubanjin.bean;

import com.google.gson.Gson;

import java.io.Serializable;

public class BuyDepositBean implements Serializable {

    /**
     * Fixed stream version for Java serialization; it is compared on deserialization, so changing
     * it makes earlier serialized copies fail with InvalidClassException, while adding or removing
     * fields with it unchanged is tolerated.
     */
    private static final long serialVersionUID = 1L;

    private String annualRate;
    /**
     * An int rather than a string, so an absent value cannot be told apart from an explicit 0.
     */
    private int depositType;
    private String dueDate;
    private String effectDays;
    private String floatRate;
    private String gmtOnline;
    private String id;
    private String isConvention;
    /**
     * Also an int defaulting to 0, unlike the string-valued isConvention declared just above it.
     */
    private int isRedeem;
    private String prodCreateDate;
    private String prodExtendInfo;
    private String prodId;
    private String prodName;
    /**
     * Declared in the middle of the field list; member order has no effect, and the fields below
     * it are serialized like the ones above.
     */
    @Override
    public String toString() {
        // BuyDepositBean.this is simply this here; Gson walks instance fields by reflection, skips
        // the static serialVersionUID and by default drops null strings, so a freshly built bean
        // prints only the two int fields, each as 0.
        return new Gson().toJson(BuyDepositBean.this);
    }

    /**
     * Status is a string here, whereas BaoLiBean keeps its prodStatus as an int.
     */
    private String prodStatus;
    private String prodType;
    private String profitDate;
    private String profitType;
    /**
     * Amount and profit fields are strings, so any arithmetic on them needs parsing by the caller,
     * and a blank or non-numeric value fails there, not in this class.
     */
    private String remainAmount;
    private String settlementAmount;
    private String settlementProfit;
    private String settlementType;
    private String tradeAmount;
    private String unsettlementProfit;

    public String getAnnualRate() {
        return annualRate;
    }

    public int getDepositType() {
        return depositType;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getEffectDays() {
        return effectDays;
    }

    public String getFloatRate() {
        return floatRate;
    }

    public String getGmtOnline() {
        return gmtOnline;
    }

    public String getId() {
        return id;
    }

    public String getIsConvention() {
        return isConvention;
    }

    public int getIsRedeem() {
        return isRedeem;
    }

    public String getProdCreateDate() {
        return prodCreateDate;
    }

    public String getProdExtendInfo() {
        return prodExtendInfo;
    }

    public String getProdId() {
        return prodId;
    }

    public String getProdName() {
        return prodName;
    }

    public String getProdStatus() {
        return prodStatus;
    }

    public String getProdType() {
        return prodType;
    }

    public String getProfitDate() {
        return profitDate;
    }

    public String getProfitType() {
        return profitType;
    }

    public String getRemainAmount() {
        return remainAmount;
    }

    public String getSettlementAmount() {
        return settlementAmount;
    }

    public String getSettlementProfit() {
        return settlementProfit;
    }

    public String getSettlementType() {
        return settlementType;
    }

    public String getTradeAmount() {
        return tradeAmount;
    }

    public String getUnsettlementProfit() {
        return unsettlementProfit;
    }

    public void setAnnualRate(String annualRate) {
        this.annualRate = annualRate;
    }

    public void setDepositType(int depositType) {
        this.depositType = depositType;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setEffectDays(String effectDays) {
        this.effectDays = effectDays;
    }

    public void setFloatRate(String floatRate) {
        this.floatRate = floatRate;
    }

    public void setGmtOnline(String gmtOnline) {
        this.gmtOnline = gmtOnline;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsConvention(String isConvention) {
        this.isConvention = isConvention;
    }

    public void setIsRedeem(int isRedeem) {
        this.isRedeem = isRedeem;
    }

    public void setProdCreateDate(String prodCreateDate) {
        this.prodCreateDate = prodCreateDate;
    }

    public void setProdExtendInfo(String prodExtendInfo) {
        this.prodExtendInfo = prodExtendInfo;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public void setProdStatus(String prodStatus) {
        this.prodStatus = prodStatus;
    }

    public void setProdType(String prodType) {
        this.prodType = prodType;
    }

    public void setProfitDate(String profitDate) {
        this.profitDate = profitDate;
    }

    public void setProfitType(String profitType) {
        this.profitType = profitType;
    }

    public void setRemainAmount(String remainAmount) {
        this.remainAmount = remainAmount;
    }

    public void setSettlementAmount(String settlementAmount) {
        this.settlementAmount = settlementAmount;
    }

    public void setSettlementProfit(String settlementProfit) {
        this.settlementProfit = settlementProfit;
    }

    public void setSettlementType(String settlementType) {
        this.settlementType = settlementType;
    }

    public void setTradeAmount(String tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    public void setUnsettlementProfit(String unsettlementProfit) {
        this.unsettlementProfit = unsettlementProfit;
    }

    /**
     * Static accessor for the 1L constant; it reports the class's stream version, not anything
     * about an instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }


}
