/*
 * Serializable holder for a coupon's color type, expiry time and rate, all strings, built empty or
 * with all three values and printed as JSON through Gson.
 */
package com.solravex.niubanjin.bean;

import com.google.gson.Gson;

import java.io.Serializable;

public class CouponStatusBean implements Serializable{
    private static final long serialVersionUID = 1L;				//设置序列号
    private String colorType;
    private String gmtExpire;


    /**
     * Returns the fixed 1L stream version, not anything about an instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getColorType() {
        return colorType;
    }

    public String getGmtExpire() {
        return gmtExpire;
    }

    public String getRate() {
        return rate;
    }

    public void setColorType(String colorType) {
        this.colorType = colorType;
    }

    public void setGmtExpire(String gmtExpire) {
        this.gmtExpire = gmtExpire;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    /**
     * Declared after the accessors that use it; member order does not matter in Java.
     */
    private String rate;

    public CouponStatusBean() {
    }

    public CouponStatusBean(String colorType, String gmtExpire, String rate) {

        this.colorType = colorType;
        this.gmtExpire = gmtExpire;
        this.rate = rate;
    }

    @Override
    public String toString() {
        // Gson prints only the non-null fields among colorType, gmtExpire and rate.
        return new Gson().toJson(this);
    }
}
