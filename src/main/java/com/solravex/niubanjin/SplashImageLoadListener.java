package com.solravex.niubanjin;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.b.a.b.g_2;

/**
 * done的回调
 *
 */
class SplashImageLoadListener extends com.b.a.b.f.c {
    final SplashActivity activity;

    SplashImageLoadListener(SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs once the splash image has loaded. The background is set before the animation starts,
     * and app.start comes last.
     */
    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        super.a(imageUri, view, loadedImage);

        activity.rootLayout.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), loadedImage));

        activity.playSplashAnimation();

        g_2.a().b();
        g_2.a().c();

        activity.app.start();

    }
}
