/*
 * Callback that ignores start, error and success, for requests whose result the caller does not
 * use.
 */
package com.solravex.niubanjin.utils;

import org.json.JSONObject;

class EmptyCallback extends JsonCallback {
    final App app;

    EmptyCallback(App app, boolean showToast) {
        super(showToast);
        this.app = app;
    }

    @Override public void onStart() {}

    @Override public void onError(String errorMsg) {}

    @Override public void onSuccess(JSONObject jsonObject) {}
}
