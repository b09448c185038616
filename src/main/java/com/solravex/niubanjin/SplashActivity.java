package com.solravex.niubanjin;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solravex.niubanjin.utils.App;

import java.io.File;

/**
 * Launcher: shows the splash image cached by the last start (or the built-in background), fades
 * it in, starts the app's version check and splash request, then moves on to MainActivity.
 */
public class SplashActivity extends Activity {
    View rootLayout;
    App app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        app = (App) getApplication();
        rootLayout = findViewById(R.id.splash_root);

        File splash = new File(getFilesDir(), "splash");
        if (splash.exists()) {
            ImageLoader.getInstance().loadImage("file://" + splash.getAbsolutePath(),
                    new SplashImageLoadListener(this));
        } else {
            playSplashAnimation();
            app.clearCacheOnVersionChange();
        }
    }

    void playSplashAnimation() {
        Animation animation = new AlphaAnimation(0.3f, 1.0f);
        animation.setDuration(1500);
        animation.setAnimationListener(new SplashAnimationListener(this));
        rootLayout.startAnimation(animation);
        rootLayout.postDelayed(new SplashNavigateRunnable(this), 2000);
    }
}
