/*
 * Mutable holder for one account's balance, bank card and bank display fields plus a selection
 * flag, filled through setters and read through getters. Only the balance getter changes what it
 * returns; every other getter hands back the stored value, null included.
 */
package com.solravex.niubanjin.bean;

import android.text.TextUtils;

/**
 * 账户实体类
 */
public class AccountBean {
    private String balanceMoney;
    private String balanceMoneyValue;
    private String bankCard;
    private String bankLogoUrl;
    private String bankName;
    private String notice;
    private String remind;
    /**
     * Starts false and is read through getSelected rather than an is-prefixed getter.
     */
    private boolean isSelected;

    public String getBalanceMoney() {
        // TextUtils.isEmpty is true for both null and "", so an unset or blank balance reads as
        // "0.00", while " " comes back unchanged; balanceMoneyValue has no such fallback.
        return TextUtils.isEmpty(balanceMoney) ? "0.00" : balanceMoney;
    }

    public String getBalanceMoneyValue() {
        return balanceMoneyValue;
    }

    public String getBankCard() {
        return bankCard;
    }

    public String getBankLogoUrl() {
        return bankLogoUrl;
    }

    public String getBankName() {
        return bankName;
    }

    public String getNotice() {
        return notice;
    }

    public String getRemind() {
        return remind;
    }

    public boolean getSelected() {
        return isSelected;
    }

    public void setBalanceMoney(String balanceMoney) {
        this.balanceMoney = balanceMoney;
    }

    public void setBalanceMoneyValue(String balanceMoneyValue) {
        this.balanceMoneyValue = balanceMoneyValue;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public void setBankLogoUrl(String bankLogoUrl) {
        this.bankLogoUrl = bankLogoUrl;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setRemind(String remind) {
        this.remind = remind;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
