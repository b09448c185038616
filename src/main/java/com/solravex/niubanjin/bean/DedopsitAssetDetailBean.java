package com.solravex.niubanjin.bean;

import java.io.Serializable;

/**
 * One row of a held deposit's asset detail (balance deposit detail list).
 */
public class DedopsitAssetDetailBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private String title;
    private String amount;
    private String reason;
    private String date;

    public String getTitle() {
        return title;
    }

    public String getAmount() {
        return amount;
    }

    public String getReason() {
        return reason;
    }

    public String getDate() {
        return date;
    }
}
