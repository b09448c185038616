/*
 * Serializable holder for one coupon product's brief, color type, day count, start and end times,
 * id, exchange flag, note, rate and score, all kept as strings. Getters and setters pass values
 * through unchanged, and toString prints the non-null fields as JSON through Gson.
 */
package com.solravex.niubanjin.bean;

import com.google.gson.Gson;

import java.io.Serializable;

public class CouponProductBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String brief;
    private String colorType;
    /**
     * A day count stored as text, so date arithmetic needs parsing by the caller.
     */
    private String couponDay;
    private String gmtEnd;
    private String gmtStart;
    private String id;
    /**
     * A string rather than a boolean, so callers compare text, and the value is null when unset.
     */
    private String isExchange;
    private String note;
    private String rate;
    /**
     * Kept as text; comparing or summing scores numerically needs parsing by the caller.
     */
    private String score;

    public String getBrief() {
        return brief;
    }

    public String getColorType() {
        return colorType;
    }

    public String getCouponDay() {
        return couponDay;
    }

    public String getGmtEnd() {
        return gmtEnd;
    }

    public String getGmtStart() {
        return gmtStart;
    }

    public String getId() {
        return id;
    }

    public String getIsExchange() {
        return isExchange;
    }

    public String getNote() {
        return note;
    }

    public String getRate() {
        return rate;
    }

    public String getScore() {
        return score;
    }


    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setColorType(String colorType) {
        this.colorType = colorType;
    }

    public void setCouponDay(String couponDay) {
        this.couponDay = couponDay;
    }

    public void setGmtEnd(String gmtEnd) {
        this.gmtEnd = gmtEnd;
    }

    public void setGmtStart(String gmtStart) {
        this.gmtStart = gmtStart;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsExchange(String isExchange) {
        this.isExchange = isExchange;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setScore(String score) {
        this.score = score;
    }

    @Override
    public String toString() {
        // Builds a new Gson per call; the static serialVersionUID is skipped, so the output holds
        // only the instance fields that are set.
        return new Gson().toJson(this);
    }
}
