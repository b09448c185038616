/*
 * Keeps a cache directory under a file-count limit and a byte limit. When a new file would exceed
 * either limit, the file with the oldest recorded time is evicted. Counts and bytes are held in
 * atomic counters, and per-file times in a synchronized map. The constructor starts a
 * FileCacheLoader thread on this store, so the store can be used before that thread finishes.
 * addEntry accounts for a file already on disk, touch marks a file as newest, and remove and clear
 * take files out of the counters.
 */
package com.solravex.niubanjin.utils;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class FileCacheStore {
    final AtomicInteger fileCount;
    final AtomicLong totalSize;
    protected File cacheDir;
    /**
     * Last-use time per file. Eviction picks the smallest value here, so a file not in the map is
     * never chosen.
     */
    final Map<File, Long> lastModifiedTimes;
    final FileCache prefs;
    private final int maxCount;
    private final long maxSize;

    FileCacheStore(FileCache prefs, File cacheDir, long maxSize, int maxCount) {
        this.prefs = prefs;

        // Single calls on the map are locked by the wrapper; evictOldest locks the map itself
        // while iterating.
        this.lastModifiedTimes = Collections.synchronizedMap(new HashMap<File, Long>());

        this.cacheDir = cacheDir;
        this.maxSize = maxSize;
        this.maxCount = maxCount;
        totalSize = new AtomicLong();
        fileCount = new AtomicInteger();
        startInitialScan();
    }

    File touch(String key) {
        File file = fileFor(key);
        // The time is set both on disk and in the map, so this file becomes the newest and the
        // last to be evicted.
        Long time = System.currentTimeMillis();
        file.setLastModified(time);
        lastModifiedTimes.put(file, time);
        return file;
    }

    private void startInitialScan() {
        new Thread(new FileCacheLoader(this)).start();
    }

    void addEntry(File file) {
        // evict oldest files until one more fits under the count limit
        int count = fileCount.get();
        // Example with maxCount 3 and 3 files: count becomes 4, one file is evicted and count
        // drops to 2. The next increment gives 3 and the loop ends; the addAndGet below brings
        // fileCount back to 3.
        while (++count > maxCount) {
            long prevSize = evictOldest();
            totalSize.addAndGet(-prevSize);
            count = fileCount.addAndGet(-1);
        }

        fileCount.addAndGet(1);

        // evict oldest files until the new file fits under the size limit
        long fileSize = fileSize(file);
        long size = totalSize.get();
        // Example with a 100-byte limit, 90 bytes held and a 30-byte new file: the oldest file,
        // say 25 bytes, is evicted. That leaves 65 + 30, which fits.
        while (size + fileSize > maxSize) {
            long prevSize = evictOldest();
            size = totalSize.addAndGet(-prevSize);
        }

        totalSize.addAndGet(fileSize);
        Long time = System.currentTimeMillis();
        file.setLastModified(time);
        lastModifiedTimes.put(file, time);
    }

    long fileSize(File file) {
        return file.length();
    }

    File fileFor(String key) {
        // The file name is the key's hashCode in decimal, so keys with equal hash codes share one
        // file.
        return new File(cacheDir, "" + key.hashCode());
    }

    /**
     * The counters and map are reset first, then each entry directly inside the directory is
     * deleted.
     */
    final void clear() {
        lastModifiedTimes.clear();
        totalSize.set(0);
        fileCount.set(0);
        File files[] = cacheDir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    private long evictOldest() {
        if (lastModifiedTimes.isEmpty()) {
            return 0;
        }
        File oldest = null;
        Long ot = null;
        Set<Map.Entry<File, Long>> entries = lastModifiedTimes.entrySet();
        // Iterating a synchronizedMap's entry view requires holding the map's own lock, or a
        // concurrent put can throw ConcurrentModificationException.
        synchronized (lastModifiedTimes) {
            for (Map.Entry<File, Long> entry : entries) {
                if (oldest == null) {
                    oldest = entry.getKey();
                    ot = entry.getValue();
                } else {
                    Long t = entry.getValue();
                    if (t < ot) {
                        oldest = entry.getKey();
                        ot = t;
                    }
                }
            }
        }
        // The size is read before deleting, because length() of a deleted file is 0.
        long fileSize = fileSize(oldest);
        // The entry is dropped if deletion worked or the file is already gone; the size is
        // returned either way.
        if (oldest.delete() || !oldest.exists()) {
            lastModifiedTimes.remove(oldest);
        }
        return fileSize;
    }

    final boolean remove(String key) {
        // touch resolves the key's file and restamps it before its size is read.
        File file = touch(key);
        long size = fileSize(file);
        boolean deleted = file.delete();
        lastModifiedTimes.remove(file);
        // The counters only change when the file was actually deleted.
        if (deleted) {
            totalSize.addAndGet(-size);
            fileCount.addAndGet(-1);
        }
        return deleted;
    }
}
