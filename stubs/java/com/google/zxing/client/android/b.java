package com.google.zxing.client.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.SurfaceView;

/**
 * Stand-in for the QR capture library's base activity, under the name the app uses. The camera
 * and the decoder are a device and are not rebuilt: the screen shows its layout with the
 * viewfinder, and a decoded text comes in through {@link #onDecoded(String)} (called by a test or
 * the start in place of the camera), which hands it to the callback as the scanner would.
 */
public abstract class b extends Activity {
    private c callback;
    private ViewfinderView viewfinderView;
    private SurfaceView previewView;

    /** Sets the content; called from onCreate. */
    protected abstract void a(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a(savedInstanceState);
    }

    protected void a(c callback) {
        this.callback = callback;
    }

    protected void a(ViewfinderView view) {
        this.viewfinderView = view;
    }

    protected void a(SurfaceView view) {
        this.previewView = view;
    }

    /** A code was read: the viewfinder stops its scan line and the callback gets the text. */
    public void onDecoded(String text) {
        if (viewfinderView != null) {
            viewfinderView.setScanning(false);
        }
        if (callback != null) {
            callback.a(text);
        }
    }
}
