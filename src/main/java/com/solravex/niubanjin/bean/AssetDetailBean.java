package com.solravex.niubanjin.bean;

import java.io.Serializable;

/**
 * One wallet/balance detail row: reason, amount (may start with "+") and date. A list row of
 * type ASSET_DETAIL.
 */
public class AssetDetailBean extends BaseRecordBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private String reason;
    private String amount;
    private String date;

    public String getReason() {
        return reason;
    }

    public String getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }

    @Override
    public int getItemViewType() {
        return ASSET_DETAIL;
    }
}
