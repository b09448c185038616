package cn.jpush.android.b;

import android.content.Context;

/**
 * Stand-in for the push SDK's interface class, under the name the app calls it by. The push service
 * itself is not rebuilt: this only holds the broadcast action and extra names and a no-op init.
 */
public class f {
    public static final String b_3 = "cn.jpush.android.intent.REGISTRATION";
    public static final String l_2 = "cn.jpush.android.REGISTRATION_ID";
    public static final String e = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String t = "cn.jpush.android.MESSAGE";
    public static final String x = "cn.jpush.android.NOTIFICATION_ID";
    public static final String f = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String g = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String E = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String a = "cn.jpush.android.intent.CONNECTION";
    public static final String k = "cn.jpush.android.CONNECTION_CHANGE";

    public static void a(Context context) {
    }
}
