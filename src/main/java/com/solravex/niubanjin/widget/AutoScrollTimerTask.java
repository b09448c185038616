package com.solravex.niubanjin.widget;

import java.util.TimerTask;

/**
 * Runs on the Timer thread and only hands the auto-scroll message to the gallery's handler.
 */
class AutoScrollTimerTask extends TimerTask {
    final MyAdGallery2 gallery;

    AutoScrollTimerTask(MyAdGallery2 gallery) {
        this.gallery = gallery;
    }

    @Override
    public void run() {
        gallery.handler.sendEmptyMessage(1);
    }
}
