/*
 * Handles the server's splash-image answer. With status 0 and a non-empty result array, it passes
 * the first item's imageUrl to ImageLoader, and SplashImageListener saves the loaded image as
 * "splash" in the app's files directory. With status 0 and no items, it deletes that file. Any
 * other status changes nothing.
 */
package com.solravex.niubanjin.utils;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SplashCallback extends JsonCallback {
    final App app;

    SplashCallback(App app) {
        this.app = app;
    }

    @Override public void onStart() {
    }

    @Override public void onError(String errorMsg) {
    }

    @Override public void onSuccess(JSONObject jsonObject) {
        Logger.logWarn(App.TAG, jsonObject.toString());
        try {
            if (jsonObject.getInt("status") == 0) {
                JSONArray items = jsonObject.optJSONArray("result");
                if (items != null && items.length() > 0) {
                    JSONObject item = (JSONObject) items.get(0);
                    String imageUrl = item.optString("imageUrl");
                    // An empty imageUrl keeps the old splash file, whereas an empty or missing
                    // result array removes it.
                    if (imageUrl != null && imageUrl.length() > 0) {
                        ImageLoader.getInstance().loadImage(item.optString("imageUrl"), new SplashImageListener(this));
                    }
                } else {
                    File f = new File(app.getFilesDir(), "splash");
                    if (f.exists()) {
                        f.delete();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
