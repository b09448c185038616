/*
 * Carries one withdrawal record as a BaseRecordBean subtype whose getItemViewType is fixed at 2.
 * Amounts, fee and dates are strings while status is an int, which reads 0 until set. toString
 * renders it with Gson, which also writes any instance fields inherited from the superclass.
 */
package com.solravex.niubanjin.bean;

import com.google.gson.Gson;

import java.io.Serializable;

public class WithdrawRecordBean extends BaseRecordBean implements Serializable{
    private String amount;
    private String redeemAmount;
    private String redeemFee;
    private String requestDate;
    private String settleDate;
    private int status;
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
    public String getRquestDate() {
        return requestDate;
    }
    public String getSettleDate() {
        return settleDate;
    }
    public int getStatus() {
        return status;
    }
    public String getTitle() {
        return title;
    }

    /**
     * Constant for all instances, so code that switches on this value treats every withdrawal
     * record the same way.
     */
    @Override
    public int getItemViewType() {
        return 2;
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

    public void setRquestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public void setSettleDate(String settleDate) {
        this.settleDate = settleDate;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString(){
        return new Gson().toJson(this);
    }
}
