/*
 * Checks the splash image cache, kept as a file named splash in the app's files directory. One
 * SplashActivity launch stores the served image there, and the next launch sets it as a bitmap
 * background on rootLayout. When the served nqb_android_splash list is empty,
 * clearCacheOnVersionChange deletes the stored file.
 */
package com.solravex.niubanjin;

import static org.junit.Assert.assertFalse;

import android.graphics.drawable.BitmapDrawable;

import com.google.gson.JsonArray;
import com.solravex.niubanjin.testing.AppTestSupport;
import com.solravex.niubanjin.utils.App;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashConfigTest extends AppTestSupport {

    @Test
    public void servedSplashImageIsStoredAndShownAtTheNextLaunch() {
        File splash = new File(App.getInstance().getFilesDir(), "splash");
        assertFalse(splash.exists());
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitUntil(splash::exists);

        SplashActivity next = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitUntil(() -> next.rootLayout.getBackground() instanceof BitmapDrawable);
    }

    @Test
    public void emptySplashListDropsTheStoredImage() throws Exception {
        File splash = new File(App.getInstance().getFilesDir(), "splash");
        // An empty file is enough, because the test only waits for it to be deleted and never
        // reads its content.
        new FileOutputStream(splash).close();
        backend.state().getAsJsonObject("images").add("nqb_android_splash", new JsonArray());
        App.getInstance().clearCacheOnVersionChange();
        waitUntil(() -> !splash.exists());
    }
}
