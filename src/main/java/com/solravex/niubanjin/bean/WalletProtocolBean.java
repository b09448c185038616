/*
 * Holds one wallet agreement record: a boxed id, product id and product type, plus string
 * effective date, organisation name, agreement number and amount. It is not Serializable, and
 * toString renders it as JSON through Gson.
 */
package com.solravex.niubanjin.bean;

import com.google.gson.Gson;

/**
 * 
 * 钱包协议bean
 * 
 */
public class WalletProtocolBean {
    private String effectiveDate;
    //协议ID
    private Long id;
    //委托机构标题
    private String orgName;
    //标的ID
    private Long prodId;
    //标的类型
    private Integer prodType;
    //协议编号
    private String protocolNumber;
    //交易金额
    private String tradeAmount;

    public String getEffectiveDate() {
        return effectiveDate;
    }

    /**
     * The getters for id, prodId and prodType all unbox their fields, so each throws
     * NullPointerException if read before its setter has run.
     */
    public long getId() {
        return id;
    }

    public String getOrgName() {
        return orgName;
    }

    public long getProdId() {
        return prodId;
    }

    public int getProdType() {
        return prodType;
    }

    public String getProtocolNumber() {
        return protocolNumber;
    }

    public String getTradeAmount() {
        return tradeAmount;
    }

    public void setEffectiveDate(String effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setProdId(long prodId) {
        this.prodId = prodId;
    }

    public void setProdType(Integer prodType) {
        this.prodType = prodType;
    }

    public void setProtocolNumber(String protocolNumber) {
        this.protocolNumber = protocolNumber;
    }

    public void setTradeAmount(String tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    @Override
    public String toString(){
        // Uses a new Gson on each call; null fields are omitted from the JSON by default.
        return new Gson().toJson(this);
    }
}
