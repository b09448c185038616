/*
 * Callback that, once the server answers successfully, stores the device id, model, OS version, a
 * fixed app version literal and the mobile number passed in into the app's ConfigStore. Start and
 * error events are ignored.
 */
package com.solravex.niubanjin.utils;

import org.json.JSONObject;

class DeviceInfoCallback extends JsonCallback {
    final App app;
    final String mobileNo;

    DeviceInfoCallback(App app, boolean showToast, String mobileNo) {
        super(showToast);
        this.app = app;
        this.mobileNo = mobileNo;
    }

    @Override public void onStart() {
    }

    @Override public void onError(String errorMsg) {
    }

    @Override public void onSuccess(JSONObject jsonObject) {
        app.configStore.saveString("deviceId", DeviceInfo.getDeviceId());
        app.configStore.saveString("registerMobileNo", mobileNo);
        app.configStore.saveString("deviceModel", DeviceInfo.getDeviceModel());
        app.configStore.saveString("osVersion", DeviceInfo.getOsVersion());
        app.configStore.saveString("appVersion", "2.6.0");
    }
}
