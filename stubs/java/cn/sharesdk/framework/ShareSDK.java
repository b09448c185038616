package cn.sharesdk.framework;

import android.content.Context;

/**
 * Stand-in for the sharing SDK's entry point: no platform accounts to set up, so start and stop do
 * nothing; OnekeyShare hands shares to the system share chooser.
 */
public class ShareSDK {
    public static void initSDK(Context context) {
    }

    public static void stopSDK(Context context) {
    }
}
