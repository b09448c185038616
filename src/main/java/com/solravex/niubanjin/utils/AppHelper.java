/*
 * Holds the application context and the ConfigStore in static fields that are set the first time
 * getInstance runs, and its constructor also configures and starts the shared ImageLoader. Every
 * other method is static and reads appContext or prefs, so getInstance must be called before any
 * of them. The screen and dp helpers read display metrics, and the format methods render numbers
 * through DecimalFormat. md5 hex-encodes a digest, and getUdid derives a device id once and caches
 * it in ConfigStore. The channel and version methods read the app's own package data.
 */
package com.solravex.niubanjin.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.UUID;

public class AppHelper {

    private static final String tag = AppHelper.class.getName();
    /**
     * Created once by getInstance. Its constructor assigns the static context and prefs that every
     * static method depends on.
     */
    private static AppHelper instance;
    private static Context appContext;
    private static ConfigStore prefs;

    private AppHelper(Context context) {
        appContext = context;
        prefs = ConfigStore.getInstance(context);

        com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder config;

        config = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(appContext);
        // Loading threads run at priority 3. Only one decoded size per image URI is kept in
        // memory.
        config.threadPriority(3);
        config.denyCacheImageMultipleSizesInMemory();
        config.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator());
        // 50 * 1024 * 1024 = 52,428,800 bytes of disk cache, with files named by the MD5 generator
        // above.
        config.diskCacheSize(50 * 1024 * 1024);
        // LIFO means the most recently requested image loads first, which favours views that have
        // just scrolled into sight.
        config.tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO);

        // ImageLoader must be initialised before any display call, so this runs on the first
        // getInstance call.
        ImageLoader.getInstance().init(config.build());
    }

    public static int getScreenWidth() {
        final DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int dpToPx(int dp) {

        Resources r = appContext.getResources();
        float pxRate = r.getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
        // 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0, which becomes 5.
        return (int) (dp * pxRate + 0.5f);
    }

    public static AppHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AppHelper(context);
        }

        return instance;
    }

    /**
     * 格式化浮点数
     *
     * @param value
     * @return
     */
    public static String formatDouble(double value) {
        // The pattern always gives two decimals and at least one integer digit, so 0.5 becomes
        // "0.50" and 3.14159 becomes "3.14". The separator follows the default locale.
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(value);
    }

    /**
     * 格式化浮点数
     *
     * @param value
     * @return
     */
    public static String formatFloat(float value) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(value);
    }

    public static String md5(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(str.getBytes("UTF-8"));

            StringBuilder sb = new StringBuilder(2 * bytes.length);
            for (byte b : bytes) {
                // Pads bytes below 16 with a leading zero, so 0x0A becomes "0a" and the result is
                // always two hex characters per byte.
                if ((b & 0xFF) < 0x10) {//小于16
                    sb.append("0");
                }

                sb.append(Integer.toHexString(b & 0xFF));//转成2位十六进制数
            }

            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // On failure the input comes back unchanged, so the result is indistinguishable from a
            // real digest string.
            return str;
        }
    }

    public static String getChannel() {
        String channel = "unknown";
        try {
            ApplicationInfo appInfo = appContext.getPackageManager().getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
            // Returns the raw metadata value. "unknown" survives only when the package lookup
            // throws.
            channel = appInfo.metaData.getString("BaiduMobAd_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logDebug("Helper", e.getMessage());
        }
        return channel;
    }

    /**
     * 格式化浮点数
     *
     * @param value
     * @return
     */
    public static String formatInteger(float value) {
        // The pattern "0" drops the fraction with half-even rounding, so 2.5f becomes "2" and 3.5f
        // becomes "4".
        DecimalFormat df = new DecimalFormat("0");
        return df.format(value);
    }

    /**
     * 格式化金额
     *
     * @param money
     * @return
     */
    public static String formatMoney(String money) {
        DecimalFormat df = new DecimalFormat("0.00");
        // BigDecimal parses the text exactly and throws NumberFormatException on non-numeric
        // input. "5" formats as "5.00".
        BigDecimal bd = new BigDecimal(money);
        return df.format(bd);
    }

    /**
     * 获取唯一标识
     *
     * @return
     */
    public static String getUdid() {
        // Sources are tried in this order: the stored value, then the telephony device id, then
        // ANDROID_ID, then a random UUID. Each result is saved, so later calls return the same
        // string even when it came from the random branch.
        String udid = prefs.getString2("udid",null);
        if (udid == null) {
            TelephonyManager tm = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
            String identifier = tm.getDeviceId();
            if (identifier != null) {
                // nameUUIDFromBytes is deterministic, so the same identifier always maps to the
                // same UUID.
                udid = UUID.nameUUIDFromBytes(identifier.getBytes()).toString();
                prefs.saveString("udid", udid);
            } else {
                String androidId = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
                if (androidId != null) {
                    udid = UUID.nameUUIDFromBytes(androidId.getBytes()).toString();
                    prefs.saveString("udid", udid);
                } else {
                    udid = UUID.randomUUID().toString();
                    prefs.saveString("udid", udid);
                }
            }
        }
        return udid;
    }
    public static String getVersionName(){
        PackageManager packageManager = appContext.getApplicationContext().getPackageManager();
        PackageInfo packageInfo;
        // Stays "" if the package lookup throws or returns null.
        String versionName = "";
        try {
            packageInfo = packageManager.getPackageInfo(appContext.getPackageName(), 0x00004000);
            if (packageInfo != null)
                versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static int getVersionCode() {
        PackageManager packageManager = appContext.getApplicationContext().getPackageManager();
        PackageInfo packageInfo;
        // Stays 0 if the package lookup throws or returns null.
        int versionCode = 0;
        try {
            packageInfo = packageManager.getPackageInfo(appContext.getPackageName(), 0x00004000);
            if (packageInfo != null)
                versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
}
