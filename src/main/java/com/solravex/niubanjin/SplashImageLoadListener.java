/*
 * Once the splash image has loaded, it becomes the root layout's background and the splash
 * animation starts. The image loader's memory and disk caches are then emptied, and the app clears
 * caches tied to a version change. Failures and other events keep SimpleImageLoadingListener's
 * empty defaults.
 */
package com.solravex.niubanjin;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * done的回调
 *
 */
class SplashImageLoadListener extends SimpleImageLoadingListener {
    final SplashActivity activity;

    SplashImageLoadListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);

        activity.rootLayout.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), loadedImage));

        activity.playSplashAnimation();

        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiskCache();

        activity.app.clearCacheOnVersionChange();

    }
}
