/*
 * Holder for an org name, a percent string, a product id and a product status, printed as JSON
 * through Gson by toString.
 */
package com.solravex.niubanjin.bean;

import com.google.gson.Gson;

public class BaoLiBean {
    private String orgName;
    private String pcsPercent;
    /**
     * Both constructors leave this at 1, and the class has no setter for it, so code here never
     * changes it.
     */
    private int prodStatus = 1;
    /**
     * Boxed Long, so it is null after the no-argument constructor; unboxing that null into a long
     * throws NullPointerException.
     */
    private Long prodId;

    public BaoLiBean() {
    }

    public BaoLiBean(String orgName, String pcsPercent, Long prodId) {
        this.orgName = orgName;
        this.pcsPercent = pcsPercent;
        this.prodId = prodId;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getPcsPercent() {
        return pcsPercent;
    }

    public Long getProdId() {
        return prodId;
    }

    public int getProdStatus() {
        return prodStatus;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setPcsPercent(String pcsPercent) {
        this.pcsPercent = pcsPercent;
    }

    public void setProdId(Long prodId) {
        this.prodId = prodId;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

}
