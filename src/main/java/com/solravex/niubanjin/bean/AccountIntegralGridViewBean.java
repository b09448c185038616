/*
 * Holds a type int and an integral string, with no accessors.
 */
package com.solravex.niubanjin.bean;

public class AccountIntegralGridViewBean {
    private int type;
    private String integral;
}
