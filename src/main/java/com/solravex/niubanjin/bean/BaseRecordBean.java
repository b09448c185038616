/*
 * Abstract base that makes each subclass report an int item view type, with three int constants
 * defined alongside.
 */
package com.solravex.niubanjin.bean;

public abstract class BaseRecordBean {
    public static final int ASSET_DETAIL = 1;
    public static final int WITHDRAW_RECORD = 2;
    public static final int LOADING_MORE = 3;


    public abstract int getItemViewType();
}
