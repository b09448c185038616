/*
 * Runs the app rather than checking it. The splash screen is given time to start the next
 * activity, MainActivity is opened with that intent, and then each pager tab is selected in turn.
 * For each tab it waits for replies, prints the visible texts from the decor view, and draws that
 * view into a PNG. The native graphics mode and the fixed device qualifier let the drawn bitmaps
 * show real rendering at a known screen size.
 */
package com.solravex.niubanjin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solravex.niubanjin.testing.AppTestSupport;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (not a test): starts the backend stand-in, points the app at it, launches
 * SplashActivity, follows it to MainActivity, prints what each tab shows and saves a PNG of the
 * splash and of each tab under target/screens/. Run: mvn -B -ntp test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestSupport {

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        save(splash, "0-splash");
        Intent next = null;
        // Up to 50 rounds of 100 ms, about five seconds of looper time in all, stopping as soon as
        // an intent is seen. If none appears, next stays null and MainActivity is built without an
        // intent.
        for (int i = 0; i < 50 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(splash).getNextStartedActivity();
        }
        System.out.println("splash -> " + (next == null ? "nothing" : next.getComponent().getClassName()));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ViewPager pager = main.findViewById(R.id.viewpager);
        for (int tab = 0; tab < pager.getAdapter().getCount(); tab++) {
            pager.setCurrentItem(tab, false);
            // Real time passes here, with short sleeps between looper idles, so work done outside
            // the main looper can finish and post back before the tab is printed.
            long end = System.currentTimeMillis() + 2000; // let the tab's requests come back
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
            }
            System.out.println("== tab " + tab + ": " + pager.getAdapter().getPageTitle(tab));
            print(main.getWindow().getDecorView());
            save(main, (tab + 1) + "-tab" + tab);
        }
    }

    private static void print(View v) {
        // Hidden views and everything under them are skipped. A TextView is printed only if it has
        // text and some part of it is visible on screen.
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0 && v.getGlobalVisibleRect(new Rect())) {
            System.out.println("  " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    private static void save(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // createBitmap refuses a width or height of zero, so each side is kept at least 1 pixel
        // when the root has not been laid out.
        Bitmap bmp = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // The path is relative to the working directory; mkdirs creates target/screens the first
        // time.
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}
