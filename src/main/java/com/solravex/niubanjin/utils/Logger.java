/*
 * Every method has an empty body, so calls such as the one in AppHelper.getChannel produce no
 * output.
 */
package com.solravex.niubanjin.utils;

public class Logger {
    public static void logDebug(String tag, String msg) {
    }

    public static void logInfo(String tag, String msg) {
    }

    public static void logWarn(String tag, String msg) {
    }
}
