/*
 * Serializable holder for a convention's id, name, number and effective date, all strings passed
 * through getters and setters unchanged and printed as JSON through Gson by toString.
 */
package com.solravex.niubanjin.bean;

import com.google.gson.Gson;

import java.io.Serializable;

public class DepositConventionBean implements Serializable{

    /**
     * Kept at 1L so serialized copies stay readable across compatible field changes.
     */
    private static final long serialVersionUID = 1L;
    private String conventionId;
    private String conventionName;
    private String conventionNumber;
    private String effectiveDate;



    public String getConventionId() {
        return conventionId;
    }
    public String getConventionName() {
        return conventionName;
    }
    public String getConventionNumber() {
        return conventionNumber;
    }
    public String getEffectiveDate() {
        return effectiveDate;
    }
    public void setConventionId(String conventionId) {
        this.conventionId = conventionId;
    }
    public void setConventionName(String conventionName) {
        this.conventionName = conventionName;
    }
    public void setConventionNumber(String conventionNumber) {
        this.conventionNumber = conventionNumber;
    }
    public void setEffectiveDate(String effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    @Override
    public String toString() {
        // Builds a new Gson per call; null fields are left out of the JSON by default.
        return new Gson().toJson(this);
    }
}
