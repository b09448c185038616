/*
 * Checks startup. SplashActivity starts MainActivity and finishes within three seconds of looper
 * time. MainActivity's tab strip has four tabs, and a tap on one moves the ViewPager and colors
 * that title as selected while the next tab keeps another color. One back press leaves
 * MainActivity open; a second press finishes it.
 */
package com.solravex.niubanjin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solravex.niubanjin.testing.AppTestSupport;
import com.solravex.niubanjin.utils.ConfigStore;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** The launcher moves on to MainActivity, whose four tabs switch by tap. */
public class StartupTest extends AppTestSupport {

    @Test
    public void splashMovesOnToMainActivity() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void tabsSwitchAndBackTwiceLeaves() {
        MainActivity main = launchMain();
        assertFalse(ConfigStore.isLoggedIn());
        ViewPager pager = main.findViewById(R.id.viewpager);
        // The strip is the first child of the R.id.tab view; its children are the tabs in pager
        // order.
        ViewGroup strip = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(0);
        assertEquals(4, strip.getChildCount());
        String[] titles = {"钱包", "定期", "我的", "发现"};
        for (int i = 0; i < 4; i++) {
            strip.getChildAt(i).performClick();
            // Idling runs the page change posted by the click before the pager's current item is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, pager.getCurrentItem());
            TextView title = strip.getChildAt(i).findViewById(R.id.tab_title);
            assertEquals(titles[i], title.getText().toString());
            int selected = main.getResources().getColor(R.color.tab_item_title_selected);
            // The next tab, wrapping from the last back to the first, is the unselected title
            // compared against.
            TextView other = strip.getChildAt((i + 1) % 4).findViewById(R.id.tab_title);
            assertEquals(selected, title.getCurrentTextColor());
            assertTrue(selected != other.getCurrentTextColor());
        }
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Both presses go straight to onKeyDown with no clock time between them, and only the
        // second one finishes the screen.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }
}
