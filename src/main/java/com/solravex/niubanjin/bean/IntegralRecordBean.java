package com.solravex.niubanjin.bean;

import java.io.Serializable;

/**
 * One points record row: why the points moved, how many ("+10" / "-100") and when.
 */
public class IntegralRecordBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String reason;
    private String scores;
    private String date;

    public String getReason() {
        return reason;
    }

    public String getScores() {
        return scores;
    }

    public String getDate() {
        return date;
    }
}
