/*
 * Serializable holder for one redemption income entry: redeem time, output path, product name and
 * redeem profit, all strings passed through unchanged and printed as JSON through Gson.
 */
package com.solravex.niubanjin.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 *产品赎回的收益信息列表信息
 */
public class RansomIncomeBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private String gmtRedeem;
    private String outputPath;
    private String prodName;
    /**
     * The profit is text, so totals over several entries need parsing by the caller.
     */
    private String redeemProfit;

    public String getGmtRedeem() {
        return gmtRedeem;
    }

    public String getOutputPath() {
        return outputPath;
    }

    public String getProdName() {
        return prodName;
    }

    public String getRedeemProfit() {
        return redeemProfit;
    }

    public void setGmtRedeem(String gmtRedeem) {
        this.gmtRedeem = gmtRedeem;
    }

    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public void setRedeemProfit(String redeemProfit) {
        this.redeemProfit = redeemProfit;
    }

    @Override
    public String toString() {
        // Builds a new Gson per call; null fields are left out of the JSON by default.
        return new Gson().toJson(this);
    }
}
