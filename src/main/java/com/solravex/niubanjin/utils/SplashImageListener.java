/*
 * Image-loading listener for the splash download. It only logs start, failure and cancellation. On
 * completion it writes the bitmap as a PNG to the file "splash" in the app's files directory,
 * replacing any earlier one.
 */
package com.solravex.niubanjin.utils;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class SplashImageListener implements ImageLoadingListener {
    /**
     * Used only to reach the app for its files directory.
     */
    final SplashCallback owner;

    SplashImageListener(SplashCallback owner) {
        this.owner = owner;
    }

    @Override public void onLoadingStarted(String imageUri, View view) {
        Logger.logWarn(App.TAG, "onLoadingStarted");
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        Logger.logWarn(App.TAG, imageUri);
        // A null bitmap leaves the existing splash file untouched.
        if (loadedImage != null) {
            try {
                FileOutputStream os = new FileOutputStream(new File(owner.app.getFilesDir(), "splash"));
                // PNG is lossless, so Android ignores the quality value 85 here.
                loadedImage.compress(Bitmap.CompressFormat.PNG, 85, os);
                os.flush();
                os.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        Logger.logWarn(App.TAG, "onLoadingFailed");
    }

    @Override public void onLoadingCancelled(String imageUri, View view) {
        Logger.logWarn(App.TAG, "onLoadingCancelled");
    }
}
