/*
 * Static getters for the device facts. The device id comes through AppHelper, the OS release and
 * model come from Build, and the acquire time is taken from the clock. The carrier name and active
 * network type come from system services. getOperator and getNetworkType return an empty string
 * when the service or its answer is null, so those two never return null.
 */
package com.solravex.niubanjin.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Device facts sent with the device and login records.
 */
public class DeviceInfo {

    public static String getDeviceId() {
        return AppHelper.getUdid();
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getAcquireTime() {
        // A new formatter is made on every call, so no SimpleDateFormat instance is shared between
        // threads; the time is in the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    public static String getOperator() {
        // Uses the application instance from App rather than a passed context, unlike
        // getNetworkType.
        TelephonyManager tm = (TelephonyManager) App.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm == null ? null : tm.getNetworkOperatorName();
        return operator == null ? "" : operator;
    }

    public static String getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // getTypeName gives the connection kind, such as WIFI or MOBILE.
        return info == null ? "" : info.getTypeName();
    }
}
