package com.solravex.niubanjin.entity;

/**
 * 可用银行
 */
public class Bank {
    /**
     * Limits are held as text, so no numeric parsing happens here.
     */
    public int id;
    /** 银行的名字 */
    public String name;
    /** 银行图标地址 */
    public String url;
    /** 当日限额 */
    public String dailyLimit;
    /** 当月限额 */
    public String monthLimit;
    /** 单笔限额 */
    public String singleLimit;

}
