package com.tendcloud.tenddata;

import android.content.Context;

/**
 * Stand-in for the analytics SDK: accepts the calls the app makes and reports nothing.
 */
public class TCAgent {
    public static boolean LOG_ON;

    public static void init(Context context, String appId, String channelId) {
    }

    public static void setReportUncaughtExceptions(boolean report) {
    }

    public static void onPageStart(Context context, String page) {
    }

    public static void onPageEnd(Context context, String page) {
    }
}
