/*
 * Carries a wallet product's id, name and string-valued amounts, with the id held as a boxed Long
 * but exposed as a primitive.
 */
package com.solravex.niubanjin.bean;

import java.io.Serializable;

public class WalletProductBean  implements Serializable{
    private String frozenAmount;
    private Long prodId;
    private String prodName;
    private String totalProfit;
    private String walletAmount;

    public String getFrozenAmount() {
        return frozenAmount;
    }

    /**
     * Unboxes the Long field, so calling this before any id has been set throws
     * NullPointerException instead of returning 0.
     */
    public long getProdId() {
        return prodId;
    }

    public String getProdName() {
        return prodName;
    }

    public String getTotalProfit() {
        return totalProfit;
    }

    public String getWalletAmount() {
        return walletAmount;
    }

    public void setFrozenAmount(String frozenAmount) {
        this.frozenAmount = frozenAmount;
    }

    /**
     * The primitive argument is autoboxed, so once set the id can no longer read as null.
     */
    public void setProdId(long prodId) {
        this.prodId = prodId;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public void setTotalProfit(String totalProfit) {
        this.totalProfit = totalProfit;
    }

    public void setWalletAmount(String walletAmount) {
        this.walletAmount = walletAmount;
    }
}
