package com.google.zxing.client.android;

/**
 * Stand-in for the QR capture library's result callback, under the name the app uses: receives
 * the text of a decoded code.
 */
public interface c {
    void a(String decodedText);
}
