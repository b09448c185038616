/*
 * Wraps one private SharedPreferences file named "config" as a process-wide singleton, with typed
 * save and get helpers that every named setter and getter goes through. Each save is applied at
 * once on one shared editor, and saving a null string deletes the key so reads fall back to the
 * getter's default. saveUserInfo maps a user JSON object onto the setters, resetAll writes
 * defaults back for the account fields, and clear wipes the file. Static fields alongside hold
 * storage paths, flags and an in-memory login state that is never persisted.
 */
package com.solravex.niubanjin.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.solravex.niubanjin.R;

import org.json.JSONObject;

public class ConfigStore {

    private final String prefsName = "config";
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;

    private Context context;

    private static ConfigStore instance;
    private static boolean loggedIn;

    /**
     * Mutable static, shared by every reader.
     */
    public static int hostViewId = R.id.host_4;
    /**
     * Resolved once when the class loads, from the external storage root.
     */
    public static final String storageDir = Environment.getExternalStorageDirectory() + "/niubangold/";
    public static final String filesDir = storageDir + "files/";
    public static final String sharePath = filesDir+"share.png";

    /**
     * Read from resources during class initialisation, so App.getInstance() must already return
     * the application when ConfigStore is first touched.
     */
    public static final String customerServicePhone = App.getInstance().getResources().getString(R.string.customer_service_phone);

    public static boolean enableDebug = false;
    public static boolean offlineMode = false;
    public static String testServerUrl = "http://192.168.1.140:8080";

    public static boolean debugMode = false;

    private ConfigStore(Context context) {
        this.context = context;
        // MODE_PRIVATE keeps the file readable by this app only.
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // A single editor is reused for every save. apply() updates the in-memory map at once and
        // writes to disk asynchronously.
        prefsEditor = prefs.edit();
    }

    public static ConfigStore getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigStore(context);
        }
        return instance;
    }

    public void saveFloat(String key, float value) {
        prefsEditor.putFloat(key, value);
        prefsEditor.apply();
    }

    public void saveInt(String key, int value) {
        prefsEditor.putInt(key, value);
        prefsEditor.apply();
    }

    public void saveString(String key, String value) {
        // A null value removes the key, so the getter's default comes back next time. For example,
        // setTotalProfit(null) makes getTotalProfit() return "0.00".
        if (value == null)
            prefsEditor.remove(key);
        else
            prefsEditor.putString(key, value);

        prefsEditor.apply();
    }

    public void saveBoolean(String key, boolean value) {
        prefsEditor.putBoolean(key, value);
        prefsEditor.apply();
    }

    public float getFloat(String key, float defValue) {
        return prefs.getFloat(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public String getString2(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void setUid(String uid) {
        saveString("uid", uid);
    }

    public String getUid() {
        return getString2("uid", null);
    }

    public void setVersionCode(int versionCode) {
        saveInt("versionCode", versionCode);
    }

    public int getVersionCode() {
        return getInt("versionCode", 0);
    }

    public void setNotUpdateVersionCode(int notUpdateVersionCode) {
        saveInt("notUpdateVersionCode", notUpdateVersionCode);
    }

    public int getNotUpdateVersionCode() {
        return getInt("notUpdateVersionCode", 0);
    }

    public void setRealname(String realname) {
        saveString("realname", realname);
    }

    public String getRealname() {
        return getString2("realname", null);
    }

    public void setMobile(String mobile) {
        saveString("mobile", mobile);
    }

    public String getMobile() {
        return getString2("mobile", null);
    }

    public void setUsername(String username) {
        saveString("username", username);
    }

    /**
     * Kept only in a static field, so it reads false again after the process restarts.
     */
    public static void setLoggedIn(boolean isLoggedIn) {
        loggedIn = isLoggedIn;
    }

    public static boolean isLoggedIn() {
        return loggedIn;
    }

    public void setToken(String token) {
        saveString("token", token);
    }

    public String getToken() {
        return getString2("token", null);
    }

    /**
     * Stores the CryptoUtil ciphertext. If encryption throws, the stored password is removed
     * through saveString(null).
     */
    public void setPassword(String password) {
        try {
            saveString("password", CryptoUtil.encrypt("ENCRYPTION_KEY_PLACEHOLDER", password));
        } catch (Exception e) {
            e.printStackTrace();
            saveString("password", null);
        }
    }

    public void setIdNumber(String idNumber) {
        saveString("idn", idNumber);
    }

    /**
     * Static and writes through the instance field, so getInstance must have run first. Fields
     * read with optString and no fallback store "" when absent, and "" is not null, so the key is
     * kept and those getters then return "" instead of "0.00".
     */
    public static void saveUserInfo(JSONObject userInfo) {
        instance.setUid(userInfo.optString("userId",""));
        instance.setUsername(userInfo.optString("username",""));
        instance.setRealname(userInfo.optString("realname", ""));
        instance.setTickets(userInfo.optInt("tickets", 0));
        instance.setTotalScore(userInfo.optInt("scores", 0));
        instance.setTotalProfit(userInfo.optString("totalProfit","0.00"));
        instance.setOtherProfit(userInfo.optString("otherProfit","0.00"));
        instance.setWalletTotalProfit(userInfo.optString("walletTotalProfit","0.00"));
        instance.setDepositTotalProfit(userInfo.optString("depositTotalProfit","0.00"));
        instance.setWalletInvestLimit(userInfo.optString("walletInvestLimit","0.00"));
        instance.setAnnualRate((float) userInfo.optDouble("annualRate", 0));
        instance.setTicketRate((float) userInfo.optDouble("ticketRate", 0));
        instance.setInviteCode(userInfo.optString("inviteCode",""));
        // optInt gives 0 for a missing or non-numeric value, so absent means false and any
        // non-zero number such as 1 or 2 means true.
        if (userInfo.optInt("authentication") == 0)
            instance.setAuthenticated(false);
        else
            instance.setAuthenticated(true);

        if (userInfo.optInt("cardBinding") == 0)
            instance.setCardBinding(false);
        else
            instance.setCardBinding(true);

        instance.setBalanceFrozenAssets(userInfo.optString("balanceFrozenAssets"));
        instance.setBalanceTotalAssets(userInfo.optString("balanceTotalAssets"));
        instance.setBalanceUsableAssets(userInfo.optString("balanceUsableAssets"));
        instance.setBaseProfit(userInfo.optString("baseProfit"));
        instance.setDepositFrozenAssets(userInfo.optString("depositFrozenAssets"));
        instance.setDepositTodayProfit(userInfo.optString("depositTodayProfit"));
        instance.setDepositTotalAssets(userInfo.optString("depositTotalAssets"));
        instance.setDepositUnsettledProfit(userInfo.optString("depositUnsettledProfit"));
        instance.setDepositUsableAssets(userInfo.optString("depositUsableAssets"));
        instance.setInvestTotalAssets(userInfo.optString("investTotalAssets"));
        instance.setTodayProfit(userInfo.optString("todayProfit"));
        instance.setYesterdayProfit(userInfo.optString("yesterdayProfit"));
        instance.setTotalAssets(userInfo.optString("totalAssets"));
        instance.setWalletFrozenAssets(userInfo.optString("walletFrozenAssets"));
        instance.setWalletTodayProfit(userInfo.optString("walletTodayProfit"));
        instance.setWalletTotalAssets(userInfo.optString("walletTotalAssets"));
        instance.setWalletUsableAssets(userInfo.optString("walletUsableAssets"));
        instance.setWalletYesterdayProfit(userInfo.optString("walletYesterdayProfit"));
    }

    public void setTickets(int tickets) {
        saveInt("tickets", tickets);
    }

    public void setTotalScore(int score) {
        saveInt("totalScore", score);
    }

    public int getTotalScore() {
        return getInt("totalScore", 0);
    }

    public void setTodayScore(int score) {
        saveInt("todayScore", score);
    }

    public int getTodayScore() {
        return getInt("todayScore", 0);
    }

    public void setTotalProfit(String pa) {
        saveString("ctpa", pa);
    }

    public String getTotalProfit() {
        return getString2("ctpa", "0.00");
    }

    public void setWalletTotalProfit(String pa){
        saveString("cwpa", pa);
    }

    public String getWalletTotalProfit(){
        return getString2("cwpa", "0.00");
    }

    public void setDepositTotalProfit(String pa) {
        saveString("cdpa", pa);
    }

    public String getDepositTotalProfit(){
        return getString2("cdpa", "0.00");
    }

    public void setOtherProfit(String pa){
        saveString("copa", pa);
    }

    public String getOtherProfit(){
        return getString2("copa", "0.00");
    }

    public void setWalletInvestLimit(String limit) {
        saveString("CONFIG_WALLET_INVEST_LIMITE", limit);
    }

    public String getWalletInvestLimit() {
        // Defaults to "", unlike the "0.00" of the asset getters.
        return getString2("CONFIG_WALLET_INVEST_LIMITE", "");
    }

    public void setAnnualRate(float rate) {
        saveFloat("rra", rate);
    }

    public float getAnnualRate() {
        // Falls back to 8 when never saved, matching the 8.0f that resetAll writes.
        return getFloat("rra", 8f);
    }

    public void setTicketRate(float rate) {
        saveFloat("rre", rate);
    }

    public float getTicketRate() {
        return getFloat("rre", 0f);
    }

    public void setExpiryDate(String date) {
        saveString("expiryDate", date);
    }

    public String getExpiryDate() {
        return getString2("expiryDate", "");
    }


    public void setAuthenticated(boolean authenticated) {
        saveBoolean("rl", authenticated);
    }

    public void setCardBinding(boolean cb) {
        saveBoolean("cb", cb);
    }

    public boolean isAuthenticated() {
        return getBoolean("rl", false);
    }

    public boolean isCardBinding() {
        return getBoolean("cb", false);
    }

    public void setInviteCode(String code) {
        saveString("invitecode", code);
    }

    public String getInviteCode() {
        return getString2("invitecode", "");
    }

    public void setTotalAssets(String s) {
        saveString("CONFIG_TOTAL_ASSETS", s);
    }

    public String getTotalAssets() {
        return getString2("CONFIG_TOTAL_ASSETS", "0.00");
    }

    public void setTodayProfit(String s) {
        saveString("CONFIG_TODAY_PROFIT", s);
    }

    public String getTodayProfit() {
        return getString2("CONFIG_TODAY_PROFIT", "0.00");
    }

    public void setYesterdayProfit(String s) {
        saveString("CONFIG_YESTERDAY_PROFIT", s);
    }

    public String getYesterdayProfit() {
        return getString2("CONFIG_YESTERDAY_PROFIT", "0.00");
    }

    public void setBalanceTotalAssets(String s) {
        saveString("CONFIG_BALANCE_TOTAL_ASSETS", s);
    }

    public String getBalanceTotalAssets() {
        return getString2("CONFIG_BALANCE_TOTAL_ASSETS", "0.00");
    }

    public void setBalanceUsableAssets(String s) {
        saveString("CONFIG_BALANCE_USABLE_ASSETS", s);
    }

    public String getBalanceUsableAssets() {
        return getString2("CONFIG_BALANCE_USABLE_ASSETS", "0.00");
    }

    public void setBalanceFrozenAssets(String s) {
        saveString("CONFIG_BALANCE_FROZEN_ASSETS", s);
    }

    public String getBalanceFrozenAssets() {
        return getString2("CONFIG_BALANCE_FROZEN_ASSETS", "0.00");
    }

    public void setWalletTotalAssets(String s) {
        saveString("CONFIG_WALLET_TOTAL_ASSETS", s);
    }

    public String getWalletTotalAssets() {
        return getString2("CONFIG_WALLET_TOTAL_ASSETS", "0.00");
    }

    public void setWalletUsableAssets(String s) {
        saveString("CONFIG_WALLET_USABLE_ASSETS", s);
    }

    public String getWalletUsableAssets() {
        return getString2("CONFIG_WALLET_USABLE_ASSETS", "0.00");
    }

    public void setWalletFrozenAssets(String s) {
        saveString("CONFIG_WALLET_FROZEN_ASSETS", s);
    }

    public String getWalletFrozenAssets() {
        return getString2("CONFIG_WALLET_FROZEN_ASSETS", "0.00");
    }

    public void setWalletTodayProfit(String s) {
        saveString("CONFIG_WALLET_TODAY_PROFIT", s);
    }

    public String getWalletTodayProfit() {
        return getString2("CONFIG_WALLET_TODAY_PROFIT", "0.00");
    }

    public void setWalletYesterdayProfit(String s) {
        saveString("CONFIG_WALLET_YESTERDAY_PROFIT", s);
    }

    public String getWalletYesterdayProfit() {
        return getString2("CONFIG_WALLET_YESTERDAY_PROFIT", "0.00");
    }

    public void setDepositTotalAssets(String s) {
        saveString("CONFIG_DEPOSIT_TOTAL_ASSETS", s);
    }

    public String getDepositTotalAssets() {
        return getString2("CONFIG_DEPOSIT_TOTAL_ASSETS", "0.00");
    }

    public void setDepositTodayProfit(String s) {
        saveString("CONFIG_DEPOSIT_TODAY_PROFIT", s);
    }

    public String getDepositTodayProfit() {
        return getString2("CONFIG_DEPOSIT_TODAY_PROFIT", "0.00");
    }

    public void setDepositUnsettledProfit(String s) {
        saveString("CONFIG_DEPOSIT_UNSETTLED_PROFIT", s);
    }

    public String getDepositUnsettledProfit() {
        return getString2("CONFIG_DEPOSIT_UNSETTLED_PROFIT", "0.00");
    }

    public void setDepositUsableAssets(String s) {
        saveString("CONFIG_DEPOSIT_USABLE_ASSETS", s);
    }

    public String getDepositUsableAssets() {
        return getString2("CONFIG_DEPOSIT_USABLE_ASSETS", "0.00");
    }

    public void setDepositFrozenAssets(String s) {
        saveString("CONFIG_DEPOSIT_FROZEN_ASSETS", s);
    }

    public String getDepositFrozenAssets() {
        return getString2("CONFIG_DEPOSIT_FROZEN_ASSETS", "0.00");
    }

    public void setInvestTotalAssets(String s) {
        saveString("CONFIG_INVEST_TOTAL_ASSETS", s);
    }

    public String getInvestTotalAssets() {
        return getString2("CONFIG_INVEST_TOTAL_ASSETS", "0.00");
    }

    public void setBaseProfit(String s) {
        saveString("CONFIG_BASE_PROFIT", s);
    }

    public void setCwd(String cwd) {
        saveString("cwd", cwd);
    }

    public String getCwd() {
        return getString2("cwd", "");
    }

    /**
     * Writes defaults back for the account and asset fields. Keys such as token, mobile, password,
     * invitecode, idn, cwd, expiryDate, walletTotalProfit, depositTotalProfit, walletInvestLimit,
     * walletYesterdayProfit and todayScore keep their values.
     */
    public void resetAll() {
        // Passing null removes these keys rather than storing an empty string.
        setUid(null);
        setUsername(null);
        setRealname(null);
        setTickets(0);
        setTotalScore(0);
        setTotalProfit("0.00");
        setOtherProfit("0.00");
        setAnnualRate(8.0f);
        setTicketRate(0.0f);
        setAuthenticated(false);
        setCardBinding(false);
        setBalanceFrozenAssets("0.00");
        setBalanceTotalAssets("0.00");
        setBalanceUsableAssets("0.00");
        setBaseProfit("0.00");
        setDepositFrozenAssets("0.00");
        setDepositTodayProfit("0.00");
        setDepositTotalAssets("0.00");
        setDepositUnsettledProfit("0.00");
        setDepositUsableAssets("0.00");
        setInvestTotalAssets("0.00");
        setTodayProfit("0.00");
        setYesterdayProfit("0.00");
        setTotalAssets("0.00");
        setWalletFrozenAssets("0.00");
        setWalletTodayProfit("0.00");
        setWalletTotalAssets("0.00");
        setWalletUsableAssets("0.00");
    }

    public static String lastValue;

    /** The wallet tab's fixed (base) and extra (coupon) annual rates, as text for formatMoney. */
    public String getFixedIncome() {
        return String.valueOf(getAnnualRate());
    }

    /**
     * String.valueOf on a float keeps one decimal at least, so 8f becomes "8.0".
     */
    public String getExtraIncome() {
        return String.valueOf(getTicketRate());
    }

    /**
     * Removes every key in the file, including the "udid" that AppHelper.getUdid caches, so the
     * next getUdid call derives it again. The static loggedIn flag is untouched.
     */
    public void clear() {
        prefsEditor.clear().apply();
    }
}
