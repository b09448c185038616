/*
 * Keyed string and JSON cache stored as one file per key, with size and entry-count bookkeeping
 * left to FileCacheStore. Instances are shared: getInstance returns one per cache directory and
 * process. By default that is the "ACache" folder in the app cache dir, with a 50,000,000-byte
 * limit and Integer.MAX_VALUE as the count limit. Writes go through store.fileFor and
 * store.addEntry. Reads go through store.touch and delete entries that TimestampCodec reports as
 * expired.
 */
package com.solravex.niubanjin.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 缓存操作类
 */
public class FileCache {



    /**
     * Keyed by the absolute directory path plus "_" and the process id. For example,
     * ".../cache/ACache" in process 1234 maps to ".../cache/ACache_1234".
     */
    private static Map<String, FileCache> cacheMap = new HashMap<String, FileCache>();
    private FileCacheStore store;

    /**
     * Throws if the directory is missing and cannot be created; size and count limits are handled
     * by FileCacheStore.
     */
    private FileCache(File cacheDir, long max_size, int max_file_count) {
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            throw new RuntimeException("can't make dirs in " + cacheDir.getAbsolutePath());
        }

        store = new FileCacheStore(this, cacheDir, max_size, max_file_count);
    }

    public static FileCache getInstance() {
        return getInstance(App.getInstance().getApplicationContext());
    }

    public static FileCache getInstance(Context ctx) {
        return getInstance(ctx, "ACache");
    }

    public static FileCache getInstance(Context ctx, String cacheName) {
        File f = new File(ctx.getCacheDir(), cacheName);

        // 50 * 1000 * 1000 is 50,000,000 bytes, and Integer.MAX_VALUE leaves the file count
        // effectively unlimited.
        return getInstance(f, 50 * 1000 * 1000, Integer.MAX_VALUE);
    }

    public static FileCache getInstance(File cacheDir, long max_zise, int max_count) {
        FileCache manager = cacheMap.get(cacheDir.getAbsoluteFile() + keyPrefix());

        if (manager == null) {
            manager = new FileCache(cacheDir, max_zise, max_count);
            cacheMap.put(cacheDir.getAbsolutePath() + keyPrefix(), manager);
        }
        return manager;
    }

    private static String keyPrefix() {
        return "_"+android.os.Process.myPid();
    }


    public String getAsString(String key) {
        File file = store.touch(key);

        // A key with no file on disk returns null without any reading.
        if (file.exists()) {
            BufferedReader in = null;
            String value = null;

            try {
                in = new BufferedReader(new FileReader(file));
                String readString = "";
                String currentLine;

                // readLine drops line terminators, so a multi-line value comes back joined into
                // one line.
                while ((currentLine = in.readLine()) != null) {
                    readString += currentLine;
                }

                if (!TimestampCodec.isExpiredString(readString)) {
                    value = TimestampCodec.stripTimestamp(readString);
                } else {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    // An expired entry is removed from the store before null is returned. The
                    // reader is closed early here, and closing it again in finally has no further
                    // effect.
                    remove(key);

                    return null;
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // An IOException during reading leaves value null.
            return value;
        }

        return null;
    }

    public void putString(String key, String value) {
        File file = store.fileFor(key);
        BufferedWriter out = null;

        try {
            // FileWriter truncates any existing file for the key, and the 1024-char buffer is
            // flushed in finally.
            out = new BufferedWriter(new FileWriter(file), 1024);
            out.write(value);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // addEntry sits in finally, so the file is registered with the store even when the
            // write failed.
            store.addEntry(file);
        }
    }

    public void putJSON(String key, JSONObject value) {
        putString(key, value.toString());
    }

    public JSONObject getAsJSON(String key) {
        String JSONString = getAsString(key);
        JSONObject obj = null;

        try {
            // Any exception here leaves null, so callers get the same null for a missing, expired
            // or unparsable entry.
            obj = new JSONObject(JSONString);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;
    }

    public void clear() {
        store.clear();
    }

    public boolean remove(String key) {
        return store.remove(key);
    }
}
