package com.solravex.niubanjin.bean;

import java.io.Serializable;

/**
 * One purchase record of a deposit plan (member list of the plan).
 */
public class DepositRecordBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private String title;
    private String date;
    private String amount;

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getAmount() {
        return amount;
    }
}
