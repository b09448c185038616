package com.solravex.niubanjin.testing;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.google.gson.JsonObject;
import com.solravex.niubanjin.MainActivity;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.ApiPaths;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.ConfigStore;
import com.solravex.niubanjin.utils.ToastUtil;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import stub.backend.Backend;
import stub.backend.Fail;

/**
 * Base of the app's Robolectric tests: one backend stand-in per test class, reset to its seed and
 * the app's host setting pointed at it before each test. The app keeps its ConfigStore in a static captured once (by the
 * first Application of the JVM), so the settings are cleared and written through that instance.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

    protected static Backend backend;
    private static ConnectivityManager connectivity;
    private static NetworkInfo network;

    @BeforeClass
    public static void startBackend() {
        backend = Backend.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void pointAppAtBackend() throws Exception {
        // The app reuses one Toast in a static: one made under an earlier test can't be shown again.
        Field toast = ToastUtil.class.getDeclaredField("toast");
        toast.setAccessible(true);
        toast.set(null, null);
        // Lets the toasts App.onCreate posts (no external storage here) show before the test's own.
        shadowOf(Looper.getMainLooper()).idle();
        backend.reset();
        ConfigStore store = config();
        Field prefs = ConfigStore.class.getDeclaredField("prefs");
        prefs.setAccessible(true);
        ((SharedPreferences) prefs.get(store)).edit().clear().commit();
        ConfigStore.setLoggedIn(false);
        store.saveInt("host", R.id.host_5);
        store.saveString("HOST_URL_CUSTOM", backend.url());
    }

    /** Lets requests still in flight reach the stand-in before the next test resets it. */
    @After
    public void letRequestsLand() throws InterruptedException {
        Thread.sleep(200);
        if (connectivity != null) {
            shadowOf(connectivity).setActiveNetworkInfo(network);
            connectivity = null;
        }
    }

    /** No network for ApiPaths (it holds the JVM's first App) until the test ends. */
    protected static void goOffline() {
        Context app = ReflectionHelpers.getStaticField(ApiPaths.class, "app");
        connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    protected static ConfigStore config() {
        return ConfigStore.getInstance(App.getInstance());
    }

    /** Stores the seed member's login as the app's gesture login does. */
    protected static void loginAsSeedMember() throws Exception {
        JsonObject m = backend.state().getAsJsonObject("member");
        ConfigStore store = config();
        store.setToken(m.get("token").getAsString());
        store.setUid(m.get("userId").getAsString());
        store.setMobile(m.get("mobile").getAsString());
        ConfigStore.saveUserInfo(new JSONObject(m.toString()));
        ConfigStore.setLoggedIn(true);
    }

    /** Starts MainActivity as the splash does. */
    protected static MainActivity launchMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The fragment of a MainActivity tab (0 wallet, 1 deposit, 2 account, 3 find). */
    protected static Fragment tab(MainActivity main, int index) {
        ViewPager pager = main.findViewById(R.id.viewpager);
        pager.setCurrentItem(index, false);
        shadowOf(Looper.getMainLooper()).idle();
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }

    /** Keeps the main looper going for a while (replies that change nothing can't be waited for). */
    protected static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Idles the main looper until the condition holds; fails after 15 s. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met within 15 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Scrolls a list to its top and back to its last row, as a user reaching its end again does. */
    protected static void scrollToLast(RecyclerView list) {
        list.scrollToPosition(0);
        idleFor(100);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
    }

    /**
     * Fails every request of the path and asks for the next page four times: answered with a
     * non-zero status, then with a server error, then offline (nothing is sent), then again.
     * Returns the values of the page parameter the server saw.
     */
    protected static List<String> pagesAskedThroughFailures(String path, String param, Runnable loadMore) {
        List<String> asked = new ArrayList<>();
        backend.route(path, (f, b) -> {
            asked.add(f.get(param));
            if (asked.size() == 1) {
                throw new Fail(3, "系统繁忙，请稍后再试");
            }
            throw new IllegalStateException("backend down");
        });
        for (int i = 0; i < 4; i++) {
            // lets the lists' delayed end-of-request tasks run first
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
            if (i == 2) {
                goOffline();
            } else if (connectivity != null) {
                shadowOf(connectivity).setActiveNetworkInfo(network);
            }
            loadMore.run();
            idleFor(300);
        }
        return asked;
    }
}
