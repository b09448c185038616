/*
 * Serializable holder for a protocol's amount, effective date, id, name and number, all strings
 * passed through getters and setters unchanged and printed as JSON through Gson by toString.
 */
package com.solravex.niubanjin.bean;

import com.google.gson.Gson;

import java.io.Serializable;

public class DepositProtocolBean implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * The amount is text, so it keeps whatever formatting it was set with, and any arithmetic
     * needs parsing by the caller.
     */
    private String amount;
    private String effectiveDate;
    private String protocolId;
    private String protocolName;
    private String protocolNumber;

    public String getAmount() {
        return amount;
    }

    public String getEffectiveDate() {
        return effectiveDate;
    }

    public String getProtocolId() {
        return protocolId;
    }

    public String getProtocolName() {
        return protocolName;
    }

    public String getProtocolNumber() {
        return protocolNumber;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setEffectiveDate(String effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public void setProtocolId(String protocolId) {
        this.protocolId = protocolId;
    }

    public void setProtocolName(String protocolName) {
        this.protocolName = protocolName;
    }

    public void setProtocolNumber(String protocolNumber) {
        this.protocolNumber = protocolNumber;
    }

    @Override
    public String toString() {
        // Builds a new Gson per call; the static serialVersionUID and any null fields are left out
        // of the JSON.
        return new Gson().toJson(this);
    }
}
