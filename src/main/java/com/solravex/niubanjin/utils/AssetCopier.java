/*
 * Copies the bundled share.png asset into the file at filePath, creating or overwriting it. Both
 * streams close through try-with-resources even when a read or write throws, and the IOException
 * reaches the caller.
 */
package com.solravex.niubanjin.utils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetCopier {
    public static void copyAssetTo(String filePath) throws IOException {

        try (OutputStream outputStream = new FileOutputStream(filePath);
             InputStream inputStream = App.getInstance().getAssets().open("share.png")) {

            byte[] buf = new byte[1024];
            int size = inputStream.read(buf);
            // read returns -1 at end of stream, which ends the loop.
            while (size>0){
                outputStream.write(buf, 0, size);
                size = inputStream.read(buf);
            }
            outputStream.flush();

        }
    }
}
