/*
 * Serializable holder for one redeemable product row: wallet amount, product id, product name, a
 * name, an info string and a checked flag, with getters and setters and a Gson toString.
 */
package com.solravex.niubanjin.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 赎回信息列表
 */
public class RansomProductsBean implements Serializable{

	private static final long serialVersionUID = 1L;
	private String walletAmount;
	private String prodId;
	private String prodName;
	private String name;
	private String info;
	/**
	 * The explicit false matches Java's default, so every new row starts unchecked.
	 */
	private boolean isChecked = false;

	public String getWalletAmount() {
		return walletAmount;
	}
	public void setWalletAmount(String walletAmount) {
		this.walletAmount = walletAmount;
	}
	public String getProdId() {
		return prodId;
	}
	public void setProdId(String prodId) {
		this.prodId = prodId;
	}
	public String getProdName() {
		return prodName;
	}
	public void setProdName(String prodName) {
		this.prodName = prodName;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getInfo() {
		return info;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	/**
	 * The getter is isChecked() but the setter is setIsChecked, so bean-property tools may not
	 * pair them as one property.
	 */
	public boolean isChecked() {
		return isChecked;
	}
	public void setIsChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	@Override
	public String toString() {
		// Gson reads fields directly, so the flag appears in the JSON under the key isChecked,
		// whatever the accessors are called.
		return new Gson().toJson(this);
	}
}
