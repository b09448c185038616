package com.solravex.niubanjin.widget;

import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

/**
 * Auto-scroll step of MyAdGallery2: moves one page to the right.
 */
class GalleryHandler extends Handler {
    final MyAdGallery2 gallery;

    GalleryHandler(MyAdGallery2 gallery) {
        this.gallery = gallery;
    }

    @Override
    public void handleMessage(Message msg) {
        gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
    }
}
