package com.zenbevio.secure.util;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.order.SessionHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registry of the SDK's pay sessions by key, and of the SDK screens open for them.
 */
public final class SessionManager {

    private static final Map<String, SessionHolder> sessions = new HashMap<String, SessionHolder>();
    private static final List<BaseActivity> screens = new ArrayList<BaseActivity>();
    private static String currentKey;
    private static int counter;

    private SessionManager() {
    }

    public static SessionHolder obtain(String key) {
        return key == null ? null : sessions.get(key);
    }

    /** Registers a new session and makes it the one new SDK screens belong to. */
    public static String register(SessionHolder session) {
        currentKey = "pay_session_" + (++counter);
        sessions.put(currentKey, session);
        return currentKey;
    }

    public static String currentKey() {
        return currentKey;
    }

    public static void attach(BaseActivity screen) {
        screens.add(screen);
    }

    public static void detach(BaseActivity screen) {
        screens.remove(screen);
    }

    /** No other open screen belongs to this screen's session. */
    public static boolean isLastScreen(BaseActivity screen) {
        for (BaseActivity other : screens) {
            if (other != screen && !other.isFinishing() && other.sessionKey.equals(screen.sessionKey)) {
                return false;
            }
        }
        return true;
    }

    /** Drops a finished session and closes the SDK screens belonging to it. */
    public static void close(SessionHolder session) {
        String key = null;
        for (Map.Entry<String, SessionHolder> e : sessions.entrySet()) {
            if (e.getValue() == session) {
                key = e.getKey();
            }
        }
        if (key == null) {
            return;
        }
        sessions.remove(key);
        for (BaseActivity screen : new ArrayList<BaseActivity>(screens)) {
            if (key.equals(screen.sessionKey)) {
                screen.finish();
            }
        }
    }
}
