/*
 * Application singleton that sets up app-wide services at process start and reports device and
 * login data to the backend. onCreate stores the instance, creates ConfigStore and AppHelper,
 * prepares external storage, starts TCAgent with ids from manifest meta-data and initialises the
 * push library. Other classes reach it through getInstance. The two upload methods build form
 * posts from DeviceInfo and ConfigStore values. clearCacheOnVersionChange wipes the file cache
 * after an app update, then requests splash configuration.
 */
package com.solravex.niubanjin.utils;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;

import com.squareup.okhttp.FormEncodingBuilder;
import com.tendcloud.tenddata.TCAgent;
import com.solravex.niubanjin.MainActivity;
import com.solravex.niubanjin.R;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public class App extends Application {

    static final String TAG = App.class.getSimpleName();
    public static Handler handler;
    private static App instance;
    public ConfigStore configStore;
    public AppHelper appHelper;
    private HashMap<String, Object> attributes;

    public static App getInstance() {
        return instance;
    }


    private void initStorageDirs() {
        // filesDir is created only while external storage is mounted; otherwise the user gets a
        // toast and no directory is made.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) { // 判断sd是否可用
            File file = new File(ConfigStore.filesDir);
            if (!file.exists()) {
                file.mkdirs();
            }
        } else {
            ToastUtil.showToast(App.getInstance().getResources().getString(R.string.sdcard_is_not_ready));
        }

        // The mount state is checked again before copying. An existing file at sharePath is never
        // overwritten, and a copy failure is only printed.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            try {
                if (!new File(ConfigStore.sharePath).exists()) {
                    AssetCopier.copyAssetTo(ConfigStore.sharePath);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void requestSplashConfig() {
        FormEncodingBuilder formBody = new FormEncodingBuilder();
        formBody.add("location", "nqb_android_splash");

        ApiPaths.post(ApiPaths.imageLoadPath, formBody, new SplashCallback(this), false);
    }


    public void openMainActivity(Context context, int type) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("pagerIndex", type);
        context.startActivity(intent);
    }


    public void uploadDeviceInfo(String mobileNo) {
        FormEncodingBuilder formBody = new FormEncodingBuilder();

        // A null number is both compared and sent as an empty string.
        if (mobileNo == null) mobileNo = "";

        String phoneNo = configStore.getString2("registerMobileNo", "");
        String deviceId = configStore.getString2("deviceId", "");
        String version = configStore.getString2("osVersion", "");
        String model = configStore.getString2("deviceModel", "");
        String appVersion = configStore.getString2("appVersion", "");

        // Posts only when some value differs from what ConfigStore holds. For example, a stored
        // appVersion of "2.5.0" triggers a post even when the number, device id, OS version and
        // model all match.
        if (!appVersion.equals("2.6.0") || !phoneNo.equals(mobileNo)
                || !deviceId.equals(DeviceInfo.getDeviceId())
                || !version.equals(DeviceInfo.getOsVersion())
                || !model.equals(DeviceInfo.getDeviceModel())) {

            String uid = configStore.getUid();

            // When getUid returns null, memberId is sent as an empty string.
            formBody.add("memberId", uid != null ? uid : "");
            formBody.add("registerMobileNo", mobileNo);
            formBody.add("deviceId", DeviceInfo.getDeviceId());
            formBody.add("platform", "3");
            formBody.add("acquireTime", DeviceInfo.getAcquireTime());
            formBody.add("deviceModel", DeviceInfo.getDeviceModel());
            formBody.add("osVersion", DeviceInfo.getOsVersion());
            formBody.add("appVersion", "2.6.0");

            ApiPaths.post(ApiPaths.userInfoDevicePath, formBody, new DeviceInfoCallback(this, false, mobileNo), true, true, null);
        }
    }

    /**
     * Unlike uploadDeviceInfo, this always posts. It adds location, network type, operator, the
     * gesture setting and, when declared, the TD channel; loginResult is sent as its decimal
     * string.
     */
    public void uploadLoginRecord(String mobileNo, int loginResult) {
        FormEncodingBuilder formBody = new FormEncodingBuilder();

        if (mobileNo != null) {
            formBody.add("registerMobileNo", mobileNo);
        } else {
            formBody.add("registerMobileNo", "");
        }

        formBody.add("deviceId", DeviceInfo.getDeviceId());
        formBody.add("platform", "3");

        String uid = configStore.getUid();
        formBody.add("memberId", uid != null ? uid : "");
        formBody.add("acquireTime", DeviceInfo.getAcquireTime());
        formBody.add("deviceModel", DeviceInfo.getDeviceModel());
        formBody.add("osVersion", DeviceInfo.getOsVersion());
        formBody.add("appVersion", "2.6.0");
        formBody.add("loginResult", loginResult + "");

        Coordinates coords = LocationHelper.getLocation(this);
        formBody.add("longitude", coords.longitude + "");
        formBody.add("latitude", coords.latitude + "");
        formBody.add("networkType", DeviceInfo.getNetworkType(this) + "");
        formBody.add("operator", DeviceInfo.getOperator());
        // Sends 2 when the gesture preference is on, which it is by default when unset, and 1 when
        // it is off.
        formBody.add("gesturePwdIsClose", (configStore.getBoolean("gesture", true) ? 2 : 1) + "");

        try {
            ApplicationInfo applicationInfo = this.getPackageManager().getApplicationInfo(
                    this.getPackageName(), PackageManager.GET_META_DATA);

            String channel = applicationInfo.metaData.getString("TD_CHANNEL_ID");

            // The channel field is added only when TD_CHANNEL_ID is declared in the manifest
            // meta-data.
            if (channel != null) {
                formBody.add("channel", channel);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        ApiPaths.post(ApiPaths.userInfoLoginPath, formBody, new EmptyCallback(this, false), true, true, null);
    }


    public void clearCacheOnVersionChange() {
        // On a version-code mismatch, the new code is stored before the default FileCache is
        // cleared, so later calls with the same version skip the clear.
        if (configStore.getVersionCode() != AppHelper.getVersionCode()) {
            configStore.setVersionCode(AppHelper.getVersionCode());
            FileCache.getInstance().clear();
        }

        // Splash configuration is requested on every call, whether or not the cache was cleared.
        requestSplashConfig();
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // instance must be set first, because initStorageDirs can show a toast, and the toast
        // runnables fetch the application context through App.getInstance.
        instance = this;

        attributes = new HashMap<String, Object>();
        configStore = ConfigStore.getInstance(this);

        appHelper = AppHelper.getInstance(this);
        initStorageDirs();


        try {
            ApplicationInfo applicationInfo = this.getPackageManager().getApplicationInfo(
                    this.getPackageName(), PackageManager.GET_META_DATA);

            String appId = applicationInfo.metaData.getString("TD_APP_ID");
            String channelId = applicationInfo.metaData.getString("TD_CHANNEL_ID");

            // Enables TCAgent logging and uncaught-exception reporting. If the package lookup
            // fails, the whole analytics setup is skipped and only printed.
            TCAgent.LOG_ON = true;
            TCAgent.init(getApplicationContext(), appId, channelId);
            TCAgent.setReportUncaughtExceptions(true);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        cn.jpush.android.b.f.a(getApplicationContext());
    }
}
