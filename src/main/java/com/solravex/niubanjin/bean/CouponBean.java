/*
 * Serializable holder for one coupon's rate, period, color type, status, expiry date and id, all
 * strings, built empty or with all six values and printed as JSON through Gson by toString.
 */
package com.solravex.niubanjin.bean;

import com.google.gson.Gson;

import java.io.Serializable;

public class CouponBean implements Serializable{
    private static final long serialVersionUID = 1L;				//设置序列号
    public CouponBean() {}

    /**
     * The argument order is colorType, couponStatus, expiredDate, id, period, rate, which differs
     * from the field declaration order; because all six are strings, swapped arguments still
     * compile.
     */
    public CouponBean(String colorType, String couponStatus, String expiredDate, String id, String period, String rate) {
        this.colorType = colorType;
        this.couponStatus = couponStatus;
        this.expiredDate = expiredDate;
        this.id = id;
        this.period = period;
        this.rate = rate;
    }

    private String rate;
    private String period;
    private String colorType;
    private String couponStatus;

    public String getColorType() {
        return colorType;
    }

    public String getCouponStatus() {
        return couponStatus;
    }

    public String getExpiredDate() {
        return expiredDate;
    }


    public String getId() {
        return id;
    }

    public String getPeriod() {
        return period;
    }

    public String getRate() {
        return rate;
    }

    public void setColorType(String colorType) {
        this.colorType = colorType;
    }

    public void setCouponStatus(String couponStatus) {
        this.couponStatus = couponStatus;
    }

    public void setExpiredDate(String expiredDate) {
        this.expiredDate = expiredDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    /**
     * Declared after the methods; placement does not matter, and the six-argument constructor sets
     * both.
     */
    private String expiredDate;
    private String id;

    @Override
    public String toString() {
        // Gson omits null fields by default, so a bean from the empty constructor prints as {}.
        return new Gson().toJson(this);
    }
}
