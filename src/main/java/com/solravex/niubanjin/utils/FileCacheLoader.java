/*
 * Background task that rebuilds a FileCacheStore's bookkeeping from its directory: the file count,
 * the summed file sizes and each file's last-modified time.
 */
package com.solravex.niubanjin.utils;

import java.io.File;

class FileCacheLoader implements Runnable {

    final FileCacheStore cache;

    FileCacheLoader(FileCacheStore cache) {
        this.cache = cache;
    }

    @Override public void run() {
        int size = 0;
        int fileCount = 0;
        File[] cachedFiles = cache.cacheDir.listFiles();
        // listFiles() returns null when the directory is missing or cannot be listed; the counters
        // then keep their previous values.
        if (cachedFiles != null) {
            fileCount = cachedFiles.length;
            for (File cachedFile : cachedFiles) {
                size += cache.fileSize(cachedFile);
                cache.lastModifiedTimes.put(cachedFile, cachedFile.lastModified());
            }
            cache.totalSize.set(size);
            cache.fileCount.set(fileCount);
        }
    }
}
